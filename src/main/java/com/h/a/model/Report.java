/*
 * Holds one report decoded by Gson: identifiers, names, a file URL, a creation date, a status code
 * and a list of ResultDetails. Each getter returns its field as stored, and absent keys leave
 * fields null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * One report as the API sends it.
 */
public class Report {

    /**
     * A Date, so Gson must parse the JSON value as a date. Order, by contrast, keeps createTime as
     * a Long.
     */
    @SerializedName("createTime")
    private Date createTime;

    @SerializedName("doctorName")
    private String doctorName;

    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("hospital")
    private String hospital;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("remark")
    private String remark;

    @SerializedName("reportNo")
    private String reportNo;

    /**
     * The list is returned as stored, not copied. It is null when the key is absent and empty for
     * an empty JSON array.
     */
    @SerializedName("resultDetails")
    private List<ResultDetails> resultDetails;

    /**
     * status is an Integer code here, while SelfEvaluation keeps its status as a String.
     */
    @SerializedName("status")
    private Integer status;

    public Date getCreateTime() {
        return createTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getHospital() {
        return hospital;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportNo() {
        return reportNo;
    }

    public List<ResultDetails> getResultDetails() {
        return resultDetails;
    }

    public Integer getStatus() {
        return status;
    }
}

package com.teldabex.app.libbusiness.common.model;

/**
 * A medical check-up report the user added: where and when it was made, its counts of normal
 * and abnormal items, and its processing status (1 not committed, 2 committed, 3 processed).
 */
public class ReportEntity extends Entity {

    public String name;
    public String hospital;
    public String doctorName;
    public String reportNo;
    public String fileUrl;
    public Integer status;
    /** When the check-up was made, in milliseconds. */
    public long time;
    public int normalCount;
    public int abnormalCount;

    public ReportEntity() {
    }
}

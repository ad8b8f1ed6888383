package com.teldabex.app.libbusiness.common.model;

/**
 * A medical check-up report the user added: where and when it was made, its counts of normal
 * and abnormal items, and its processing status (1 not committed, 2 committed, 3 processed).
 */
public class ReportEntity extends Entity {

    public Long id;
    public String name;
    public String hospital;
    public String doctorName;
    public String reportNo;
    public String fileUrl;
    public String category;
    public Integer status;
    public int state;
    /** When the report was added, in milliseconds. */
    public long time;
    /** When the check-up was made, in milliseconds. */
    public long checkUpTime;
    public int normalCount;
    public int abnormalCount;

    public ReportEntity() {
    }
}

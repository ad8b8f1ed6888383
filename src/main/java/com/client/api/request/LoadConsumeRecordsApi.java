/*
 * Pages through consume records at /v1/load/consume/records and reads the reply as
 * MyselfOrderLineResult. It is sent with the token header and whichever paging fields were set.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.MyselfOrderLineResult;

import java.util.Map;

/**
 * Parameters of /v1/load/consume/records; the reply is MyselfOrderLineResult.
 */
public class LoadConsumeRecordsApi extends ApiParams {

    /**
     * The fields are boxed so that a setter never called leaves its key out. The names are pageNum
     * and recordType, not pageNo.
     */
    private Integer pageSize;
    private Integer pageNum;
    private Integer recordType;

    public LoadConsumeRecordsApi(String token) {
        super(token);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public String getPath() {
        return "/v1/load/consume/records";
    }

    @Override
    public Class<MyselfOrderLineResult> getResponseClass() {
        return MyselfOrderLineResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // setPageSize(20), setPageNum(2) and setRecordType(1) send pageSize=20, pageNum=2 and
        // recordType=1. The values are not checked for range.
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        if (recordType != null) {
            putParam("recordType", toParamValue(recordType));
        }
        return params;
    }
}

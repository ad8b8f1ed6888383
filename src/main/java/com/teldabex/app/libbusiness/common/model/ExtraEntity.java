package com.teldabex.app.libbusiness.common.model;

/**
 * 附加信息
 */
public class ExtraEntity extends Entity {
    
    /**
     * These four fields are not carried by Entity's parcel methods.
     */
    public String detail; //详情

    public String hint; //提示

    public String label; //标签

    public String note; //备注信息
}

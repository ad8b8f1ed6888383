package com.teldabex.app.libbusiness.common.model;

/**
 * 价格信息，规格型号
 */
public class PriceSpec extends PriceEntity {

    //最小购买数量（件）
    public Integer minCount;
    //最大购买数量（件）
    public Integer maxCount;
    //重量
    public float weight;
    //体积
    public float volume;
    //显示字符
    public String label;
}

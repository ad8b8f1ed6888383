package com.teldabex.app.libbusiness.common.model;

/**
 * 图片规格参数
 */
public class ImageSpecEntity extends ImageEntity {

    //图片像素
    public String resolution;
    /**
     * None of these are parceled by ImageEntity; numbers default to 0 and fileSize to null.
     */
    public int widthPx; //宽度（像素）
    public int heightPx; //高度（像素）
    //分辨率，单位：dpi
    public int dpi;
    //横向缩放比例
    public float scaleX;
    //纵向缩放比例
    public float scaleY;
    //图片位图格式
    public String format;
    //图片颜色模式
    public String colorMode;
    //图片旋转角度
    public float rotation;
    //图片是否透明
    public boolean transparent;
    //图片文件大小
    public Long fileSize;
    //图片的校验和
    public String checksum;

}

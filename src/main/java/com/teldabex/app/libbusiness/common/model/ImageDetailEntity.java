package com.teldabex.app.libbusiness.common.model;

/**
 * 多媒体图片
 */
public class ImageDetailEntity extends ImageEntity {

    //缩略图地址
    public String thumbnailUrl;
    //原图地址
    public String originalUrl;
    //预览图地址
    public String previewUrl;
    //描述信息
    public String caption;
    //替代文本
    public String altText;

}

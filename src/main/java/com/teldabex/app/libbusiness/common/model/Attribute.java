package com.teldabex.app.libbusiness.common.model;

/**
 * One line of an order or a commodity page: a present in an integral order (name, count,
 * integral), or a photo (url) with its title.
 */
public class Attribute extends ImageEntity {

    public Long id;
    public Long commodityId;
    public String name;
    public String url;
    public String images;
    public Integer count;
    public String integral;

    public Attribute() {
    }

    public Attribute(Long id, String title, String url) {
        super(id, title, null);
        this.id = id;
        this.url = url;
    }
}

/*
 * ActiveAndroid row for one favorite; FavoriteMgr looks rows up by fid and type and stores type as
 * the enum's name.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 本地记下的一条收藏：fid是被收藏对象（商品、店铺、服务、商户……）的id，type是对象的种类。
 */
@Table(name = "FavoriteData")
public class FavoriteData extends Model {

    @Column(name = "fid")
    public Long fid;

    @Column(name = "type")
    public String type;

}

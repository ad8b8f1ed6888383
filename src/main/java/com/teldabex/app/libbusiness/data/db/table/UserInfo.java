/*
 * Maps the cached profile to the UserInfo table through ActiveAndroid, one column per public
 * field, each named like its field.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 缓存在本地的用户资料，每次从服务器刷新资料后保存。
 */
@Table(name = "UserInfo")
public class UserInfo extends Model {

    /**
     * One row per uid: saving the profile again replaces the user's row.
     */
    @Column(name = "uid", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public Long uid;

    @Column(name = "mobile")
    public String mobile;

    @Column(name = "email")
    public String email;

    @Column(name = "nickname")
    public String nickname;

    @Column(name = "name")
    public String name;

    /**
     * Sex, height and weight are boxed Long, so a value that was never set stays null, not 0.
     */
    @Column(name = "sex")
    public Long sex;

    @Column(name = "height")
    public Long height;

    @Column(name = "weight")
    public Long weight;

    @Column(name = "headurl")
    public String headurl;

    @Column(name = "sign")
    public String sign;

    @Column(name = "address")
    public String address;

    @Column(name = "idCard")
    public String idCard;

    /**
     * A primitive boolean, so it reads false until set.
     */
    @Column(name = "isCn")
    public boolean isCn;

}

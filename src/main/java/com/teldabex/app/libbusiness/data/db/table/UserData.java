/*
 * ActiveAndroid table model for one user's coin balances and integral counters. Its unique uid
 * replaces an existing row when one with the same uid is saved. Fields are public and set
 * directly.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserData")
public class UserData extends Model {

    /**
     * Each user keeps a single row: saving the same uid again overwrites the previous values.
     */
    @Column(name = "uid", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public Long uId;

    @Column(name = "yun_coin")
    public double yunCoin;

    @Column(name = "could_coin")
    public double couldCoin;

    @Column(name = "bv")
    public double bv;

    @Column(name = "integral")
    public int integral;

    @Column(name = "integral_today")
    public int integralToday;

    @Column(name = "integral_ceiling")
    public int integralCeiling;

    @Column(name = "cn_integral")
    public int cnIntegral;

}

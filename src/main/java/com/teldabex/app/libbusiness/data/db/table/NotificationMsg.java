/*
 * Maps one stored push message to a NotificationMsg row through ActiveAndroid; NotificationMsgMgr
 * writes message, time and type and lists and counts rows by type.
 */
package com.teldabex.app.libbusiness.data.db.table;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 一条收到的推送消息。type: 0 系统通知, 1 商城公告, 2 专家咨询。
 */
@Table(name = "NotificationMsg")
public class NotificationMsg extends Model {

    @Column(name = "message")
    public String message;

    @Column(name = "time")
    public String time;

    @Column(name = "type")
    public int type;

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}

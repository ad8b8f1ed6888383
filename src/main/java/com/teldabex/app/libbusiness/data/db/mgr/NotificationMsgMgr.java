package com.teldabex.app.libbusiness.data.db.mgr;

import com.activeandroid.query.Select;
import com.teldabex.app.libbusiness.data.db.table.NotificationMsg;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 推送消息管理器：保存收到的推送消息，按类别列出和计数。
 */
public class NotificationMsgMgr {

    /**
     * Type of the messages that arrive by push: system notifications.
     */
    public static final int TYPE_SYSTEM = 0;

    public static void addMessage(String message, String time) {
        NotificationMsg msg = new NotificationMsg();
        msg.message = message;
        msg.time = time;
        msg.type = TYPE_SYSTEM;
        msg.save();
    }

    /**
     * The messages of one type, newest first.
     */
    public static List<NotificationMsg> getNotificationList(int type) {
        List<NotificationMsg> messages = new Select().from(NotificationMsg.class).where("type = ?", type).execute();
        // Row ids grow with each insert, so the highest id is the newest message.
        Collections.sort(messages, new Comparator<NotificationMsg>() {
            @Override
            public int compare(NotificationMsg a, NotificationMsg b) {
                return b.getId().compareTo(a.getId());
            }
        });
        return messages;
    }

    public static long getAllMessageCount(int type) {
        return new Select().from(NotificationMsg.class).where("type = ?", type).count();
    }
}

/*
 * Robolectric checks of the ActiveAndroid-backed stores. FavoriteMgr keeps each favorite once per
 * id and type, and NotificationMsgMgr lists pushed messages newest first. Each test opens a fresh
 * database before it runs and releases it after.
 */
package com.teldabex.app.libbusiness.data.db.mgr;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.teldabex.app.libbusiness.data.db.table.FavoriteData;
import com.teldabex.app.libbusiness.data.db.table.NotificationMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

    @Before
    public void open() {
        // The database must be initialized before any manager call.
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // Disposing lets the next test initialize it again.
        ActiveAndroid.dispose();
    }

    @Test
    public void favoritesAreKeptOncePerIdAndType() {
        FavoriteMgr.save(1L, FavoriteMgr.Type.type_shop);
        // Saving the same id and type a second time adds no row.
        FavoriteMgr.save(1L, FavoriteMgr.Type.type_shop);
        FavoriteMgr.save(Arrays.asList(1L, 2L), FavoriteMgr.Type.type_commodity);

        // One shop row plus two commodity rows gives 3.
        assertEquals(3, new Select().from(FavoriteData.class).count());
        assertTrue(FavoriteMgr.isExist(1L, FavoriteMgr.Type.type_shop));
        assertFalse(FavoriteMgr.isExist(2L, FavoriteMgr.Type.type_shop));
        // A null id is never found.
        assertFalse(FavoriteMgr.isExist(null, FavoriteMgr.Type.type_shop));

        // Deleting removes only the row of that type; the same id as a commodity stays.
        FavoriteMgr.delete(1L, FavoriteMgr.Type.type_shop);
        assertFalse(FavoriteMgr.isExist(1L, FavoriteMgr.Type.type_shop));
        assertTrue(FavoriteMgr.isExist(1L, FavoriteMgr.Type.type_commodity));

        // clear removes favorites of every type.
        FavoriteMgr.clear();
        assertFalse(FavoriteMgr.isExist(2L, FavoriteMgr.Type.type_commodity));
    }

    @Test
    public void pushMessagesAreSystemNotificationsListedNewestFirst() {
        // Added messages are stored as system notifications.
        NotificationMsgMgr.addMessage("first", "t1");
        NotificationMsgMgr.addMessage("second", "t2");

        List<NotificationMsg> system = NotificationMsgMgr.getNotificationList(NotificationMsgMgr.TYPE_SYSTEM);
        // The later message is listed first.
        assertEquals("second", system.get(0).getMessage());
        assertEquals("first", system.get(1).getMessage());
        // Argument 0 counts both messages, while argument 1 counts none of them.
        assertEquals(2, NotificationMsgMgr.getAllMessageCount(0));
        assertEquals(0, NotificationMsgMgr.getAllMessageCount(1));
    }
}

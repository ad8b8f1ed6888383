package com.teldabex.app.libbusiness.data.db.mgr;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teldabex.app.libbusiness.data.db.table.FavoriteData;

import java.util.List;

/**
 * 收藏管理器：在本地记下用户收藏了哪些对象，页面据此显示收藏状态。
 * An id counts once per type; the same id may be a favorite of several types.
 */
public class FavoriteMgr {

    public enum Type {
        type_commodity, type_shop, type_expert, type_service, type_merchant, type_post
    }

    public static void clear() {
        new Delete().from(FavoriteData.class).execute();
    }

    /**
     * A null id is never a favorite.
     */
    public static boolean isExist(Long id, Type type) {
        if (id == null || type == null) {
            return false;
        }
        return new Select().from(FavoriteData.class).where("fid = ? AND type = ?", id, type.name()).count() > 0;
    }

    /**
     * Saving an id that is already stored for this type leaves a single row.
     */
    public static void save(Long id, Type type) {
        if (id == null || type == null || isExist(id, type)) {
            return;
        }
        FavoriteData favorite = new FavoriteData();
        favorite.fid = id;
        favorite.type = type.name();
        favorite.save();
    }

    public static void save(List<Long> ids, Type type) {
        if (ids == null) {
            return;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (Long id : ids) {
                save(id, type);
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static void delete(Long id, Type type) {
        if (id == null || type == null) {
            return;
        }
        new Delete().from(FavoriteData.class).where("fid = ? AND type = ?", id, type.name()).execute();
    }
}

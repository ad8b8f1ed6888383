/*
 * Carries content to share or show: ids, source labels, text, several URLs, an optional thumbnail
 * Bitmap, flags, a time window and counters, and parcels most of it. writeToParcel writes the
 * PriceEntity part and then the fields in a fixed order, which the Parcel constructor reads back
 * one for one. Boxed fields go through writeValue/readValue so a null stays null. shareInfoId is
 * not parceled and comes back null.
 */
package com.teldabex.app.libbusiness.common.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo extends PriceEntity implements Parcelable {
    public Long shopId; // 商店 id
    public String shareInfoId; // 来源信息 id
    public String source; // 来源标识
    public String label; // 来源标签

    public String content; // 详细内容
    public String summary; // 简要介绍
    public String remark; // 备注
    public String extra; // 扩展字段

    public String iconUrl2; // 图标 url
    public String imageUrl; // 图片 URL
    public String targetUrl2; // 目标网址
    public String detailUrl; // 详情地址

    public Bitmap thumbnail; // 缩略图

    public boolean checked; // 是否选中
    public boolean visible; // 可见控制
    public boolean enabled; // 启用开关
    public boolean pinned; // 是否应置顶

    public Integer sortOrder; // 排序值
    public long startTime; // 开始时间
    public long endTime; // 结束时间

    public Integer priority2; // 优先级
    public Integer shareCount; // 分享数量
    public Integer likeCount; // 赞数量

    public String tag; // extra 暂时存放容器

    /**
     * Leaves every field at its default: boxed fields and strings null, times 0, flags false.
     */
    public ShareInfo() {
    }

    /**
     * Each read must sit at the same position as its write in writeToParcel. Any field added to
     * one side must be added to the other at the matching point, or every later value is misread.
     */
    public ShareInfo(Parcel in) {
        super(in);
        shopId = (Long) in.readValue(Long.class.getClassLoader());
        iconUrl2 = in.readString();
        detailUrl = in.readString();
        imageUrl = in.readString();
        targetUrl2 = in.readString();
        summary = in.readString();
        label = in.readString();
        // Uses Bitmap's class loader; a thumbnail written as null comes back null.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        // startTime and endTime are primitive longs, so they round-trip as numbers and are never
        // null.
        startTime = in.readLong();
        endTime = in.readLong();
        source = in.readString();
        // enabled, visible and pinned each travel as one byte; any non-zero byte reads as true.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        pinned = in.readByte() != 0;
        // readValue returns null wherever null was written, so sortOrder and priority2 keep their
        // unset state.
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        priority2 = (Integer) in.readValue(Integer.class.getClassLoader());
        remark = in.readString();
        extra = in.readString();
        checked = in.readByte() != 0;
        tag = in.readString();
        content = in.readString();
        // The counters are nullable and go through readValue, matching writeValue on the writing
        // side.
        shareCount = (Integer) in.readValue(Integer.class.getClassLoader());
        likeCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The loader argument is ignored; both overloads read the same way.
     */
    public static final Creator<ShareInfo> CREATOR = new ClassLoaderCreator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source, ClassLoader loader) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // shopId, sortOrder and priority2 may be null; writeValue keeps a null for readValue.
        dest.writeValue(shopId);
        dest.writeString(iconUrl2);
        dest.writeString(detailUrl);
        dest.writeString(imageUrl);
        dest.writeString(targetUrl2);
        dest.writeString(summary);
        dest.writeString(label);
        // writeParcelable writes a null marker when there is no thumbnail, which the reader turns
        // back into null.
        dest.writeParcelable(thumbnail, flags);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(source);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeValue(sortOrder);
        dest.writeValue(priority2);
        dest.writeString(remark);
        dest.writeString(extra);
        dest.writeInt((byte) (checked ? 1 : 0));
        dest.writeString(tag);
        dest.writeString(content);
        // The counters are written with writeValue so that null and 0 stay distinct after a round
        // trip.
        dest.writeValue(shareCount);
        dest.writeValue(likeCount);
    }
}

/*
 * Base model carrying the service's status, error code and message next to an id, title,
 * description, tag and two free-form strings, and parceled field by field so it can pass through
 * an Android Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them. Subclasses extend both methods by calling super first and then
 * appending their own fields.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Entity implements Parcelable {

    public String status; //服务返回的状态代码
    public String errCode; //服务返回的错误代码
    public String errMsg; //服务返回的提示消息
    /**
     * Starts at 0; it is a boxed Long parceled with writeValue and readValue, so a null id also
     * survives the round trip.
     */
    public Long entityId = 0L;//实体对象ID
    public String title = "";//标题
    public String description; //描述
    public int tag; //标记
    public String extra;//扩展信息
    public String remark;//扩展信息

    public Entity() {

    }

    public Entity(Long id, String title) {
        this.entityId = id;
        this.title = title;
    }

    public Entity(Long id, String title, String description) {
        this.entityId = id;
        this.title = title;
        this.description = description;
    }

    public Entity(Long id, String title, int tag) {
        this.entityId = id;
        this.title = title;
        this.tag = tag;
    }

    /**
     * The reads mirror writeToParcel one for one; moving a single read shifts every value after
     * it.
     */
    protected Entity(Parcel in) {
        status = in.readString();
        errCode = in.readString();
        errMsg = in.readString();
        entityId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        tag = in.readInt();
        extra = in.readString();
        remark = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(errCode);
        dest.writeString(errMsg);
        dest.writeValue(entityId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(tag);
        dest.writeString(extra);
        dest.writeString(remark);
    }

    /**
     * Always builds a plain Entity, so a subclass that wants its own type back needs its own
     * CREATOR.
     */
    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        @Override
        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };

    @Override
    public String toString() {
        // extra and remark are not included in this text.
        return "Entity{" +
                "m_status='" + status + '\'' +
                ", m_errCode='" + errCode + '\'' +
                ", m_errMsg='" + errMsg + '\'' +
                ", id=" + entityId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", tag=" + tag +
                '}';
    }
}

/*
 * Carries a comment between screens as a Parcelable on top of ImageEntity's parcel data, with
 * overlapping fields (userName and username, content and oldComment) stored as given. Both
 * directions walk the same field order. Boxed fields go through writeValue so that null survives,
 * while rating, a primitive float, cannot be null.
 */
package com.teldabex.app.libbusiness.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A buyer's comment on a commodity or a service: who wrote it, the text, the rating, the pictures
 * and the shop's reply and the buyer's follow-up. iconUrl is the writer's avatar.
 */
public class CommentEntity extends ImageEntity implements Parcelable {

    /** The order the comment belongs to. */
    public Long id;
    public Long commodityId;
    public String name;
    public String userName;
    public String username;
    public String content;
    public String oldComment;
    public String appendComment;
    public String appendContent;
    public String replyByShop;
    public String replyContent;
    public float rating;
    public Integer score;
    public String time;
    public String addTime;
    public String replyTime;
    public String skuName;
    public String skuSpec;
    public String specInfo;
    public String imageUrl;
    /**
     * Starts empty on a freshly built object; after unparcelling it holds whatever
     * createStringArrayList returns, which is null when a null list was written.
     */
    public List<String> imageUrls = new ArrayList<String>();

    public CommentEntity() {
    }

    protected CommentEntity(Parcel in) {
        super(in);
        // Boxed Longs are read with readValue, so a null id or commodityId survives.
        id = (Long) in.readValue(Long.class.getClassLoader());
        commodityId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        userName = in.readString();
        username = in.readString();
        content = in.readString();
        oldComment = in.readString();
        appendComment = in.readString();
        appendContent = in.readString();
        replyByShop = in.readString();
        replyContent = in.readString();
        rating = in.readFloat();
        // score may be null; rating, read just before it, is a primitive and is 0 when it was
        // never set.
        score = (Integer) in.readValue(Integer.class.getClassLoader());
        time = in.readString();
        addTime = in.readString();
        replyTime = in.readString();
        skuName = in.readString();
        skuSpec = in.readString();
        specInfo = in.readString();
        imageUrl = in.readString();
        // Reads the list written by writeStringList and replaces the initial empty list.
        imageUrls = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first, matching super(in) at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(commodityId);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(username);
        dest.writeString(content);
        dest.writeString(oldComment);
        dest.writeString(appendComment);
        dest.writeString(appendContent);
        dest.writeString(replyByShop);
        dest.writeString(replyContent);
        // The two ratings travel differently: rating as a float, score as a typed value that may
        // be null.
        dest.writeFloat(rating);
        dest.writeValue(score);
        dest.writeString(time);
        dest.writeString(addTime);
        dest.writeString(replyTime);
        dest.writeString(skuName);
        dest.writeString(skuSpec);
        dest.writeString(specInfo);
        dest.writeString(imageUrl);
        // Last in the order, matching createStringArrayList at the end of the constructor.
        dest.writeStringList(imageUrls);
    }

    /**
     * Android looks this up by the static name CREATOR to rebuild CommentEntity objects and arrays
     * from a parcel.
     */
    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel in) {
            return new CommentEntity(in);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
}

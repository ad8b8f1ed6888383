/*
 * Click listener for one picture of a set: each tap starts ImageBrowserActivity with the whole url
 * list under "photos" and the tapped index under "position".
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teldabex.app.libbusiness.common.activity.ImageBrowserActivity;

import java.util.ArrayList;

/**
 * Opens the picture viewer over all urls, starting at the tapped picture.
 */
public class OnPicClickListener implements View.OnClickListener {

    private final Context context;
    /**
     * Kept by reference, so changes made to the list before a tap are in that tap's intent.
     */
    private final ArrayList<String> photos;
    private final int position;

    public OnPicClickListener(Context context, ArrayList<String> photos, int position) {
        this.context = context;
        this.photos = photos;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}

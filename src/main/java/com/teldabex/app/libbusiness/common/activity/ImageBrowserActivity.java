/*
 * Full-screen pager for browsing images. It reads a list of image paths ("photos") and a start
 * index ("position") from the intent. Each page inflates item_show_picture and loads one path into
 * a zoomable PhotoView through ImageUtils. A label shows the current page as "n/total" and is
 * refreshed whenever the pager selects a new page.
 */
package com.teldabex.app.libbusiness.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.utils.CustomViewPager;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageBrowserActivity extends Activity implements
        ViewPager.OnPageChangeListener {

    private CustomViewPager  viewPager;
    private TextView indexText;
    private ArrayList<String> photos;
    /**
     * Current zero-based page. It starts from the intent extra, or 0 when absent, and
     * onPageSelected keeps it up to date.
     */
    private int position;

    private ImagePagerAdapter adapter;

    private void readIntent() {
        photos = getIntent().getStringArrayListExtra("photos");
        position = getIntent().getIntExtra("position", 0);
    }

    private void updateIndexText() {
        if (photos != null) {
            // Shown one-based: position 2 of five photos reads "3/5". The label is not touched
            // when there is no list.
            indexText.setText((position + 1) + "/" + photos.size());
        }
    }

    protected void initViews() {
        viewPager = (CustomViewPager ) findViewById(R.id.pagerview);
        indexText = (TextView) findViewById(R.id.pic_index);

        adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Jumps to the start page without animation. The listener is registered afterwards, so the
        // first index text comes from the explicit updateIndexText call.
        viewPager.setCurrentItem(position, false);
        viewPager.setOnPageChangeListener(this);
        updateIndexText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpicture);
        readIntent();
        initViews();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        position = pos;
        updateIndexText();


    }

    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Inflates one page without attaching it, loads the photo at this index and adds the page
         * to the pager itself. The returned view doubles as the page key.
         */
        public View createItemView(final ViewGroup view, int position) {
            final View imageLayout = inflater.inflate(R.layout.item_show_picture,
                    view, false);
            final PhotoView imageView = (PhotoView) imageLayout
                    .findViewById(R.id.photoview);
            ProgressBar loadingRoulette = (ProgressBar) imageLayout
                    .findViewById(R.id.progress);

            String path = photos.get(position);
            ImageUtils.display(ImageBrowserActivity.this, path, imageView);

            // Index 0 puts the page first among the container's children. ViewPager handles page
            // order itself.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page key is the page view itself, so the same object is removed from the
            // container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // No "photos" extra means zero pages rather than a failure.
            if (photos == null)
                return 0;
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the page view itself
            // as its key.
            return view == object;
        }

    }

}

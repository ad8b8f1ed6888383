/*
 * Runs a four-page swipeable introduction with a strip of radio buttons that both follows and
 * drives the current page. initView sets the layout, asks for the startup permissions and clears
 * three stored preference values. updateTheme then builds the page views for the stored skin and
 * registers this activity as listener on both the pager and the tab group, so swipes and tab taps
 * keep currentPage in step. Only the last page shows a button, and pressing it records that the
 * guide has been seen and moves on to MainActivity. A refused permission opens a dialog that
 * cannot be dismissed without choosing one of its buttons.
 */
package com.melmera.teldabex.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.teldabex.app.libbusiness.common.lbs.LocationHelper;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Bound by xUtils view injection rather than findViewById; updateTheme and the page callbacks
     * assume it is already set.
     */
    @ViewInject(R.id.consulation_vp)
    private ViewPager viewPager;

    @ViewInject(R.id.rdog_tab)
    RadioGroup tabGroup;

    private Handler handler = new Handler();

    /**
     * Index of the page on screen, 0 to 3; written both by tab taps in onCheckedChanged and by
     * swipes in onPageSelected.
     */
    int currentPage = 0;

    @Override
    protected void initParameter() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.launch_layout);
        // Any results delivered to onRequestPermissionsResult below decide between restarting
        // location and showing the refusal dialog.
        PermissionManager.getInitPermissionAll(this);

        // These three keys are overwritten with empty strings every time the guide opens, so
        // values saved in an earlier run do not carry over.
        SharePreference.saveInfo(this, "mark", "");
        SharePreference.saveInfo(this, "png", "");
        SharePreference.saveInfo(this, "floatpic", "");
    }

    @Override
    protected void loadThemeType() {
        // Reads the stored skin type, falling back to "0" when none is saved; "0" or any value
        // other than "1", "2" or "3" lands in the default branch of updateTheme.
        loadSkin(SharePreference.getInfo(this, "skinType", "0"), true);
    }

    private void exitApp() {
        // Finishes this screen first, then asks the application object to close the remaining
        // activities except the main one.
        finish();
        MyApplication.getInstance().finishActivitiesExceptMain();
    }

    /**
     * Has the dialog-button signature (dialog, which) but ignores both arguments and simply exits
     * the app.
     */
    final void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        exitApp();
    }

    /**
     * Requests the startup permissions again; if the results come back refused,
     * onRequestPermissionsResult shows the same dialog once more.
     */
    final void onPermissionRetry(MaterialDialog dialog, DialogAction which) {
        PermissionManager.getInitPermissionAll(this);
    }

    @OnRadioGroupCheckedChange(R.id.rdog_tab)
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each tab button id to a page index, e.g. guide_2 gives 2; an id not listed here
        // leaves currentPage at its previous value.
        switch (checkedId) {
            case R.id.guide_0:
                currentPage = 0;
                break;
            case R.id.guide_1:
                currentPage = 1;
                break;
            case R.id.guide_2:
                currentPage = 2;
                break;
            case R.id.guide_3:
                currentPage = 3;
                break;

        }
        setAddFlagTitle(false);
        setAddFlagTitleBG(R.color.transparent);
        // With the pager listener set, a page change here reaches onPageSelected, which checks the
        // same tab again; the round trip stops because RadioGroup.check does nothing for an id
        // that is already checked.
        viewPager.setCurrentItem(currentPage);

        initWindow();
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        currentPage = index;
        // Relies on the tab group's children being in the same order as the pages, so the child at
        // position index is the button for that page.
        tabGroup.check(tabGroup.getChildAt(index).getId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // granted only if every result is non-negative
        boolean hasPermission = false;
        // Example: {0, -1} sets the flag true on the first entry, then false and stops at the
        // second, so the dialog appears; an empty or null array leaves it false and also shows the
        // dialog. Android reports a grant as 0 and a refusal as -1.
        if(grantResults!=null) {
            for (int grantResult : grantResults) {
                if (grantResult > -1) {
                    hasPermission = true;
                } else {
                    hasPermission = false;
                    break;
                }
            }
        }
        if(hasPermission){
            // Stopping before starting makes location restart from scratch now that the
            // permissions are held.
            LocationHelper.getInstance().stopLocation(this);
            LocationHelper.getInstance().startLocation(this);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Marked non-cancelable so the user has to press one of the two buttons; each button
            // is handled by a listener object created with this activity.
            new MaterialDialog.Builder(GuideActivity.this)
                    .title("未开启相关权限")
                    .cancelable(false)
                    .content("我们需要获取相关权限，为提供更优质的服务，否则，您将无法正常使用晴川生活")
                    .positiveText("确定")
                    .positiveColorRes(R.color.them_color)
                    .onPositive(GuideFirstDialogListener.create(this))
                    .negativeText("取消")
                    .negativeColorRes(R.color.them_color)
                    .onNegative(GuideSecondDialogListener.create(this))
                    .show();
        }
    }

    /**
     * Serves a fixed list of page views that are built once in updateTheme and reused, so the
     * adapter itself never inflates anything.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> pages;
        public GuidePagerAdapter(List<View> pages){
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view the pager is dropping; the view stays in the list and is attached
            // again later by instantiateItem.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so it is removed before being added; removeView is
            // harmless when the view is not currently a child.
            container.removeView(pages.get(position));
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }


    }

    @Override
    protected void updateTheme(String themeType) {
        // All four branches build four pages from the same layout and wire the pager the same way;
        // they differ only in the page images and in the background given to the last page's
        // button.
        switch (themeType){
            case "1":
                setSystemTheme(false,R.color.transparent);
                // Pages built in this branch never set an image, so each shows whatever guide_iv
                // holds in the layout.
                List<View> viewPagerList = new ArrayList<>(4);
                for(int i=1; i<=4; i++){
                    View view;
                    view = LayoutInflater.from(this).inflate(R.layout.launche_guide_view, null, false);
                    ImageView guideImage = (ImageView) view.findViewById(R.id.guide_iv);
                    switch (i) {
                        case 1:
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 2:
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 3:
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 4:
                            // Page 4 is the only page that shows the button; on pages 1 to 3 it is
                            // hidden with GONE.
                            view.findViewById(R.id.btn).setBackground(getResources().getDrawable(R.drawable._v_red_yuanjiao_transparent_black_stroke));
                            view.findViewById(R.id.btn).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Pressing the button records that the launch guide has been
                                    // seen and stores "false" under "guide", then opens
                                    // MainActivity and finishes this screen.
                                    CommonUtils.saveHasLauncheSP(GuideActivity.this, true);
                                    SharePreference.saveInfo(GuideActivity.this, "guide", "false");
                                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            break;
                    }
                    viewPagerList.add(view);
                }

                // The adapter is attached first, and only then are the listeners registered, so
                // the pager and the tab group drive each other from this point on.
                viewPager.setAdapter(new GuidePagerAdapter(viewPagerList));
                viewPager.setOnPageChangeListener(this);
                tabGroup.setOnCheckedChangeListener(this);
                break;
            case "2":
                setSystemTheme(false,R.color.transparent);
                // Reuses the list variable declared in case "1", since every case of a switch
                // shares one scope.
                viewPagerList = new ArrayList<>(4);
                for(int i=1; i<=4; i++){
                    View view;
                    view = LayoutInflater.from(this).inflate(R.layout.launche_guide_view, null, false);
                    ImageView guideImage = (ImageView) view.findViewById(R.id.guide_iv);
                    switch (i) {
                        case 1:
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_1);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 2:
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_2);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 3:
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_3);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 4:
                            view.findViewById(R.id.btn).setBackground(getResources().getDrawable(R.drawable._v_blue_yuanjiao_transparent_black_stroke));
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_4);
                            view.findViewById(R.id.btn).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.saveHasLauncheSP(GuideActivity.this, true);
                                    SharePreference.saveInfo(GuideActivity.this, "guide", "false");
                                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            break;
                    }
                    viewPagerList.add(view);
                }

                viewPager.setAdapter(new GuidePagerAdapter(viewPagerList));
                viewPager.setOnPageChangeListener(this);
                tabGroup.setOnCheckedChangeListener(this);
                break;
            // Uses the same blue page images and button background as case "2".
            case "3":
                setSystemTheme(false,R.color.transparent);
                viewPagerList = new ArrayList<>(4);
                for(int i=1; i<=4; i++){
                    View view;
                    view = LayoutInflater.from(this).inflate(R.layout.launche_guide_view, null, false);
                    ImageView guideImage = (ImageView) view.findViewById(R.id.guide_iv);
                    switch (i) {
                        case 1:
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_1);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 2:
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_2);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 3:
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_3);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 4:
                            view.findViewById(R.id.btn).setBackground(getResources().getDrawable(R.drawable._v_blue_yuanjiao_transparent_black_stroke));
                            guideImage.setImageResource(R.drawable._v_blue_guide_pages_4);
                            view.findViewById(R.id.btn).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.saveHasLauncheSP(GuideActivity.this, true);
                                    SharePreference.saveInfo(GuideActivity.this, "guide", "false");
                                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            break;
                    }
                    viewPagerList.add(view);
                }

                viewPager.setAdapter(new GuidePagerAdapter(viewPagerList));
                viewPager.setOnPageChangeListener(this);
                tabGroup.setOnCheckedChangeListener(this);
                break;
            // In this branch the page-4 button keeps the background given in the layout, while the
            // pages use the guide_pages images.
            default:
                setSystemTheme(false,R.color.transparent);
                viewPagerList = new ArrayList<>(4);
                for(int i=1; i<=4; i++){
                    View view;
                    view = LayoutInflater.from(this).inflate(R.layout.launche_guide_view, null, false);
                    ImageView guideImage = (ImageView) view.findViewById(R.id.guide_iv);
                    switch (i) {
                        case 1:
                            guideImage.setImageResource(R.drawable.guide_pages_1);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 2:
                            guideImage.setImageResource(R.drawable.guide_pages_2);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 3:
                            guideImage.setImageResource(R.drawable.guide_pages_3);
                            view.findViewById(R.id.btn).setVisibility(View.GONE);
                            break;
                        case 4:
                            guideImage.setImageResource(R.drawable.guide_pages_4);
                            view.findViewById(R.id.btn).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.saveHasLauncheSP(GuideActivity.this, true);
                                    SharePreference.saveInfo(GuideActivity.this, "guide", "false");
                                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            break;
                    }
                    viewPagerList.add(view);
                }

                viewPager.setAdapter(new GuidePagerAdapter(viewPagerList));
                viewPager.setOnPageChangeListener(this);
                tabGroup.setOnCheckedChangeListener(this);
                break;
        }
    }
}

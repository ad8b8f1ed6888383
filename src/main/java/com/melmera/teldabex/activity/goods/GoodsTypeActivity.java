/*
 * Shows goods categories as tabs over a pager, with one GoodTypeFragment per top-level category.
 * initParameter sets the title, queues loadCategories and then reads the "id" extra. The response
 * callback finds the tab whose id matches, builds each fragment's flat item list and calls
 * setupViewPager. setupViewPager wires the tabs to the pager, gives each tab a name-and-icon view
 * and moves to the matched tab. Tab changes swap text colour and icon, and onToggle shows or hides
 * a back-to-top button that scrolls the current fragment.
 */
package com.melmera.teldabex.activity.goods;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidkun.xtablayout.XTabLayout;
import com.h.a.model.GoodType;
import com.h.a.request.CategoryListParams;
import com.h.a.request.CategoryListRequest;
import com.h.a.response.CategoryListResponse;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.GoodTypePagerAdapter;
import com.melmera.teldabex.fragment.GoodTypeFragment;
import com.melmera.teldabex.listener.ToggleListener;
import com.melmera.teldabex.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeActivity extends BaseActivity implements ToggleListener {

    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;
    @ViewInject(R.id.tablayout)
    private XTabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.iv_back_top)
    private ImageView backTopButton;

    /**
     * Replaced by the response's list, and indexed by tab position in the tab callbacks and
     * createTabView.
     */
    private List<GoodType> categories;
    /**
     * Filled in the same order as categories, so fragment i belongs to category i.
     */
    private List<GoodTypeFragment> fragments;
    private GoodTypePagerAdapter pagerAdapter;
    /**
     * 0 when the extra is missing. It is read after the request is queued, and the callback uses
     * whatever value it holds when the response arrives.
     */
    private long categoryId;
    /**
     * Stays 0 unless a category id matches; if several match, the last one wins.
     */
    private int selectedTabIndex;

    public GoodsTypeActivity() {
        categories = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Needs categories and fragments already filled, so it is called only from the success branch
     * of loadCategories.
     */
    private void setupViewPager() {

        pagerAdapter = new GoodTypePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Five or more categories get scrollable tabs; four or fewer share the width as fixed
        // tabs.
        if (categories.size() > 4) {
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        }

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                GoodsTypeActivity.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                GoodsTypeActivity.this.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Custom tab views are set before setCurrentItem. onTabSelected and onTabUnselected
        // dereference getCustomView, so the views must exist by the time the tab selection moves.
        setupTabViews();
        viewPager.setCurrentItem(selectedTabIndex);

        backTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's item at the selected tab position and scrolls that fragment
                // to the top.
                GoodTypeFragment fragment = (GoodTypeFragment) pagerAdapter.getItem(tabLayout.getSelectedTabPosition());
                fragment.scrollTop();
            }
        });
    }

    /**
     * Highlights the chosen tab and moves the pager to its page. The current icon is the Glide
     * placeholder, so the tab is not blank while the selected icon loads.
     */
    private void onTabSelected(XTabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        TextView textView = (TextView) tabView.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_icon);
        textView.setTextColor(getResources().getColor(R.color.them_color));
        // Swaps the icon only when the tab's label equals the category name at that position.
        if (textView.getText().toString().equals(categories.get(tab.getPosition()).getName())) {
            Glide.with(this)
                    .load(categories.get(tab.getPosition()).getSelectedIcon())
                    .placeholder(imageView.getDrawable())
                    .into(imageView);
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    private void loadCategories() {
        showLoading(this, R.string.loading);
        CategoryListParams params = new CategoryListParams(MyApplication.getInstance().getToken());
        CategoryListRequest request = new CategoryListRequest(params, new Response.Listener<CategoryListResponse>() {
            @Override
            public void onResponse(CategoryListResponse response) {
                if (checkResponse(response)) {
                    categories = response.getCategories();
                    // Tracks each category's position. For example, if categoryId matches the
                    // third entry, selectedTabIndex becomes 2.
                    int index = 0;
                    for (GoodType type : categories) {
                        if (type.getId() == categoryId) {
                            selectedTabIndex = index;
                        }
                        index++;
                        // each child becomes a header, its own children, then a closing entry
                        List<GoodType> children = type.getChildren();
                        List<SelectableItem> selectableItems = new ArrayList<>();
                        // Calls isEmpty on children directly, so children must be non-null. A
                        // child with two sub-children yields four entries: header, two items,
                        // closing entry.
                        if (!children.isEmpty()) {
                            for (GoodType child : children) {
                                selectableItems.add(new SelectableItem(true, child.getName()));
                                for (GoodType subChild : child.getChildren()) {
                                    selectableItems.add(new SelectableItem(subChild));
                                }
                                selectableItems.add(new SelectableItem(child, true));
                            }
                        }
                        // Passes this activity as the ToggleListener that drives the back-to-top
                        // button.
                        fragments.add(GoodTypeFragment.newInstance(type, selectableItems, GoodsTypeActivity.this));
                    }
                    setupViewPager();
                }
                // Runs whether or not checkResponse accepted the response, so the loading dialog
                // always closes.
                hideLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
                hideLoading();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Mirrors onTabSelected with the gray colour and the unselected icon, under the same name
     * check, but leaves the pager alone.
     */
    private void onTabUnselected(XTabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        TextView textView = (TextView) tabView.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_icon);
        textView.setTextColor(getResources().getColor(R.color.text_color_gray_99));
        if (textView.getText().toString().equals(categories.get(tab.getPosition()).getName())) {
            Glide.with(this)
                    .load(categories.get(tab.getPosition()).getUnselectedIcon())
                    .placeholder(imageView.getDrawable())
                    .into(imageView);
        }
    }

    /**
     * Assumes the tab layout holds at least categories.size() tabs, one per category from the
     * pager adapter.
     */
    private void setupTabViews() {
        for (int i = 0; i < categories.size(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
    }

    /**
     * Styles tab 0 as selected, matching the layout's initial state. Every other tab starts gray
     * with its unselected icon.
     */
    public View createTabView(int index) {
        GoodType type = categories.get(index);
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_good_type, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tv_title);
        textView.setText(type.getName());
        ImageView imageView = (ImageView) tabView.findViewById(R.id.iv_icon);
        if (index == 0) {
            textView.setTextColor(getResources().getColor(R.color.them_color));
            Glide.with(this)
                    .load(type.getSelectedIcon())
                    .placeholder(imageView.getDrawable())
                    .into(imageView);
        } else {
            Glide.with(this)
                    .load(type.getUnselectedIcon())
                    .placeholder(imageView.getDrawable())
                    .into(imageView);
        }
        return tabView;
    }

    @Override
    public void onToggle(boolean visible) {
        if (visible) {
            backTopButton.setVisibility(View.VISIBLE);
        } else {
            backTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initParameter() {
        topBar.setCenterText(R.string.goods_type);
        loadCategories();
        categoryId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_list);
    }
}

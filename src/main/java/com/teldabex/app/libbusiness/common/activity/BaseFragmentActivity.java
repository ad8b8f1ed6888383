/*
 * Abstract host activity that shows one root fragment under a NavigationBar. onCreate inflates
 * activity_fragment_content, binds navigationBar and container, asks the subclass for its fragment
 * through createFragment and places it in fl_content. Most protected helpers only forward to
 * navigationBar, so they work once those lookups in onCreate have run. Back presses reach the root
 * fragment first through onBackNavigate, both from the system key and from the bar's back button.
 * Activity results are passed on to each attached fragment.
 */
package com.teldabex.app.libbusiness.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigator.NavArgs;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

import java.util.List;

/**
 * 基础Activity
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected NavigationBar navigationBar;
    private ViewGroup container;

    /**
     * Called once from onCreate after the views are bound. Returning null leaves the content area
     * empty.
     */
    protected abstract RootFragment createFragment();

    /**
     * The default declines, so callers fall back to the router. Subclasses override it to supply
     * their own fragment for a page type.
     */
    protected RootFragment createFragmentFromParams(PageType pageType, NavArgs args) {
        return null;
    }

    protected RootFragment createFragmentByRouter(PageType pageType, Navigator navigator) {
        return FragmentRouter.getInstance().createFragment(pageType, navigator);
    }

    protected void setRightImage(int resId) {
        navigationBar.setRightImg(resId);
    }

    protected void setCenterText(int sysIconId, int resId) {
        navigationBar.setCenterText(sysIconId, resId);
    }

    /**
     * replace removes whatever fragment is in fl_content. commit schedules the change rather than
     * applying it right away.
     */
    protected void showFragment(Fragment centerFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, centerFragment);
        ft.commit();
    }

    /**
     * The same listener goes on both the image and text right controls, so whichever one the bar
     * shows reacts.
     */
    public void setRightClickListener(View.OnClickListener onClickListener) {
        navigationBar.setRightIvOnClickListener(onClickListener);
        navigationBar.setRightTvOnClickListener(onClickListener);
    }

    protected void setSearchMode(NavigationBar.OnSearchInputListener l) {
        navigationBar.setSearchMode(l);
    }

    protected void setSearchHint(String value) {
        navigationBar.setSearchHint(value);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the bar stops taking layout space.
     */
    protected void setNavigationVisible(boolean flag){
        if(flag){
            navigationBar.setVisibility(View.VISIBLE);
        }else{
            navigationBar.setVisibility(View.GONE);
        }
    }

    protected void hideNavigationBar(){
        navigationBar.setVisibility(View.GONE);
    }

    protected void setRightCornerIcon(int resId) {
        navigationBar.setRightCornerMarkIcon(resId);
    }

    protected void setLeftClickListener(View.OnClickListener onClickListener) {
        navigationBar.setLeftIvOnClickListener(onClickListener);
    }

    protected void setCenterTitle(String title) {
        navigationBar.setCenterText(title);
    }

    protected void hideLeftButton() {
        navigationBar.hideLeft();
    }

    public void setRightCornerMark(int count) {
        navigationBar.setRightCornerMark(count);
    }

    public void setCornerMarkClickListener(View.OnClickListener l) {
        navigationBar.setOnCornerMarkClickListener(l);
    }

    public void setRightText(String text) {
        navigationBar.setRightText(text);
    }

    /**
     * Returns the first entry in the fragment manager's list, or null when ListUtils reports the
     * list empty. Back handling uses it.
     */
    protected Fragment getTopFragment() {
        List<Fragment> l = getSupportFragmentManager().getFragments();
        return !ListUtils.isEmptyList(l) ? l.get(0) : null;
    }

    protected void setCenterRightIcon(int id) {
        navigationBar.setCenterRightIcon(id);
    }

    protected void setEditText(String content) {
        navigationBar.setEditText(content);
    }

    protected ViewGroup getContainer() {
        return container;
    }

    protected void setRootBackgroundColor(int color) {
        navigationBar.setRootBackgroundColor(color);
    }

    protected void setCenterTextRes(int resId) {
        navigationBar.setCenterText(resId);
    }

    /**
     * Maps an ordinal to a PageType with bounds checking. -1, or any value equal to or above
     * values().length, gives null instead of throwing.
     */
    protected PageType toPageType(int position) {
        if (position >= 0 && position < PageType.values().length) {
            return PageType.values()[position];
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result reaches every attached fragment, not only the one that started the request.
        // Null entries in the list are skipped.
        List<Fragment> l = getSupportFragmentManager().getFragments();
        if (l != null) {
            for (Fragment fragment : l) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment topFragment = getTopFragment();
        // The activity's default back handling runs unless the top fragment is a RootFragment
        // whose onBackNavigate returns true to report that it consumed the press.
        if (topFragment == null || !(topFragment instanceof RootFragment)
                || !((RootFragment) topFragment).onBackNavigate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_content);
        navigationBar = (NavigationBar) this.findViewById(R.id.simpleTopBar);
        container = (ViewGroup) this.findViewById(R.id.ll_container);
        // Runs after navigationBar is assigned because subclass createFragment code sets titles
        // and listeners on it.
        final RootFragment root = createFragment();
        if (root != null)
            this.showFragment(root);

        // The bar's back button checks the root fragment captured here rather than the current top
        // fragment. When the press is not consumed it calls finish directly instead of
        // super.onBackPressed.
        navigationBar.setOnBackNavigateListener(new NavigationBar.OnBackNavigateListener() {
            @Override
            public void onBackNavigate() {
                if (root == null || !root.onBackNavigate()) {
                    finish();
                }
            }
        });
    }
}

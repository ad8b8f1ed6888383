/*
 * Shows one commodity list fragment whose mode is picked by the navigation argument type: 0
 * browses a category, 1 searches by keyword, 2 lists one shop's items. The page type passed in is
 * ignored, because the router is always asked for commodities_list. In keyword mode the activity
 * becomes the search listener, so later searches come back through onSearchInput.
 */
package com.teldabex.app.libbusiness.common.activity.service.mall;

import android.support.v4.app.Fragment;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.activity.BaseCommonActivity;
import com.teldabex.app.libbusiness.common.model.Placement;
import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommoditiesListFragment;
import com.teldabex.app.libbusiness.common.fragment.FragmentRouter.PageType;
import com.teldabex.app.libbusiness.common.navigation.Navigator;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;

/**
 * 商品列表
 */
public class CommoditiesListActivity extends BaseCommonActivity implements NavigationBar.OnSearchInputListener {

    @Override
    protected RootFragment createFragmentFromParams(PageType pageType, Navigator.NavArgs navArgs) {
        BaseCommoditiesListFragment w_commoditiesList = (BaseCommoditiesListFragment)
                createFragmentByRouter(PageType.commodities_list, Navigators.getQuickTestNavigator());

        if (w_commoditiesList == null) {
            return null;
        } else {
            // Any other type value sets no title and no filter, so the fragment is returned
            // unconfigured.
            switch (navArgs.getType()) {
                case 0: {
                    setCenterTitle("商品列表");
                    Long categoryId = navArgs.getId();
                    String qugc = navArgs.getText();
                    w_commoditiesList.setCategoryId(categoryId);
                    w_commoditiesList.setQugc(qugc);
                    // The same category id is passed twice, once as category id and once as gc id.
                    w_commoditiesList.setGcId(categoryId);
                    break;
                }
                case 1: {
                    String keywords = navArgs.getText();
                    w_commoditiesList.setKeyword(keywords);
                    setEditText(keywords);
                    // Keyword mode switches the title bar into search mode with the keyword
                    // prefilled, so a new search reaches the list through onSearchInput.
                    setSearchMode(this);
                    break;
                }
                case 2: {
                    setCenterTextRes(R.string.shop);
                    Placement shopEntity = (Placement) navArgs.getEntity();
                    w_commoditiesList.setShopEntity(shopEntity);
                    break;
                }
            }
        }

        return w_commoditiesList;
    }

    @Override
    public void onSearchInput(String textKeyword) {
        Fragment topFragment = getTopFragment();
        // Unlike the service base class, this does not update the search text box. Only a list
        // fragment on top receives the keyword.
        if (topFragment != null && topFragment instanceof BaseCommoditiesListFragment) {
            ((BaseCommoditiesListFragment) topFragment).mallRequestSearch(textKeyword); // 商城搜索

        }
    }
}

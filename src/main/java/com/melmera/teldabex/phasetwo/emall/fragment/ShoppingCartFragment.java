/*
 * Shows the shopping cart as an expandable list of seller groups, with a total price and a pay
 * button whose label carries a count. Cart data from the base fragment arrives in
 * onMallGetShoppingCartCommodities, which rebuilds the Group list that CartAdapter reads and then
 * notifies the adapter. CartAdapter reports quantity changes, deletions, selections and item taps
 * through the CartActionListener methods here. Those methods update mIdsSelectedSet and forward to
 * requests in the base class.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseShoppingCartFragment;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.adapter.CartAdapter;
import com.melmera.teldabex.model.Group;
import com.melmera.teldabex.phasetwo.common.widget.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShoppingCartFragment extends BaseShoppingCartFragment implements View.OnClickListener, CartAdapter.CartActionListener {

    private Button mBtnPay;
    private TextView mTvTotalPrice;
    private ExpandableListView mListView;
    private CartAdapter adapter;
    private EmptyView mEmptyView;
    /**
     * The backing list shared with CartAdapter. It is cleared and refilled in place so the adapter
     * keeps holding the same reference.
     */
    private List<Group> list = new ArrayList<>(2);

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_shopping_cart, container, false);
    }

    @Override
    protected void initLayout(View layout) {
        init(layout);
    }

    private void init(View layout) {
        mListView = (ExpandableListView) layout.findViewById(R.id.lv);
        mTvTotalPrice = (TextView) layout.findViewById(R.id.tv_total_price);
        mBtnPay = (Button) layout.findViewById(R.id.btn_pay);
        mBtnPay.setText(getString(R.string.pay_format, "0"));
        mBtnPay.setOnClickListener(this);
        // Only skin type "2" creates an empty view. For any other stored type, mEmptyView is still
        // null when it is passed to setEmptyView.
        String type = SharePreference.getInfo(getActivity(), "skinType", "0");
        if((type.equals("2"))){
            mEmptyView = EmptyView.createAndAttach(getActivity(), mListView);
        }

        mListView.setEmptyView(mEmptyView);
        adapter = new CartAdapter(list, getActivity(), this);
        mListView.setAdapter(adapter);
        // Requested last, after the adapter is attached, so the data callback has a list to fill.
        requestData();
    }

    @Override
    public void addShop(final Long skuId, int quantity) {
        mallRequestUpdateCommodityCount(skuId, quantity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                mallGotoPaymentPage();
                break;
        }
    }

    @Override
    public void onUpdateNum(int num) {
        mBtnPay.setText(getString(R.string.pay_format, String.valueOf(num)));
    }

    @Override
    public void deleteShop(Long... ids) {
        // The selection set is replaced by exactly the ids being deleted before the removal is
        // requested; null ids leave the set empty.
        mIdsSelectedSet.clear();
        if (ids != null) {
            Collections.addAll(mIdsSelectedSet, ids);
        }
        mallRequestRemoveCommodity(ids);
    }

    @Override
    public void selectShop(float totalPrice, Long... ids) {
        // Same replacement as in deleteShop. The total label then shows the price that CartAdapter
        // passed in.
        mIdsSelectedSet.clear();
        if (ids != null) Collections.addAll(mIdsSelectedSet, ids);
        onMallGetShoppingCartCommoditiesSelectedTotalPrice(totalPrice);
    }

    @Override
    protected void updateSelected() {
        mBtnPay.setText(getString(R.string.pay_format, String.valueOf(0)));
    }

    @Override
    protected void onMallGetShoppingCartCommodities(List<CartItem> platformItems, List<CartItem> otherItems, List<CartItem> featureItem, List<CartItem> provideItem) {
        // The total resets to zero on every refresh, and a later selectShop call sets it again.
        mTvTotalPrice.setText(getString(R.string.price_format, Float.valueOf(0f)));
        list.clear();
        if (platformItems != null && platformItems.size() > 0) {

            List<Group.Entry> entris = new ArrayList<>();

            // Group.Entry is an inner class, so each entry needs an enclosing Group. A throwaway
            // Group is made for each item, and the entries are then attached to the titled group
            // below.
            for (CartItem item : platformItems) {
                Group group = new Group();
                Group.Entry entry = group.new Entry();
                entry.setProduct(item);
                entry.setPosition(item.position);
                entris.add(entry);
            }
            Group group = new Group();
            group.setTitle("平台商家");
            group.setEntries(entris);
            list.add(group);
            // expandGroup uses the index of the group just added. For example, with platform and
            // featured items present, the featured group is expanded at index 1.
            mListView.expandGroup(list.size() - 1);
        }


        // Groups are appended in the order platform, featured zone, supplier. A null or empty list
        // adds no group, so the later indexes shift down.
        if (featureItem != null && featureItem.size() > 0) {

            List<Group.Entry> entris = new ArrayList<>();

            for (CartItem item : featureItem) {
                Group group = new Group();
                Group.Entry entry = group.new Entry();
                entry.setProduct(item);
                // Featured-zone and supplier entries are given quantity 1 here, while platform
                // entries are not given a quantity.
                entry.setQuantity(1);
                entry.setPosition(item.position);
                entris.add(entry);
            }

            Group group = new Group();
            group.setTitle("精选专区专营");
            group.setEntries(entris);
            list.add(group);
            mListView.expandGroup(list.size() - 1);
        }

        if (provideItem != null && provideItem.size() > 0) {

            List<Group.Entry> entris = new ArrayList<>();

            for (CartItem item : provideItem) {
                Group group = new Group();
                Group.Entry entry = group.new Entry();
                entry.setProduct(item);
                entry.setQuantity(1);
                entry.setPosition(item.position);
                entris.add(entry);
            }

            Group group = new Group();
            group.setTitle("精选供应商");
            group.setEntries(entris);
            list.add(group);
            mListView.expandGroup(list.size() - 1);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMallGetShoppingCartCommoditiesSelectedTotalPrice(float totalPrice) {
        mTvTotalPrice.setText(getString(R.string.price_format, totalPrice));
    }

    @Override
    protected void updateTheme(String skinType) {
        // Only a skin type ending in "3" changes the pay button, turning it yellow; other types
        // leave it as it is.
        if (skinType.endsWith("3")) {
            mBtnPay.setBackgroundColor(getResources().getColor(R.color.color_yellow_ff7a));
        }

    }

    @Override
    protected void loadThemeType() {
        // Reads the stored skin type, which is "0" when unset, and hands it to the base class's
        // loadSkin.
        String type = SharePreference.getInfo(getActivity(), "skinType", "0");
        loadSkin(type);
    }


    @Override
    public void onItemClick(CartItem cartItem) {
        Navigators.getQuickTestNavigator().openCommodity(getActivity(), cartItem.skuId);
    }
}

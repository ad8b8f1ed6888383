/*
 * Shows one merchant's cart as a list whose header carries a select-all box, the merchant name, an
 * edit toggle and a badge, and whose rows are bound from the items of the MerchantCart given to
 * setDatas. That shared MerchantCart holds the state the parts agree on: each item's checked flag,
 * allChecked, and the editing flag that the header toggle flips and every row reads when it is
 * bound. setDatas must run before the edit toggle is clicked or updateCheckAll is called, as both
 * read cartData. Rows pass clicks, checks, quantity changes and deletions to listener objects
 * built with the adapter, the position and the item.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.CommonAdapter;
import com.teldabex.app.libbusiness.common.adapter.CommonViewHolder;
import com.teldabex.app.libbusiness.common.entity.model.ProductInfo;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.emall.fragment.ShoppingCartFragment;
import com.melmera.teldabex.phasetwo.emall.fragment.ShoppingCartFragment.CartItem;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.widget.CommodityItemView;

import java.util.List;

/**
 * 购物车项
 */
public class ShoppingCartItemView extends ListView implements View.OnClickListener {

    private TextView nameView;
    private TextView editView;
    private ImageView selfEmployedView;
    /**
     * Cart shown by this view; it stays null until setDatas is called.
     */
    ShoppingCartFragment.MerchantCart cartData;
    MyCheckBox checkAllBox;
    CartItemAdapter adapter;
    OnItemClickListener itemClickListener;

    public ShoppingCartItemView(Context context) {
        this(context, null);
    }

    public ShoppingCartItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the header with this list as the parent for its layout params, without attaching
     * it. addHeaderView then places it above adapter position 0 so it scrolls with the rows.
     */
    public ShoppingCartItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View layoutView = LayoutInflater.from(context).inflate(
                R.layout.layout_phasetwo_common_widget_shopping_cart_item_header, this, false);
        this.checkAllBox = (MyCheckBox) layoutView.findViewById(R.id.cb_all);
        this.nameView = (TextView) layoutView.findViewById(R.id.tv_name);
        this.editView = (TextView) layoutView.findViewById(R.id.tv_edit);
        this.selfEmployedView = (ImageView) layoutView.findViewById(R.id.iv_self_employed);
        this.editView.setOnClickListener(this);
        this.checkAllBox.setOnUserCheckedChangeListener(new AllCheckChangeListener(this));
        this.addHeaderView(layoutView);
        this.adapter = new CartItemAdapter(context,
                R.layout.layout_phasetwo_common_widget_shopping_cart_item_view_item);
        this.setAdapter(adapter);
    }

    /**
     * Makes the header box agree with the items: it is checked first, then unchecked at the first
     * unchecked item, and the method returns at once. For items checked true then false, the box
     * ends unchecked at the second item. Only when no item is unchecked, including an empty item
     * list, does this method write allChecked, and then it writes true.
     */
    final void updateCheckAll() {
        this.checkAllBox.setChecked(true);
        for (CartItem e : this.cartData.items) {
            if (!e.checked) {
                this.checkAllBox.setChecked(false);
                return;
            }
        }
        this.cartData.allChecked = true;
    }

    /**
     * A null cart leaves the header as it was. The badge defaults to the business-presence icon; a
     * certified cart gets the certified icon instead, and its name text is replaced by a string
     * resource and forced visible.
     */
    private void bindHeader(ShoppingCartFragment.MerchantCart cartData) {
        if (cartData != null) {
            this.nameView.setText(cartData.name);
            this.checkAllBox.setChecked(cartData.allChecked);
            int selfResId = R.drawable.icon_phasetwo_emall_shopping_cart_business_presence;
            if (cartData.certified) {
                selfResId = R.drawable.icon_phasetwo_emall_shopping_cart_item_certified;
                this.nameView.setText(getContext().getResources().getString(R.string.jinggang_yes));
                this.nameView.setVisibility(VISIBLE);
            }
            this.selfEmployedView.setImageResource(selfResId);
        }
    }

    OnItemCheckChangedListener checkChangedListener;
    OnItemDeletedListener deletedListener;
    OnItemNoChangedListener noChangedListener;

    /**
     * Getters and setters for the three listeners; each field is null until its setter runs.
     */
    public OnItemCheckChangedListener getmOnItemCheckChangedListener() {
        return checkChangedListener;
    }

    public OnItemDeletedListener getmOnItemDeletedListener() {
        return deletedListener;
    }

    public OnItemNoChangedListener getmOnItemNoChangedListener() {
        return noChangedListener;
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        // The toggle's own label decides the mode: the label "编辑" turns cartData.editing on and
        // relabels the toggle, and any other label turns it off. notifyDataSetChanged makes every
        // visible row rebind, so bindItem picks its layout from the new flag.
        if (v == editView) {
            if (editView.getText().equals("编辑")) {
                cartData.editing = true;
                editView.setText("完成");
            } else {
                cartData.editing = false;
                editView.setText("编辑");
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The spec uses Integer.MAX_VALUE >> 2 because a measure spec keeps its mode in the top two
     * bits, so this is the largest size that fits; with AT_MOST the list measures all of its rows
     * instead of a scrollable window.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部高度，以便嵌套在滚动视图中
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                                                                      MeasureSpec
                                                                              .AT_MOST));
    }

    /**
     * Overwrites every item's checked flag with the cart's allChecked, so an all-checked cart
     * shows every row checked and any other cart starts with every row unchecked. cartData must
     * not be null, because it is read here before bindHeader's null check. The adapter gets the
     * item list before the header is bound.
     */
    public void setDatas(ShoppingCartFragment.MerchantCart cartData) {
        this.cartData = cartData;
        for (CartItem e : this.cartData.items) {
            e.checked = cartData.allChecked;
        }
        this.adapter.setDataList(cartData.items);
        bindHeader(cartData);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setmOnItemCheckChangedListener(OnItemCheckChangedListener l) {
        this.checkChangedListener = l;
    }

    public void setmOnItemDeletedListener(OnItemDeletedListener l) {
        this.deletedListener = l;
    }

    public void setmOnItemNoChangedListener(OnItemNoChangedListener l) {
        this.noChangedListener = l;
    }

    /**
     * Adapter for the rows. convert receives each model as an Object and casts it to CartItem, so
     * the data list must hold only CartItems.
     */
    class CartItemAdapter extends CommonAdapter {
        public void bindItem(CommonViewHolder item, final int position, final CartItem mModel) {

            View contentLayout = item.getView(R.id.content_layout);
            View editLayout = item.getView(R.id.edit_layout);

            CommodityItemView contentPivView = (CommodityItemView) item.getView(R.id.piv_content);
            MyCheckBox contentCheckBox = (MyCheckBox) item.getView(R.id.cb_content);
            ImageView pictureEditIv = (ImageView) item.getView(R.id.iv_picture_edit);
            NoAddView editNav = (NoAddView) item.getView(R.id.nav_edit);
            editNav.setMinNo(1);
            editNav.setIvAddBackgroundRes(R.drawable.icon_phasetwo_common_widget_no_add_add_no_top);
            editNav.setIvSubBackgroundRes(R.drawable.icon_phasetwo_common_widget_no_add_sub_no_top);
            editNav.setTvNoBackgroundRes(R.drawable.icon_phasetwo_common_widget_no_add_text_no_top);
            TextView specView = (TextView) item.getView(R.id.tv_des);
            Button delButton = (Button) item.getView(R.id.btn_del);

            // Tapping the content area hands this adapter and the item to a ContentClickListener,
            // in either mode.
            contentLayout.setClickable(true);
            contentLayout.setOnClickListener(new ContentClickListener(this, mModel));

            // In edit mode the row hides its content and shows the quantity picker seeded with
            // product.quantity, the description and a small product image. The quantity and delete
            // listeners carry this row's position. Outside edit mode the row shows only the
            // product item view.
            if (cartData.editing) {
                contentLayout.setVisibility(GONE);
                editLayout.setVisibility(VISIBLE);
                editNav.setNo(mModel.product.quantity);

                specView.setText(mModel.product.description);
                BitmapHelper.getInstance(ShoppingCartItemView.this.getContext()).display(pictureEditIv,
                                                               mModel.product.imageUrl,
                                                               "",
                                                               BitmapHelper.DefaultSize.SMALL);
                editNav.setOnNoChangedListener(new ItemNoChangeListener(this, position, mModel));
                delButton.setOnClickListener(new DeleteClickListener(this, position, mModel));
            }
            else {
                contentLayout.setVisibility(VISIBLE);
                editLayout.setVisibility(GONE);
                contentPivView.setProductItem(mModel.product);
            }
            // The check listener is rebuilt on every bind with the current item and position, and
            // it is attached before setChecked restores mModel.checked.
            contentCheckBox.setOnUserCheckedChangeListener(new ItemCheckChangeListener(this, mModel, position));
            contentCheckBox.setChecked(mModel.checked);
        }

        @Override
        public void convert(CommonViewHolder item, int position, Object model) {
            bindItem(item, position, (CartItem) model);
        }

        public CartItemAdapter(Context context, int nLayoutID) {
            super(context, nLayoutID);
        }
    }

    /**
     * Callbacks out of the cart: one for a single item's check, with its position and item, and
     * one for select-all, with a list of Long IDs.
     */
    public interface OnItemCheckChangedListener {

        public void onItemCheckChanged(int position, boolean check, CartItem mModel);

        public void onAllCheckChanged(boolean b, List<Long> allIDs);
    }

    public interface OnItemDeletedListener {

        /*
         * 删除购物车项
         */
        void onItemDeleted(ShoppingCartFragment.MerchantCart cartData, int position, CartItem mModel);

    }

    /**
     * Reports the new quantity no for the item at position.
     */
    public interface OnItemNoChangedListener {

        public void onItemNoChanged(int position, int no, CartItem mModel);
    }

    public interface OnItemClickListener {
        public void onItemClick(ProductInfo product);
    }
}

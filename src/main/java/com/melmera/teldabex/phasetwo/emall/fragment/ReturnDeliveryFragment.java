/*
 * Collects the shipping details for a returned item: the courier company and the tracking number.
 * The base fragment delivers the courier list, the shop's return address and the refund detail
 * through the onMall callbacks, which write into the layout that getLayout keeps in rootView. The
 * chosen courier lives in the entity field. It starts as the first list entry and can be changed
 * through a bottom-sheet picker. The commit button sends it, together with the typed tracking
 * number, through mallRequestSubmit.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.Refund;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnDeliveryFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.CategoryEnterBar;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnDeliveryFragment extends BaseReturnDeliveryFragment {

    private View rootView;
    private CategoryEnterBar categoryEnterBar;
    /**
     * The chosen courier. It stays null until a non-empty courier list arrives, and the commit
     * button passes it on as it stands.
     */
    private Entity entity;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_phasetwo_returned_commodity_logistics_info_fragment, container,false);
        return rootView;
    }

    @Override
    protected void initLayout(View layout) {
        rootView.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) rootView.findViewById(R.id.order_num) ;
                mallRequestSubmit(editText.getText().toString(), entity);
            }
        });
    }

    @Override
    protected void onMallGetExpressList(final List<Entity> expressList) {
        // A null or empty list returns early, so no courier is chosen and the bar gets no click
        // handler.
        if (ListUtils.isEmptyList(expressList)) return;

        // Preselects the first courier so the bar shows a name before the picker is ever opened.
        entity = expressList.get(0);
        categoryEnterBar= (CategoryEnterBar) rootView.findViewById(R.id.category_enter_bar);
        showCategoryEnterBay();

        categoryEnterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomListDialog picker = new BottomListDialog(getActivity());
                List<String> names = new ArrayList<>();
                for (Entity item : expressList) {
                    names.add(item.title);
                }
                picker.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos, String name) {

                        // The picker reports only a name, so the courier is looked up by title.
                        // The first match wins, so with duplicate titles the earlier entry is
                        // chosen, and a name with no match keeps the current choice.
                        Entity find = null;
                        for (Entity item : expressList) {
                            if (TextUtils.equals(name, item.title)) {
                                find = item;
                                break;
                            }
                        }

                        if (find != null) {
                            entity = find;
                            showCategoryEnterBay();
                        }
                    }
                });
                picker.setMenuList(names);
                picker.show();
            }
        });
    }

    /**
     * The parameter named entity hides the courier field, so this only sets the address text and
     * leaves the chosen courier unchanged.
     */
    @Override
    protected void onMallGetReturnAddress(AddressEntity entity) {
        ((TextView) rootView.findViewById(R.id.address_of_shop)).setText(entity.address);
    }

    @Override
    protected void onMallGetReturnDetail(Refund refund) {
        ((TextView) rootView.findViewById(R.id.commodity_name)).setText(refund.item.title);
        ((TextView) rootView.findViewById(R.id.returned_commodity_description)).setText(refund.title);
    }

    /**
     * Needs both categoryEnterBar and entity to be set, which onMallGetExpressList and its picker
     * do before they call it.
     */
    void showCategoryEnterBay() {
        categoryEnterBar.setCategoryTextWithIcon(getString(R.string.delivery_company),
                entity.title, getResources().getDrawable(R.drawable.icon_phasetwo_emall_delivery));
    }

}

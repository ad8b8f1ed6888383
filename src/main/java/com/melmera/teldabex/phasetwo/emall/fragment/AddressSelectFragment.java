/*
 * Lists the user's shipping addresses in a swipe list whose rows offer edit, delete and a default
 * checkbox, each row bound by the inner adapter. Row actions go through AddressActionListener to
 * the base class requests, and ticking a box asks to save that row as the default. When a loaded
 * list has no default, the first entry is requested as the default with autoSet raised. setAddress
 * sends a separate change-address request whose reply, tagged 31, is read in onHandleMessage.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressSelectFragment;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.melmera.teldabex.R;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.widget.SwipeListView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectFragment extends BaseAddressSelectFragment implements View.OnClickListener {

    /**
     * Callbacks from a row's edit and delete buttons; position is the adapter position captured
     * when the row was bound.
     */
    public interface AddressActionListener {
        void onEditAddress(int position, AddressEntity entity);

        void onDeleteAddress(int position, AddressEntity entity);
    }

    private SwipeListView mListView;
    private AddressListAdapter mAdapter;

    private void init(View contentView) {
        mListView = (SwipeListView) contentView.findViewById(R.id.lv);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_phasetwo_emall_addrs_item_footer, null, false);
        // The footer is added as not selectable, so clicks on it do not count as item clicks.
        mListView.addFooterView(footView, null, false);
        mAdapter = new AddressListAdapter(getActivity(), R.layout.layout_phasetwo_emall_addrs_item);
        mListView.setAdapter(mAdapter);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Swipe offset is the screen width minus 126 dp in pixels; for example, 1080 px at density
        // 3 gives 1080 - 378 = 702.
        mListView.setOffsetLeft(screenWidth - 126 * dm.density);

        mAdapter.setActionListener(new AddressActionListener() {
            @Override
            public void onEditAddress(int position, AddressEntity entity) {
                mallGotoAddressEditorPage(entity);
            }

            @Override
            public void onDeleteAddress(int position, AddressEntity entity) {
                // The row is dropped from the shared addressEntityList and redrawn right after the
                // removal request is sent, without waiting for its reply.
                mallRequestRemoveAddress(entity.isDefault, entity.entityId);
                addressEntityList.remove(entity);
                mAdapter.notifyDataSetChanged();
            }
        });

        ((Button) contentView.findViewById(R.id.btn_add)).setOnClickListener(this);
    }

    private void onAddClick() {
        // An empty entity is handed to the editor page, in place of an existing row's entity.
        AddressEntity entity = new AddressEntity();
        mallGotoAddressEditorPage(entity);
    }

    private void setAddress(String id, String type) {
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        // The reply comes back on handler with what 31; the loading view stays up until
        // onHandleMessage hides it.
        RequestHelper.request(getActivity(), 1, handler, 31, ApiUrls.zbsSetAddressUrl, map);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_addrs, container, false);
    }

    @Override
    protected void initLayout(View view) {
        init(view);
    }

    @Override
    protected void onMallGetAddressList() {
        // The adapter is given addressEntityList, the same list the delete callback edits.
        mAdapter.setDataList(addressEntityList);
        if (addressEntityList.size() >= 1) {
            boolean isDefaultAddrFound = false;
            for (AddressEntity entity : addressEntityList) {
                // Once the flag is true it stays true, and the loop breaks at that entity, so
                // dafultAddress becomes the first default in list order. An empty list skips all
                // of this.
                isDefaultAddrFound = isDefaultAddrFound ? true : entity.isDefault;
                if (isDefaultAddrFound) {
                    dafultAddress = entity;
                    break;
                }
            }

            if (!isDefaultAddrFound) {
                //如果没有设置“默认地址”，将第一个地址设为默认
                this.autoSet = true;
                mallRequestSaveAsDefaultAddress(addressEntityList.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                onAddClick();
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // -2 only hides the loading view.
            case -2:
                hideLoading(getActivity());
                break;
            case 31:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // A non-zero m_status shows the server's m_errorMsg for 3000 ms. Loading is
                    // hidden after the try, so it closes on success, on failure and on unparsable
                    // replies alike.
                    if (jsonObject.getInt("m_status") != 0) {
                        //失败
                        showToast(jsonObject.getString("m_errorMsg"), 3000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading(getActivity());
                break;
        }
    }

    @Override
    protected void callChangeAddress(Long addressId) {
        // The id is turned into text by string concatenation, so a null id is sent as "null".
        setAddress(addressId + "", "abs");
    }

    class AddressListAdapter extends BaseListAdapter {

        AddressActionListener actionListener;

        public void setActionListener(AddressActionListener actionListener) {
            this.actionListener = actionListener;
        }

        public AddressListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * null means no address has been checked yet, so the first user check always sends a request.
         */
        Long lastCheckedId;

        /**
         * While true, no default row has been bound into an unchecked box yet; the next
         * checked-change clears it.
         */
        boolean initialBind = true;

        public void bindItem(ViewHolder viewHolder, final int position, final AddressEntity entity) {
            final Button edit = (Button) viewHolder.getView(R.id.btn_edit);
            final Button del = (Button) viewHolder.getView(R.id.btn_del);
            final CheckBox treasureRadioButton = (CheckBox) viewHolder.getView(R.id.cb);
            TextView name = (TextView) viewHolder.getView(R.id.tv_name);
            name.setText(entity.isDefault ? "【默认地址】" + entity.title : entity.title + "");

            TextView addr = (TextView) viewHolder.getView(R.id.tv_addr);
            addr.setText(entity.areaName + entity.areaInfo);

            TextView phone = (TextView) viewHolder.getView(R.id.tv_tel);
            phone.setText(entity.mobile);

            // Only a default row whose box is currently unchecked clears initialBind, as on a
            // row's first bind or when a recycled row whose box was unchecked now shows the
            // default address.
            if (!treasureRadioButton.isChecked() && entity.isDefault) {
                initialBind = false;
            }

            // The listener left over from the row's previous binding is cleared before setChecked.
            treasureRadioButton.setOnCheckedChangeListener(null);
            // The box follows entity.isDefault, so each rebind after notifyDataSetChanged resets
            // the boxes from the data rather than from the last tap.
            treasureRadioButton.setChecked(entity.isDefault);
            treasureRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unticking does nothing.
                    if (isChecked) {
                        // No default row has been bound yet, so this first tick always sends a
                        // request.
                        if (initialBind) {
                            initialBind = false;
                            mallRequestSaveAsDefaultAddress(entity);
                            lastCheckedId = entity.entityId;
                            notifyDataSetChanged();
                        } else {
                            // A repeat tick on the row last ticked sends nothing. While
                            // lastCheckedId is still null, a tick on any row sends a request.
                            if (!entity.entityId.equals(lastCheckedId)) {
                                mallRequestSaveAsDefaultAddress(entity);
                            }
                            lastCheckedId = entity.entityId;
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onEditAddress(position, entity);
                    }
                    // Closes any swiped-open row after the action.
                    mListView.closeOpenedItems();
                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDeleteAddress(position, entity);
                    }
                    mListView.closeOpenedItems();
                }
            });
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, Object item) {
            bindItem(viewHolder, position, (AddressEntity) item);
        }
    }

}

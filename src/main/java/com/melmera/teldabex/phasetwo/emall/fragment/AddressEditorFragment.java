/*
 * Edits one shipping address. Fields are filled from an entity delivered to onMallGetAddress, and
 * a submit click rebuilds an entity from the views, checks it with verify and hands it to
 * mallRequestSaveAddress. The area text is not typed; clicking it passes the current form contents
 * to mallGotoAddressSetPage. mAreaAddressId and mAddressEntity hold state from the last loaded
 * address, and ticking the default box asks to make that stored address the default.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddressEditorFragment;
import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.melmera.teldabex.R;

public class AddressEditorFragment extends BaseAddressEditorFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView mTvSelectAddr;
    private EditText mEtName, mEtPhone, mEtAddr;
    private Button mBtnSubmit;
    private CheckBox mCbDefaultAddr;
    private EditText mEtZipCode;


    /**
     * Area id from the loaded address, copied into every entity built in onClick; it stays null
     * when no address has been loaded.
     */
    private Long mAreaAddressId;

    private AddressEntity mAddressEntity;

    /**
     * Builds a fresh entity from trimmed field text. Only areaId is added afterwards, in
     * onClick; entityId stays unset.
     */
    private AddressEntity getEntityFromView() {
        AddressEntity entity = new AddressEntity();
        entity.zip = mEtZipCode.getText().toString().trim();
        entity.areaInfo = mEtAddr.getText().toString().trim();
        entity.mobile = mEtPhone.getText().toString().trim();
        entity.title = mEtName.getText().toString().trim();
        entity.areaName = mTvSelectAddr.getText().toString().trim();
        entity.isDefault = mCbDefaultAddr.isChecked();
        return entity;
    }

    private void init(View mContentView) {
        mBtnSubmit = (Button) mContentView.findViewById(R.id.btn_ok);
        mTvSelectAddr = (TextView) mContentView.findViewById(R.id.tv_select_addr);
        mEtName = (EditText) mContentView.findViewById(R.id.et_name);
        mEtPhone = (EditText) mContentView.findViewById(R.id.et_phone);
        mEtAddr = (EditText) mContentView.findViewById(R.id.et_addr);
        mEtZipCode = (EditText) mContentView.findViewById(R.id.et_zipcode);
        mCbDefaultAddr = (CheckBox) mContentView.findViewById(R.id.cb_default_addr);
        mCbDefaultAddr.setOnCheckedChangeListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvSelectAddr.setOnClickListener(this);
    }

    private void updateViews(AddressEntity entity) {
        mTvSelectAddr.setText(entity.areaName);
        mEtAddr.setText(entity.areaInfo);
        mEtName.setText(entity.title);
        mEtPhone.setText(entity.mobile);
        mEtZipCode.setText(entity.zip);
        mCbDefaultAddr.setChecked(entity.isDefault);
    }

    /**
     * Checks fields in order and stops at the first failure, marking that field with setError or,
     * for the area, showing a toast. It returns true only when all checks pass.
     */
    private boolean verify() {
        boolean result = false;
        if (TextUtils.isEmpty(mEtName.getText())) {
            mEtName.setError("姓名不能为空");
        } else if (TextUtils.isEmpty(mEtPhone.getText())) {
            mEtPhone.setError(getString(R.string.input_your_phone_number));
        } else if (mEtPhone.getText().length() != 11 || !mEtPhone.getText().toString().substring(0, 1).equals("1")) {
            mEtPhone.setError(getString(R.string.modile_format_error));
        } else if (TextUtils.isEmpty(mEtAddr.getText())) {
            mEtAddr.setError("地址不能为空");
        } else if (TextUtils.isEmpty(mEtZipCode.getText())) {
            mEtZipCode.setError("邮编不能为空");
        } else if (mEtZipCode.getText().length() != 6) {
            mEtZipCode.setError("邮编长度不对");
        } else if (TextUtils.isEmpty(mTvSelectAddr.getText())) {
            showToast("地址为空，请选择");
        } else {
            result = true;
        }

        return result;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_addr_add, container, false);
    }

    @Override
    protected void initLayout(View mContentView) {
        init(mContentView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only ticking acts; unticking sends nothing. The entityId comes from the loaded address,
        // not from the form.
        if (mAddressEntity != null && isChecked) {
            mallRequestSaveAsDefaultAddress(mAddressEntity.entityId);
        }
    }

    @Override
    protected void onMallGetAddress(AddressEntity mAddressEntity) {
        // updateViews runs before mAddressEntity is assigned. On a first load, setChecked(true)
        // for a default address therefore reaches onCheckedChanged while the field is still null,
        // and no request is sent.
        updateViews(mAddressEntity);
        mAreaAddressId = mAddressEntity.areaId;
        this.mAddressEntity = mAddressEntity;
    }

    @Override
    public void onClick(View v) {
        // The entity is built for both clickable views, so the area page also receives the typed
        // fields.
        AddressEntity entity = getEntityFromView();
        entity.areaId = mAreaAddressId;

        if (v == mBtnSubmit) {
            if (verify()) {
                mallRequestSaveAddress(entity);
            }
        } else if (v == mTvSelectAddr) {
            mallGotoAddressSetPage(entity);
        }
    }
}

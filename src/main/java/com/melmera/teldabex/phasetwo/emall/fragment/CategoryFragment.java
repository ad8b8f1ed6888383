/*
 * Two-pane category browser: left items are top categories, and right items are the subcategories
 * of the selected left item. sendMerchantRequest fetches the left list over the network, and
 * onHandleMessage turns the reply into ImageEntity items for onMallGetCategoryL2. A left click
 * stores the selection and asks for its subcategories, and onMallGetCategoryL3 shows a reply only
 * when it belongs to that selection. mLeftSelectedIconEntity is the shared state that the click
 * handlers read to build commodity list requests.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.fragment.module.service.BaseCategoryFragment;
import com.teldabex.app.libbusiness.common.model.ImageEntity;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.melmera.teldabex.R;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.phasetwo.common.widget.LeftRightCategoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends BaseCategoryFragment implements LeftRightCategoryView.OnLeftRightItemClickListener<ImageEntity> {

    private static final String TAG = "CategoryFragment";
    private LeftRightCategoryView mLeftRightCategoryView;

    /**
     * Null until a left list or a left click supplies an item; the header clicks do nothing while
     * it is null.
     */
    private ImageEntity mLeftSelectedIconEntity;
    private void init(View contentView) {
        mLeftRightCategoryView = (LeftRightCategoryView) contentView.findViewById(R.id.left_right_category_view);
        mLeftRightCategoryView.setOnLeftRightItemClickListener(this);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_emall_category, container, false);
    }

    @Override
    protected void initLayout(View view) {
        init(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLeftItemClick(ImageEntity entity) {
        if (entity != null) {
            // Stored before the request so that the reply filter in onMallGetCategoryL3 already
            // sees the new parent.
            mLeftSelectedIconEntity = entity;
            mallRequestCategoryL3(entity.entityId);
        }
    }

    @Override
    protected void onMallGetCategoryL2(List<ImageEntity> entityList, int position) {
        mLeftRightCategoryView.setLeftItems(entityList, position);
        if (!ListUtils.isEmptyList(entityList)) {
            // position must be a valid index. An empty list leaves the previous selection in
            // place.
            mLeftSelectedIconEntity = entityList.get(position);
        }
    }

    @Override
    protected void onMallGetCategoryL3(Long parentEntityId, List<ImageEntity> iconEntities) {
        // The reply is shown under the currently selected left item; a reply for another
        // parent is dropped.
        if (mLeftSelectedIconEntity != null && parentEntityId != null
                && !parentEntityId.equals(mLeftSelectedIconEntity.entityId)) {
            return;
        }
        mLeftRightCategoryView.setRightItems(mLeftSelectedIconEntity, iconEntities);
    }

    @Override
    public void onRightItemClick(ImageEntity entity) {
        if (entity != null) {
            // Without a selection the first argument is -1.
            mallGotoCommoditiesListPage(mLeftSelectedIconEntity == null ? -1L : mLeftSelectedIconEntity.entityId.longValue(), entity.entityId);
        }
    }

    @Override
    public void onLeftHeaderClicked() {
        if (mLeftSelectedIconEntity != null) {
            // Passes 0 and -1 rather than the selected item's id; the selection only gates the
            // call.
            mallGotoCommoditiesListPage(0L, -1L);
        }
    }

    @Override
    public void onRightHeaderClicked() {
        if (mLeftSelectedIconEntity != null) {
            mallGotoCommoditiesListPage(mLeftSelectedIconEntity.entityId, -1L);
        }
    }

    /**
     * Index passed to sendMerchantRequest, read back when reply 7 arrives so the left list selects
     * that item.
     */
    private int focusIndex;

    @Override
    protected void sendMerchantRequest(int focusIndex) {
        super.sendMerchantRequest(focusIndex);
        this.focusIndex = focusIndex;
        HashMap<String, String> map = new HashMap<>();
        map.put("classNum", "1");
        // The reply comes back on handler tagged 7.
        RequestHelper.request(getActivity(), 1, handler, 7, ApiUrls.groupClassListUrl, map);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 7:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // A non-zero status is ignored, and the left list keeps its old items.
                    if (jsonObject.getInt("m_status") == 0) {
                        JSONArray array = jsonObject.getJSONArray("groupClassList");
                        List<ImageEntity> subCategorys = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject tempJsonObj = array.getJSONObject(i);
                            ImageEntity categoryEntity = new ImageEntity();
                            // Each array item must carry gcType, id and gcName. A missing key
                            // throws, the empty catch swallows it, and the left list is not
                            // updated.
                            categoryEntity.gcType = tempJsonObj.getInt("gcType");
                            categoryEntity.entityId = tempJsonObj.getLong("id");
                            categoryEntity.title = tempJsonObj.getString("gcName");
                            subCategorys.add(categoryEntity);
                        }
                        onMallGetCategoryL2(subCategorys, focusIndex);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}

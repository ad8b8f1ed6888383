/*
 * Base screen for writing the first comments on the items of a trade order. The caller supplies
 * the order id and cart items through setCommodityEntity, and initData passes the items to the
 * subclass. mallRequestSubmitComment turns the subclass's CommentItem results into JSON with
 * CommentUtil and posts it with the order id. Both values go into the instance-state bundle and
 * are read back in onViewStateRestored. Success closes the attached activity, and failure shows
 * the server's message.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mall;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.GetImageFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommentFragment extends GetImageFragment {

    private static final String TAG = "BaseCommentFragment";
    private List<CartItem> mCommodityEntityList;
    private Long mTradeOrderId;

    @Override
    protected void initData() {
        if (mCommodityEntityList !=null) {
            onMallGetCommodity(mCommodityEntityList);
        }
    }

    protected void mallRequestSubmitComment(List<CommentItem> results) {
        // The order id must be non-null and positive and the item list non-null; the results list
        // itself is not checked here.
        if (mTradeOrderId==null || mTradeOrderId<=0|| mCommodityEntityList ==null) {
            showToast("参数错误");
            return;
        }
        // The JSON is built from the results together with the order id and the item list, so all
        // three have to describe the same order.
        String json = CommentUtil.commentItemList2Json(results, mTradeOrderId, mCommodityEntityList);
        sendRequest(mNetClient.getProfileService().orderListApi().submitComment(mTradeOrderId, null, json, new ApiService.Callback1<Integer>() {
            @Override
            public void onSuccess(Integer isSuccess) {

                showToast("评论成功");
                requestDone();
                finishActivityAttached();
            }

            @Override
            public void onError(String code, String msg) {

                // The server's msg is appended to the toast text, so the user sees why the comment
                // was rejected.
                showToast("评论失败:"+msg);
                requestDone();
            }
        }));
    }

    protected abstract void onMallGetCommodity(List<CartItem> commodityEntityList);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An empty list is not saved, so after a restore the list is null and a later submit is
        // refused with the parameter-error toast.
        if (mCommodityEntityList != null && mCommodityEntityList.size()>0) {
            // The items are copied into an ArrayList because putParcelableArrayList takes only
            // that type, whatever List the caller supplied.
            ArrayList<CartItem> list = new ArrayList<CartItem>();
            list.addAll(mCommodityEntityList);
            outState.putParcelableArrayList("commodities_parcel", list);
        }

        if (mTradeOrderId!=null) {
            outState.putLong("trade_order_id", mTradeOrderId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            mCommodityEntityList = savedInstanceState.getParcelableArrayList("commodities_parcel");
            // getLong returns 0 when the key is absent, so an unsaved id comes back as 0L, not
            // null; the guard in mallRequestSubmitComment rejects it because 0 <= 0.
            mTradeOrderId = savedInstanceState.getLong("trade_order_id");
        }
    }

    public void setCommodityEntity(Long tradeOrderId, List<CartItem> commodityEntity) {
        mTradeOrderId = tradeOrderId;
        mCommodityEntityList = commodityEntity;
    }

    /**
     * Holds one item's comment and its scores, filled in by the subclass. As a non-static inner
     * class, each instance needs an enclosing fragment instance to create it.
     */
    public class CommentItem {

        public Long commodityId;
        public String content;
        public String images;
        public int rating;
        public int serviceScore;
        public int logisticsScore;
        public int descriptionScore;
    }

}

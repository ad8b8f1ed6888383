/*
 * Hosts a pull-to-refresh list of product comments, with each row drawn by a CommodityCommentView.
 * The list and its adapter are created only by the inflate2 factory; the plain constructors leave
 * both null, so getAdapter and getRefreshListView return null for views built any other way. The
 * comment tag and view style are held here for callers. The style is also copied into the adapter,
 * so rows bound afterwards use it.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.CommentEntity;
import com.teldabex.app.libbusiness.common.net.api.shop.order.OrderApi.CommentApi;
import com.melmera.teldabex.R;

public class CommentListView extends FrameLayout {
    private RefreshListView refreshListView;
    private CommentAdapter adapter;
    /**
     * Comment filter tag for this list; here it is only stored and returned.
     */
    private CommentApi.CommentTag type = CommentApi.CommentTag.none;
    private CommodityCommentView.ViewStyle viewStyle = CommodityCommentView.ViewStyle.COMMENT_LIST;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static CommentListView inflate2(Activity activity, CommodityCommentView.ActionListener listener) {
        // The layout's root must be a CommentListView or the cast throws. It is inflated without a
        // parent, so the caller has to add the returned view to a container.
        CommentListView _this = (CommentListView) (LayoutInflater.from(activity)
                .inflate(R.layout.layout_phasetwo_common_widget_comment_list_view, null, false));
        _this.initList(listener);
        return _this;
    }

    private void initList(CommodityCommentView.ActionListener listener) {
        // The adapter starts with the field default COMMENT_LIST, because inflate2 runs this
        // before the caller can set a style.
        refreshListView = RefreshListView.newInstance(getContext());
        adapter = new CommentAdapter(getContext(), R.layout.layout_phasetwo_emall_comment_list_item, viewStyle, listener);
        refreshListView.getListView().setAdapter(adapter);
        addView(refreshListView);
    }

    public CommentAdapter getAdapter() {
        return adapter;
    }

    public RefreshListView getRefreshListView() {
        return refreshListView;
    }

    public CommentApi.CommentTag getType() {
        return type;
    }

    public void setType(CommentApi.CommentTag type) {
        this.type = type;
    }

    /**
     * Rows already on screen keep their old style until the adapter binds them again.
     */
    public void setViewStyle(CommodityCommentView.ViewStyle viewStyle) {
        this.viewStyle = viewStyle;
        if (adapter != null) {
            adapter.viewStyle = viewStyle;
        }
    }

    public class CommentAdapter extends BaseListAdapter {
        private CommodityCommentView.ViewStyle viewStyle;
        private final CommodityCommentView.ActionListener actionListener;

        public CommentAdapter(
                Context context,
                int layoutId,
                CommodityCommentView.ViewStyle viewStyle,
                CommodityCommentView.ActionListener listener) {
            super(context, layoutId);
            this.viewStyle = viewStyle;
            this.actionListener = listener;
        }

        @Override
        public void convert(ViewHolder holder, int position,  Object item) {
            bindComment(holder, position, (CommentEntity) item);
        }

        /**
         * A null item leaves the recycled row showing whatever it held before. The action listener
         * is reattached on every bind; the comment view reads its current comment at click time,
         * so the taps reach the comment just bound.
         */
        public void bindComment(ViewHolder holder, int position, CommentEntity item) {
            CommodityCommentView view = (CommodityCommentView) holder.getView(R.id.ccv);
            if (item != null) {
                view.bind(item, viewStyle);
                view.setActionClickListener(actionListener);
            }
        }
    }
    
}

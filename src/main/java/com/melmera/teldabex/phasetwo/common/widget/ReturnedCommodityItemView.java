/*
 * Row for one refund record. setReturnEntity shows the commodity image and title, wires the action
 * button to report the bound refund to the listener, and then passes the status to bindState.
 * bindState picks a status icon and decides whether the action button shows and what it says. The
 * button is visible only for check_pending, approved and any status not named in its check.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.Refund;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.BitmapHelper;

public class ReturnedCommodityItemView extends LinearLayout {

    public ReturnedCommodityItemView(Context context) {
        super(context);
        init(context);
    }

    public ReturnedCommodityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReturnedCommodityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.returned_commodity_view, this);
    }

    /**
     * A null status throws NullPointerException at the switch; a status with no case leaves
     * drawable null, so the image keeps whatever it showed before.
     */
    private void updateStateIcon(ImageView imageView, Refund.RefundStatus refundStatus) {
        Drawable drawable = null;
        switch (refundStatus) {
            case check_pending:
                drawable = getResources().getDrawable(R.drawable.icon_phasetwo_emall_check_pending);
                break;
            case waiting_refund:
                drawable = getResources().getDrawable(R.drawable.icon_phasetwo_emall_waiting_refund);
                break;
            case approved:
                drawable = getResources().getDrawable(R.drawable.icon_phasetwo_emall_approved);
                break;
            case un_approved:
                drawable = getResources().getDrawable(R.drawable.icon_phasetwo_emall_un_approved);
                break;
            case returning:
                drawable = getResources().getDrawable(R.drawable.icon_phasetwo_emall_returning);
                break;
            case done:
                drawable = getResources().getDrawable(R.drawable.icon_phasetwo_emall_done);
                break;
        }

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    private void bindState(Refund.RefundStatus refundStatus) {
        ImageView imageView = (ImageView) findViewById(R.id.state);
        updateStateIcon(imageView, refundStatus);

        TextView actionBtn = (TextView) findViewById(R.id.action_btn);

        // Hidden for waiting_refund, returning, un_approved and done; e.g. check_pending shows the
        // button labelled with the cancel-return string and approved with the delivery string.
        int visibility = VISIBLE;
        if (refundStatus == Refund.RefundStatus.waiting_refund || refundStatus == Refund.RefundStatus.returning
            || refundStatus == Refund.RefundStatus.un_approved || refundStatus == Refund.RefundStatus.done) {
            visibility = GONE;
        }
        actionBtn.setVisibility(visibility);
        // The label is set even when the button is hidden, so states that hide it still carry
        // text.
        actionBtn.setText(getActionLabel(refundStatus));
    }

    private String getActionLabel(Refund.RefundStatus refundStatus) {
        String actionLabel = "";

        // Maps each status to a label string; waiting_refund and any other unlisted status get an
        // empty label.
        switch (refundStatus) {
            case check_pending:
                actionLabel = getResources().getString(R.string.cancel_return_commodity);
                break;
            case un_approved:
                actionLabel = getResources().getString(R.string.delete_record);
                break;
            case approved:
                actionLabel = getResources().getString(R.string.fill_in_delivery);
                break;
            case returning:
                actionLabel = getResources().getString(R.string.returning);
                break;
            case done:
                actionLabel = getResources().getString(R.string.delete_record);
                break;
            default:
                actionLabel = "";
                break;
        }

        return actionLabel;
    }

    /**
     * Read when the button is clicked, so it may be set before or after setReturnEntity.
     */
    private OnActionClickListener actionListener;

    public void setOnActionClickedListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    public void setReturnEntity(final Refund refund) {
        // A null refund leaves every child as it was from any earlier bind.
        if (refund == null) {
            return;
        }

        ImageView imageView = (ImageView) findViewById(R.id.commodity_pic);
        BitmapHelper.getInstance(getContext()).display(imageView, refund.iconUrl, "_154x156",
                BitmapHelper.DefaultSize.SMALL);

        TextView commodityName = (TextView) findViewById(R.id.commodity_name);
        commodityName.setText(refund.title);

        // Each bind replaces the click listener, so a click always reports the most recently bound
        // refund.
        findViewById(R.id.action_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onActionClick(refund);
                }
            }
        });

        // Runs after the click listener is set; its visibility choice decides whether that
        // listener can be reached.
        bindState(refund.status);
    }

    public interface OnActionClickListener {
        void onActionClick(Refund refund);
    }

}

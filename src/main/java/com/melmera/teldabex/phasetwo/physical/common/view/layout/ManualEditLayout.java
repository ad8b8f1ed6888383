/*
 * Base for the manual entry panels. After inflation it stores the context, finds the notice view
 * and wires the confirm button so that each click calls the subclass's onConfirm. Subclasses call
 * super.onFinishInflate before finding their own fields. The context they use for toasts is set
 * only there.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;

/**
 * 手动编辑的控件的基类
 */
public abstract class ManualEditLayout extends LinearLayout {
    protected Context context;
    protected NoticeView notice;

    public ManualEditLayout(Context context) {
        super(context);
    }

    public ManualEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManualEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every confirm click. Subclasses read and validate their fields here and report a
     * valid result through their own listener.
     */
    abstract protected void onConfirm();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        context = getContext();
        notice = (NoticeView)findViewById(R.id.nv_notice);
        Button confirm = (Button)findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    /**
     * Uses the notice view found in onFinishInflate, so it only works once inflation has finished;
     * the same holds for setNoticeVisibility.
     */
    public void setNotice(String msg) {
        notice.setText(msg);
    }

    public void setNoticeVisibility(int visibility) {
        notice.setVisibility(visibility);
    }
}

/*
 * Title-less dialog that lets the user pick one of five blood types and reports the choice to a
 * registered listener. The constructor inflates the layout and attaches one shared click handler
 * to six buttons. The handler maps the clicked view's id to a BloodType, calls the listener if one
 * is set, and then dismisses the dialog. Whatever listener setListener holds at click time is the
 * one notified.
 */
package com.melmera.teldabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.melmera.teldabex.R;

public class BloodTypeDialog extends Dialog {
    private OnSelectedListener listener;

    public BloodTypeDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_select_blood_type_layout);
        btn_a = (Button) findViewById(R.id.btn_a);
        btn_b = (Button) findViewById(R.id.btn_b);
        btn_ab = (Button) findViewById(R.id.btn_ab);
        btn_o = (Button) findViewById(R.id.btn_o);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click still dismisses the dialog but nothing is
                // reported.
                if (BloodTypeDialog.this.listener != null) {
                    switch (v.getId()) {
                        // Ids not listed below, such as the cancel button's, report nothing and
                        // only reach the dismiss call.
                        default:
                            break;
                        case R.id.btn_a:
                            BloodTypeDialog.this.listener.onSelected(BloodType.A);
                            break;
                        case R.id.btn_b:
                            BloodTypeDialog.this.listener.onSelected(BloodType.B);
                            break;
                        case R.id.btn_ab:
                            BloodTypeDialog.this.listener.onSelected(BloodType.AB);
                            break;
                        case R.id.btn_o:
                            BloodTypeDialog.this.listener.onSelected(BloodType.O);
                            break;
                        case R.id.btn_other:
                            BloodTypeDialog.this.listener.onSelected(BloodType.OTHER);
                            break;
                    }
                }
                BloodTypeDialog.this.dismiss();
            }
        };
        btn_a.setOnClickListener(clickListener);
        btn_b.setOnClickListener(clickListener);
        btn_ab.setOnClickListener(clickListener);
        btn_o.setOnClickListener(clickListener);
        // The other button is not kept in a field; it is looked up only to attach the shared
        // handler.
        findViewById(R.id.btn_other).setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private Button btn_a, btn_b, btn_ab, btn_o, btnCancel;

    public interface OnSelectedListener {
        void onSelected(BloodType type);
    }


    public enum BloodType {
        A, B, AB, O, OTHER
    }
}

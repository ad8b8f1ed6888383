/*
 * Edits one report item value in one of two styles chosen from orderItemEntity.minQty: 0 shows a
 * numeric input, 1 shows a negative or positive choice, and null or any other value shows neither.
 * Both styles end in the base class's submit with an int. initLayout must run before onGetData,
 * because both show methods look up their views under rootView.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.OrderItemEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReportItemEditFragment;
import com.melmera.teldabex.R;

public class ReportItemEditFragment extends BaseReportItemEditFragment
{
    private View rootView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_medical_info_item, container, false);
    }

    @Override
    protected void initLayout(View root)
    {
        this.rootView = root;
    }

    private void onShowInputStyle(final OrderItemEntity orderItemEntity)
    {
        // Shows the input section. It is not hidden again here, so this method is called only for
        // minQty 0.
        rootView.findViewById(R.id.input_style).setVisibility(View.VISIBLE);
        TextView checkUpName = (TextView) rootView.findViewById(R.id.check_up_name_input);
        TextView referenceValue = (TextView) rootView.findViewById(R.id.reference_value_input);
        checkUpName.setText(orderItemEntity.code);
        referenceValue.setText(orderItemEntity.desc);
        final EditText valueEdit = (EditText) rootView.findViewById(R.id.value);
        valueEdit.setText(orderItemEntity.fileName);
        rootView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Empty text and non-integer text give the same toast. For example, "12" submits
                // 12 and "-3" submits -3, while "12.5", "abc" or a number outside int range shows
                // the toast and submits nothing.
                if (TextUtils.isEmpty(valueEdit.getText().toString()))
                {
                    showToast("请输入有效的数字");
                } else
                {
                    Integer value;
                    try
                    {
                        value = Integer.valueOf(valueEdit.getText().toString());
                    } catch (NumberFormatException e)
                    {
                        showToast("请输入有效的数字");
                        return;
                    }
                    submit(value);
                }
            }
        });
    }

    private void onShowChooseStyle(OrderItemEntity orderItemEntity)
    {
        rootView.findViewById(R.id.choose_style).setVisibility(View.VISIBLE);
        TextView checkUpName = (TextView) rootView.findViewById(R.id.check_up_name_choose);
        TextView referenceValue = (TextView) rootView.findViewById(R.id.reference_value_choose);
        checkUpName.setText(orderItemEntity.code);
        // A desc of "0" shows the reference as 阴 (negative); any other desc, null included, shows
        // 阳 (positive). The buttons below submit 0 for negative and 1 for positive.
        referenceValue.setText(TextUtils.equals(orderItemEntity.desc, "0") ? "阴" : "阳");
        rootView.findViewById(R.id.negative).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submit(0);
            }
        });
        rootView.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submit(1);
            }
        });
    }

    @Override
    protected void onGetData(OrderItemEntity orderItemEntity)
    {
        // A null minQty becomes -1 so unboxing cannot throw, and that value matches neither style.
        int type = orderItemEntity.minQty == null ? -1 : orderItemEntity.minQty;
        if (type == 0)
        {
            onShowInputStyle(orderItemEntity);
        } else if (type == 1)
        {
            onShowChooseStyle(orderItemEntity);
        }
    }
}

/*
 * Shows one date with arrows to step a day back or forward, and opens a calendar dialog when the
 * date text is tapped. The calendar field holds the current date: arrow taps and dialog picks both
 * end in onDateChosen, which stores the date, refreshes the text and notifies the listener. The
 * layout is inflated into the view during construction, while child lookup, click wiring and
 * dialog creation wait for onFinishInflate, so the view must itself be inflated from XML for them
 * to happen.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.dialog.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期左右选择的视图
 */
public class LeftRightDatePickerView extends RelativeLayout implements View.OnClickListener, CalendarDialog.DateSelectListener {
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView dayText;
    /**
     * Starts at the current date and time and changes only through the arrows or onDateChosen.
     */
    private Calendar calendar = Calendar.getInstance();
    private OnDatePickerSelectedListener selectedListener;
    private CalendarDialog datePicker;

    public LeftRightDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void updateDateText() {
        // Year, month and day with Chinese unit characters between them, month and day
        // zero-padded.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        dayText.setText(format.format(calendar.getTime()));
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_physical_common_view_left_right_date_picker, this, true);
    }

    private void moveToPreviousDay() {
        // Calendar.add carries across month and year ends, so stepping back from the first of a
        // month lands on the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Goes through the dialog callback with no dialog, so an arrow move notifies the listener
        // the same way a pick does.
        onDateChosen(calendar.getTime(), null);
    }

    private void moveToNextDay() {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        onDateChosen(calendar.getTime(), null);
    }

    private void showDatePicker() {
        // A tap while the dialog is open does nothing; otherwise the dialog is first set to the
        // shown date.
        if (!datePicker.isShowing()) {
            datePicker.setSelectedDate(calendar);
            datePicker.show();
        }
    }

    @Override
    public void onDateChosen(Date date, Dialog dialog) {
        // Also reached from the arrows with a null dialog, which this method does not use.
        calendar.setTime(date);
        updateDateText();
        if (null != selectedListener) {
            selectedListener.onDatePicked(date);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                showDatePicker();
                break;
            case R.id.iv_left:
                moveToPreviousDay();
                break;
            case R.id.iv_right:
                moveToNextDay();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftArrow = (ImageView) findViewById(R.id.iv_left);
        rightArrow = (ImageView) findViewById(R.id.iv_right);
        dayText = (TextView) findViewById(R.id.tv_day);
        updateDateText();

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        dayText.setOnClickListener(this);

        // Created once, after the text shows the calendar's date, with this view as its date
        // listener.
        datePicker = new CalendarDialog(getContext(), calendar);
        datePicker.setDateListener(this);
    }

    public void setOnDatePickerSelectedListener(OnDatePickerSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnDatePickerSelectedListener {
        void onDatePicked(Date date);
    }

}

/*
 * Shows a calendar picker in a dialog with no title bar, preselecting a stored date or the current
 * time when none is given. The selectable range runs from one year before to one year after the
 * moment the calendar is set up. setupCalendar runs from onCreate once the picker view exists, and
 * again from setSelectedDate. Before onCreate, setSelectedDate only stores the date. Tapping a
 * date passes it and this dialog to the registered listener, then closes the dialog if it is still
 * showing.
 */
package com.melmera.teldabex.phasetwo.physical.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.squareup.timessquare.CalendarPickerView;
import com.melmera.teldabex.R;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends Dialog implements CalendarPickerView.OnDateSelectedListener {

    private DateSelectListener listener;
    private CalendarPickerView calendarView;
    /**
     * Stays null until replaced with the current time by setupCalendar; the picker reads its time
     * when initialized.
     */
    private Calendar selectedDate;

    public interface DateSelectListener {
        /**
         * 在日期被选取时回调
         *
         * @param date 日期
         */
        void onDateChosen(Date date, Dialog dialog);
    }

    public CalendarDialog(Context context, Calendar selectedDate) {
        super(context);
        this.selectedDate = selectedDate;
    }

    /**
     * Safe to call before onCreate: the null date is filled in, but the picker is only initialized
     * once calendarView has been found.
     */
    private void setupCalendar() {
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        if (calendarView != null) {
            // Both bounds come from the current time at each call, so a year-long window on either
            // side of now, two years in all, is rebuilt every time the date changes.
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 1);
            Calendar start = Calendar.getInstance();
            start.add(Calendar.YEAR, -1);
            calendarView.init(start.getTime(), end.getTime()).withSelectedDate(selectedDate.getTime());
        }
    }

    public void setDateListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Calendar date) {
        selectedDate = date;
        setupCalendar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_physical_common_calendar_picker);
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
        setupCalendar();
        calendarView.setOnDateSelectedListener(this);
    }

    @Override
    public void onDateSelected(Date date) {
        if (listener != null) {
            listener.onDateChosen(date, CalendarDialog.this);
        }
        // The listener also receives the dialog and may close it itself, so dismiss is only called
        // when the dialog is still showing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onDateUnselected(Date date) {
    }
}

/*
 * Dialog that starts from a "year-month-day" string and, on OK, reports the chosen date to a
 * listener before closing. onCreate inflates the layout, finds the views, parses the start date
 * and then wires the picker and buttons. That order matters because the picker is initialized from
 * the parsed values. Months are kept 1-based in the fields and converted to and from the picker's
 * 0-based months.
 */
package com.melmera.teldabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.melmera.teldabex.R;

public class SetDayDialog extends Dialog
{
	
	 private DatePicker datePicker;
	private  String time;
	private Context context;
	private  Button ok;
	private  Button cancel;
	private  int yearInt=1990;
	private  int monthInt=1;
	private  int dayInt=1;
	private OnBirthDayCheckListener listener;
	/**
	 * 生日点击回调监听接口
	 */
	public interface OnBirthDayCheckListener
	{
		public void onFinish(int year, int month, int day);
	}

	/**
	 * Leaves listener null, so OK only dismisses the dialog.
	 */
	public SetDayDialog(Context context)
	{
		super(context);
		this.time = "";
		this.context = context;
	}
	
	public SetDayDialog(String time,Context context,OnBirthDayCheckListener listener, int themeResId)
	{
		super(context, themeResId);
		this.time=time;
		this.context = context;
		this.listener=listener;
	}
	
	private  void findViews(){
		datePicker =(DatePicker)findViewById(R.id.datepicker);
		ok =(Button)findViewById(R.id.btn_ok);
		cancel =(Button)findViewById(R.id.btn_cancel);
	}
	
	private  void initValue(){
		datePicker.setCalendarViewShown(false);
		// "2001-07-15" gives 2001, 7 and 15. Any other number of parts keeps 1990-01-01, and a
		// non-numeric part throws NumberFormatException.
		String [] times=time.split("-");
		if(times.length==3){
			yearInt=Integer.parseInt(times[0]);
			monthInt=Integer.parseInt(times[1]);
			dayInt=Integer.parseInt(times[2]);	
		}
	}
	
	private void setListener(){
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reports the last picked date, or the parsed or default one if the picker was
				// never changed, to the listener when one was given.
				if (listener != null) {
					listener.onFinish(yearInt,monthInt,dayInt);
				}
				dismiss();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// DatePicker months are 0-based, so one is subtracted here and added back in the change
		// callback.
		datePicker.init(yearInt, monthInt-1, dayInt, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				yearInt=year;
				monthInt=monthOfYear+1;
				dayInt=dayOfMonth;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.set_day_layout);
		findViews();
		initValue();
		setListener();

	}

	/**
	 * Empty override, so setTitle on this dialog shows nothing.
	 */
	@Override
	public void setTitle(CharSequence charSequence) {
	}
}

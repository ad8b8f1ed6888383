/*
 * Reads and writes StepData rows through ActiveAndroid: step counts are summed per date flag, and
 * batches are saved inside one transaction.
 */
package com.teldabex.app.libbusiness.data.db.mgr;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.teldabex.app.libbusiness.data.db.table.StepData;

import java.util.List;

public class StepMgr {
	
	public static int getStepByTime(String start, String end){
		return 0;
	}
	
	/**
	 * 根据日期查询步数
	 * 
	 * @param date
	 */
	public static int getStepByDate(String date){
		
		List<StepData> infos = new Select()
				.from(StepData.class).where("date_flag = ?", date)
				.execute();
		// All rows sharing the date flag are added together, so a date with no rows returns 0.
		int stepCount=0;
		if (null != infos) {
			for (StepData stepData : infos) {
				stepCount+=stepData.getStep();
			}
		}
		return stepCount;
	}
	
	public static void saveMore(List<StepData> stepDatas) {
		// If any save throws, endTransaction runs without the success mark, so the whole batch is
		// rolled back.
		ActiveAndroid.beginTransaction();
		try {
			for (StepData stepData : stepDatas) {
				stepData.save();
			}

			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}
}

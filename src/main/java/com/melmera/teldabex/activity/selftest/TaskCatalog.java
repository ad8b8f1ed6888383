/*
 * Holds a static catalog of exercise tasks in four categories, keyed 0 to 3 in tasksByCategory,
 * each task a title and a page URL on the static server. It also records which tasks were done
 * today in a static map from category-plus-URL keys to dates. That map is saved by Java
 * serialization to body_exercises_his.out in the app files directory. isDoneToday and
 * markDoneToday load the file lazily whenever the map is empty, and markDoneToday rewrites the
 * whole file after each mark.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Context;

import com.teldabex.app.libbusiness.common.config.UrlConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;

/**
 * 管理各项健康操类别及任务项
 */
public class TaskCatalog {
	/**
	 * Every task URL is UrlConfig.staticBase, then /static/app/task/, then a page name.
	 */
	private static final String taskBaseUrl = UrlConfig.staticBase + "/static/app/task/";
	private static TaskItem[] eyeTasks = { new TaskItem("眼保健操", taskBaseUrl + "task-eye.jsp"),
			new TaskItem("闭眼移动", taskBaseUrl + "task-eye-02.jsp"),
			new TaskItem("随机移动", taskBaseUrl + "task-eye-06.jsp"),
			new TaskItem("左右移动", taskBaseUrl + "task-eye-04.jsp"),
			new TaskItem("上下移动", taskBaseUrl + "task-eye-05.jsp"),
			new TaskItem("圆圈聚焦", taskBaseUrl + "task-eye-07.jsp"),
			new TaskItem("紧闭双眼", taskBaseUrl + "task-eye-01.jsp"),
			new TaskItem("两个物体", taskBaseUrl + "task-eye-03.jsp") };

	private static TaskItem[] earTasks = { new TaskItem("捏耳廓", taskBaseUrl + "task-ear-02.jsp"),
			new TaskItem("捏耳屏", taskBaseUrl + "task-ear-03.jsp"),
			new TaskItem("松耳廓", taskBaseUrl + "task-ear-05.jsp"),
			new TaskItem("拧耳朵", taskBaseUrl + "task-ear-04.jsp"),
			new TaskItem("拉耳廓", taskBaseUrl + "task-ear.jsp")
	};

	private static TaskItem[] pressureTasks = { new TaskItem("降压操", taskBaseUrl + "task.jsp") };

	private static TaskItem[] weightTasks = { new TaskItem("快速减肥操", taskBaseUrl + "task-fast.jsp"),
			new TaskItem("睡前减肥操", taskBaseUrl + "task-loss.jsp") };

	private static HashMap<Integer, TaskItem[]> tasksByCategory = new HashMap<Integer, TaskItem[]>();
	/**
	 * Set by getTasks to the last requested category.
	 */
	private static int currentCategory = 0;

	static {
		// Keys: 0 eye tasks, 1 ear tasks, 2 pressure tasks, 3 weight tasks; getTasks returns null
		// for any other key.
		tasksByCategory.put(0, eyeTasks);
		tasksByCategory.put(1, earTasks);
		tasksByCategory.put(2, pressureTasks);
		tasksByCategory.put(3, weightTasks);
	}

	public static class TaskItem {
		public String title;// 名称
		public String url;// android访问的链接

		public TaskItem(String title, String url) {
			this.title = title;
			this.url = url;

		}
	}

	// 保存今天做过的操
	private static HashMap<String, Date> lastDoneDates = new HashMap<String, Date>();

	/**
	 * A non-HashMap object gives an empty map. A missing file, ClassNotFoundException or
	 * IOException leaves the current map unchanged. The cast is unchecked, so entries are assumed
	 * to be String to Date.
	 */
	private static void loadDoneRecords(Context context) {
		final File localDir = context.getFilesDir();
		try {
			// android访问文件的过程
			FileInputStream file = new FileInputStream(localDir.getAbsolutePath()
					+ "/body_exercises_his.out");
			try {
				ObjectInputStream input = new ObjectInputStream(file);
				Object obj = input.readObject();
				if (obj instanceof HashMap<?, ?>) {
					lastDoneDates = (HashMap<String, Date>) obj;
				} else {
					lastDoneDates = new HashMap<String, Date>();
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				file.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 判断是否做过
	public static boolean isDoneToday(Context context, int cat, String uri) {

		// An empty map triggers a load, so while nothing is recorded the file is read again on
		// every call.
		if (lastDoneDates.size() == 0) {
			loadDoneRecords(context);
		}

		// 把标志跟uri加起来，拼接
		final String key = cat + uri;
		Date date = lastDoneDates.get(key);
		if (date != null) {
			Date today = new Date();
			// Compares year, month and day of month in the default time zone, so a mark made
			// yesterday at 23:59 no longer counts today.
			if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()
					&& date.getDate() == today.getDate()) {
				return true;
			} else {
				// Stale entries are removed only from memory; the file keeps them until
				// markDoneToday rewrites it.
				lastDoneDates.remove(key);
			}
		}
		return false;
	}

	/**
	 * Records that the exercise titled uri of category cat was done now, in memory and in the
	 * history file that loadDoneRecords reads.
	 */
	static void markDoneToday(Context context, int cat, String uri) {
		// Loading first keeps earlier marks from the file, which would otherwise be overwritten by
		// a map holding only the new entry.
		if (lastDoneDates.size() == 0) {
			loadDoneRecords(context);
		}
		lastDoneDates.put(cat + uri, new Date());
		try {
			// The whole map replaces the file; on IOException the mark still exists in memory for
			// this process.
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(
					context.getFilesDir().getAbsolutePath() + "/body_exercises_his.out"));
			try {
				output.writeObject(lastDoneDates);
			} finally {
				output.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the shared static array itself, so a caller's changes show in later calls.
	 */
	public static TaskItem[] getTasks(int category) {
		currentCategory = category;
		return tasksByCategory.get(category);
	}
}

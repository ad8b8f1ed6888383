package com.teldabex.app.libbusiness.common.net;

import android.util.Log;

import com.a.a.a.a;
import com.a.a.a.e;
import com.a.a.a.f;
import com.a.a.l;
import com.a.a.m;

/**
 * One shared instance holds the queue for the whole process.
 */
public class VolleyRequestQueue {

	private static VolleyRequestQueue instance;

	private m queue;

	private VolleyRequestQueue() {
	}

	public static VolleyRequestQueue getInstance() {
		if (instance == null) {
			instance = new VolleyRequestQueue();
		}

		return instance;
	}

	/**
	 * 加入任务队列，队列在第一次请求时创建并启动。
	 * 
	 * @param mark
	 *            用于取消任务的标记
	 */
	public <T> void add(l<T> request, String mark) {
		if (queue == null) {
			queue = new m(new f(),
					new a(new e()));
			queue.a();
		}

		// The same mark string is later passed to cancelAll to find this request.
		request.a((Object) mark);
		request.a(false);
		Log.d("VolleyRequestQueue", request.getClass().getName());

		queue.a(request);
	}

	/**
	 * 取消所有与指定mark标记相匹配的任务。
	 */
	public void cancelAll(String mark) {
		// Before the first add no queue exists, so this does nothing.
		if (queue != null) {
			queue.a(mark);
		}
	}
}

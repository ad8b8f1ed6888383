/*
 * Keeps one Volley queue for the whole app behind a lazily created singleton. The queue has no
 * response cache and a HurlStack network, and it is built and started on the first add, so
 * cancelAll before any add does nothing. Each request is tagged with its mark, so one cancelAll
 * drops every request sharing that mark.
 */
package com.teldabex.app.libbusiness.common.net;

import android.util.Log;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class VolleyRequestQueue {

	private static VolleyRequestQueue instance;

	private RequestQueue queue;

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
	public <T> void add(Request<T> request, String mark) {
		if (queue == null) {
			queue = new RequestQueue(new NoCache(),
					new BasicNetwork(new HurlStack()));
			queue.start();
		}

		request.setTag(mark);
		request.setShouldCache(false);
		Log.d("VolleyRequestQueue", request.getClass().getName());

		queue.add(request);
	}

	/**
	 * 取消所有与指定mark标记相匹配的任务。
	 */
	public void cancelAll(String mark) {
		if (queue != null) {
			queue.cancelAll(mark);
		}
	}
}

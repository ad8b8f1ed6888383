/*
 * Takes a string from c_2.w on the owner's field and, when non-empty, hands it on.
 */
package com.mob.a;

import android.text.TextUtils;

class g implements Runnable {

	final f_2 a;

	g(f_2 owner) {
		a = owner;
	}

	@Override
	public void run() {
		String content = c_2.w(a.a);
		if (!TextUtils.isEmpty(content)) {
			c_2.access$4500(content);
			c_2.x(a.a);
		}
	}

}

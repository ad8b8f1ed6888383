/*
 * Gets the owner's list and, if non-empty and accepted, passes it on.
 */
package com.mob.a;

import java.util.ArrayList;

class k implements Runnable {

	final i a;

	k(i owner) {
		a = owner;
	}

	@Override
	public void run() {
		ArrayList items = a.b();
		if (items.size() > 0 && i.access$4400(a, items)) {
			i.access$4600(a, items);
		}
	}

}

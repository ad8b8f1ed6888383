/*
 * An Entity with one integer count that starts at zero.
 */
package com.teldabex.app.libbusiness.common.pojo.index;

public class CountEntity extends Entity {
	public int count = 0;
}

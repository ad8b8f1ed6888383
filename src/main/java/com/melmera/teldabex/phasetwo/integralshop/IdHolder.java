/*
 * Holds a boxed Long id that getValue returns as is, possibly null.
 */
package com.melmera.teldabex.phasetwo.integralshop;

public class IdHolder {
	private Long id;
	
	public Long getValue() { return id; }
}

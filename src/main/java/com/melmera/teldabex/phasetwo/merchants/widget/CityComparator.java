/*
 * Raw Comparator that casts both arguments to CityItem and orders them by catalog string;
 * compareCities tests equality before the two marker checks, so two items that both have "#" or
 * both have "@" compare as 0.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import java.util.Comparator;

public class CityComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareCities((CityItem) o1, (CityItem) o2);
	}

	public int compareCities(CityItem k1, CityItem k2) {
		// "@" 排最后，"#" 排最前，其余按字母顺序

		String c1 = k1.getCatalog();
		String c2 = k2.getCatalog();

		if (c1.equals(c2))
			return 0;

		if (c1.equals("@") || c2.equals("#"))
			return 1;
		if (c1.equals("#") || c2.equals("@"))
			return -1;

		return c1.compareTo(c2);
	}
}

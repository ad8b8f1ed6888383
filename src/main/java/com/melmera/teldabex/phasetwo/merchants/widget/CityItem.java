/*
 * Plain holder for one city row: a display name, a catalog string that CityComparator sorts by and
 * CityListAdapter groups by, and an attached Entity.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import com.teldabex.app.libbusiness.common.model.Entity;

public class CityItem {

	private String name;
	private String catalog;
	private Entity info;

	public Entity getInfo() {
		return info;
	}

	public void setInfo(Entity info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getCatalog() {
		return catalog;
	}
}

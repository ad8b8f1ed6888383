/*
 * Name and value string pair whose index starts at 0 and is set separately.
 */
package com.teldabex.app.libbusiness.common.model;

/**
 * 键值对
 */
public class NamedValue {

    public String name;
    public String value;
    public int index;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

}

/*
 * Mutable holder for one label string, null until setLabel is called.
 */
package com.teldabex.app.libbusiness.common.model;

public class LabelHolder {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

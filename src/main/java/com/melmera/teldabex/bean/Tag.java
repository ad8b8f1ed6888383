/*
 * Holds a single public text string, set through the constructor.
 */
package com.melmera.teldabex.bean;

public class Tag {
    public String text;

    public Tag(String text) {
        this.text = text;
    }
}

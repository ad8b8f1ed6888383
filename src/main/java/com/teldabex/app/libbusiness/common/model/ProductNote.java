/*
 * Adds a single text note to the fields Entity already provides.
 */
package com.teldabex.app.libbusiness.common.model;

public class ProductNote extends Entity {

    public String text;
}

/*
 * Declares a callback with one method for success and one for failure.
 */
package com.teldabex.app.libbusiness.common.utils;

public interface IThridBack {

    public void callSuccess();

    public void failed();
}

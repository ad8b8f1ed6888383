/*
 * Holds a listener interface that receives a request's result as a string.
 */
package com.zenrotix.mvp.prefs;

public class Callbacks {
    public interface RequestListener{
        void onRequestComplete(String result);
    }
}

/*
 * Mutable holder for two public flags, visible and enabled, both false initially.
 */
package com.melmera.teldabex.bean;

public class ViewState {
    public boolean visible;
    public boolean enabled;
    
}

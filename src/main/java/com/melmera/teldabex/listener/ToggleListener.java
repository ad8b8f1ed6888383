/*
 * Single callback that reports whether something is now expanded or collapsed.
 */
package com.melmera.teldabex.listener;

public interface ToggleListener {
    public void onToggle(boolean expanded);  
}

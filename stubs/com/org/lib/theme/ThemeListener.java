// Stand-in for com.org.lib.theme.ThemeListener (outside module, not served by a registry): a view told which skin is in use, the same calls as ThemeCallback.
package com.org.lib.theme;

public interface ThemeListener extends ThemeCallback {
}

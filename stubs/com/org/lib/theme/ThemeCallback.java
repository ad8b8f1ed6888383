// Stand-in for com.org.lib.theme.ThemeCallback (outside module, not served by a registry): a screen told which skin is in use.
package com.org.lib.theme;

public interface ThemeCallback {
    void themDefault();

    void themGreen();

    void themRed();
}

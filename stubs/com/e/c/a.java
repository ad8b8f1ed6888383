// Stand-in for the unidentified obfuscated module com.e.c.a (outside code, not served by a registry): its start-up hook, which has no work to do here.
package com.e.c;

import android.app.Application;

public final class a {

    private a() {
    }

    /** Called once from Application.onCreate. */
    public static void a(Application application) {
    }
}

// Stand-in for the unidentified obfuscated helper com.f.f.a (outside code, not served by a registry): called when the circle tab opens, with nothing to do here.
package com.f.f;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static void a(Activity activity, String value) {
    }
}

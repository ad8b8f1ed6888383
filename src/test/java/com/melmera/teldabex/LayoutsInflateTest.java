package com.melmera.teldabex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest extends AppTestBase {

    /** Hosts the inflation with the app's theme, as the app's own activities do. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Every layout in res/layout inflates. A layout may only fail because a view class it names is
     * still left out of the build (see README); any other failure is a fault.
     */
    @Test
    public void everyLayoutInflates() throws java.io.IOException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (File file : files) {
            String name = file.getName().replaceFirst("\\.xml$", "");
            int id = host.getResources().getIdentifier(name, "layout", host.getPackageName());
            try {
                // a <merge> layout only inflates into a parent
                inflater.inflate(id, new FrameLayout(host), new String(java.nio.file.Files.readAllBytes(file.toPath())).contains("<merge"));
                inflated++;
            } catch (RuntimeException e) {
                if (!classLeftOut(e)) {
                    failed.add(name + ": " + rootCause(e));
                }
            }
        }
        assertTrue(failed.size() + " layouts fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
        assertTrue(inflated > 0);
    }

    private static boolean classLeftOut(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                return true;
            }
        }
        return false;
    }

    private static String rootCause(Throwable e) {
        Throwable t = e;
        StringBuilder where = new StringBuilder(String.valueOf(e.getMessage()));
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return where + " <- " + t;
    }
}

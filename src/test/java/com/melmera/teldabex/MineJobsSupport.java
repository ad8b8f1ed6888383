package com.melmera.teldabex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melmera.teldabex.activity.MainActivity;

import org.robolectric.Robolectric;

import static com.melmera.teldabex.HealthJobsSupport.settle;
import static com.melmera.teldabex.HealthJobsSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the points, wallet and "Mine" job tests: reach a screen the way the app opens it. */
public final class MineJobsSupport {

    private MineJobsSupport() {
    }

    /** The home screen's "Mine" tab, then the entry with this id; the screen it opens. */
    public static <T extends Activity> T openFromMine(Class<T> screen, int entry) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> false);
        View mine = withText(main.findViewById(R.id.cl_main), "我的");
        while (!mine.isClickable()) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        settle(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return follow(main, screen);
    }

    /** The screen `from` opened, built from the intent the app made (other starts on the way are passed over). */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(screen.getName(), next[0] == null || next[0].getComponent() == null ? null : next[0].getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next[0]).setup().get();
        settle(() -> false);
        return opened;
    }
}

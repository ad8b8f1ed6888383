/*
 * A Robolectric check that the city the user chose and the current city are kept apart in the
 * preferences, and that nothing counts as saved until a city is chosen.
 */
package com.teldabex.app.libbusiness.data.local;

import android.app.Application;

import com.teldabex.app.libbusiness.common.entity.city.CityInfo;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityManagerTest {

    @Test
    public void savedCityIsNoneUntilTheUserChoosesOne() {
        Application app = RuntimeEnvironment.getApplication();
        // With no city chosen yet, the saved city is null.
        assertNull(CityManager.getSavedCityInfo(app));

        SharePreference.updateChooseCity(app, 4524157L, "深圳");
        // The current city is stored separately and must not replace the chosen one.
        SharePreference.updateCurrentCity(app, 100L, "广州");

        CityInfo saved = CityManager.getSavedCityInfo(app);
        // The saved city is the chosen one, not the current one.
        assertEquals(Long.valueOf(4524157L), saved.cityId);
        assertEquals("深圳", saved.cityName);
        assertEquals("广州", CityManager.getCurrentCity(app).cityName);
    }
}

/*
 * Checks that AppSettings persists values. Values are written, then restartProcess clears every
 * static MutableLiveData field of AppSettings by reflection, so reads afterwards must come from
 * the preferences file. The test also checks that each LiveData is refilled from that file and
 * that a later setter updates it again. Other tests cover the list-to-string form of the city list
 * and the locale-based defaults filled on first start. setUp clears the LiveData before each test,
 * so no test sees values left in memory by another.
 */
package com.jalreren.tool.apps.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Before
    public void setUp() throws Exception {
        restartProcess();
    }

    /**
     * What a new process holds: AppSettings' LiveData holders empty (unset, as LiveData starts, without
     * notifying observers other screens left), only the preferences file left.
     */
    private static void restartProcess() throws Exception {
        // mData and NOT_SET are private fields of androidx LiveData, so this depends on those
        // names.
        Field data = LiveData.class.getDeclaredField("mData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        data.setAccessible(true);
        notSet.setAccessible(true);
        for (Field field : AppSettings.class.getDeclaredFields()) {
            if (MutableLiveData.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                // get(null) reads static fields only. Writing mData directly leaves LiveData's
                // version counter unchanged, unlike setValue.
                data.set(field.get(null), notSet.get(null));
            }
        }
    }

    @Test
    public void settingsAreReadBackAfterARestartAndSeenByTheirLiveData() throws Exception {
        AppSettings s = AppSettings.INSTANCE;
        s.setTempUnitType(1);
        s.setWindUnitType(2);
        s.setNotificationOpen(false);
        s.setSelectStyle(3);
        s.setSelectedLocalKey("101924");
        s.setLastLocalKey("102844");
        // Widget location keys are stored per widget id, here 7.
        AppSettings.Companion.setWidgetLocationKey(7, "106577");
        AppSettings.RateMe.INSTANCE.setLastestRateTime(1234L);
        AppSettings.RateMe.INSTANCE.setRateFiveStar(true);
        AppSettings.Launch.INSTANCE.addLaunchCount();
        // Two calls, so the launch count read back after the restart must be 2.
        AppSettings.Launch.INSTANCE.addLaunchCount();

        restartProcess();

        assertEquals(1, s.getTempUnitType());
        // The LiveData was cleared, so this value was loaded from the preference written before
        // the restart.
        assertEquals(Integer.valueOf(1), s.getTempUnitLiveData().getValue());
        assertEquals(Integer.valueOf(2), s.getWindUnitLiveData().getValue());
        assertEquals(Boolean.FALSE, s.getNotificationLiveData().getValue());
        // The value written with setSelectStyle must come back from getNotificationTheme.
        assertEquals(3, s.getNotificationTheme());
        assertEquals("101924", s.getSelectedLocalKeyLiveData().getValue());
        assertEquals("101924", s.getPagePositionKey());
        assertEquals("102844", s.getLastLocalKey());
        assertEquals("106577", s.getWidgetLocationKey(7));
        // Written through RateMe and read back through Rate, so both must use the same stored
        // values.
        assertTrue(AppSettings.Rate.INSTANCE.hasRated());
        assertTrue(AppSettings.Rate.INSTANCE.hasShownRate());
        assertEquals(1234L, AppSettings.Rate.INSTANCE.getLastRateTime());
        assertEquals(2, AppSettings.Launcher.getEnterAppTimes());
        assertEquals(2, AppSettings.Companion.getLaunchCount());

        s.setTempUnitType(0);
        // After the restart, a setter must still push its new value to the LiveData.
        assertEquals(Integer.valueOf(0), s.getTempUnitLiveData().getValue());
    }

    @Test
    public void cityListRoundTripsThroughItsStoredString() {
        AppSettings.Cities.INSTANCE.setCityList(Arrays.asList("101924", "102844", "106577"));
        assertEquals(Arrays.asList("101924", "102844", "106577"), AppSettings.Cities.INSTANCE.getCityList());
        // "a;;b;" gives a, an empty string and b: an inner empty entry is kept, and the trailing
        // separator adds none.
        assertEquals(Arrays.asList("a", "", "b"), AppSettings.INSTANCE.stringToList("a;;b;"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void firstStartFillsOnlyUnsetUnitsFromTheLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            AppSettings s = AppSettings.INSTANCE;
            // Set before settingInit, so init must keep it. The units still unset take the en-US
            // values asserted below.
            s.setWindUnitType(3);
            s.settingInit();
            assertEquals(1, s.getTempUnitType());
            assertEquals(3, s.getWindUnitType());
            assertEquals(1, s.getDateFormatType());
            assertEquals(2, s.getPrecipitationType());
            // Only checks that the time format is no longer -1, not which value it got.
            assertFalse(s.getTimeFormatType() == -1);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void firstStartWithALocaleWithoutCountryKeepsTheGenericPrecipitationUnit() {
        // "de" has no country, and precipitation reads 1 without settingInit being called.
        assertEquals("", Locale.getDefault().getCountry());
        assertEquals(1, AppSettings.INSTANCE.getPrecipitationType());
    }
}

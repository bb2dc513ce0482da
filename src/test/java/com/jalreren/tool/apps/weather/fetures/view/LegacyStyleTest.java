/*
 * Drives the personalise screen's three tabs in one test: an icon style, a widget pin and a
 * notification style. page switches the view pager to a tab, idles so the tab's fragment exists,
 * and lays the tab's grid out so its children can be clicked. applyInDialog confirms the latest
 * dialog through its rate_dialog_rate button. The icon and notification choices take effect only
 * after that confirmation, while the pin request is answered by the shadow widget manager.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherWidgetTransparent;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFHomeActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.widget.WidgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Personalise: the icon styles, the widgets to pin and the notification styles. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStyleTest {

    private static RecyclerView page(WidgetActivity activity, int tab) {
        ViewPager pages = activity.findViewById(R.id.fragment_widget_viewPager);
        pages.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the tab's view by child index, which relies on the pager's children being in tab
        // order.
        RecyclerView grid = (RecyclerView) pages.getChildAt(tab).findViewById(R.id.fragment_widget_recycler);
        // measure(0, 0) passes unspecified specs, so the grid sizes to its content before the
        // fixed 1000 by 2000 layout.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid;
    }

    private static void applyInDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's confirm button has the id rate_dialog_rate.
        dialog.findViewById(R.id.rate_dialog_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconStyleWidgetPinAndNotificationStyle() {
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();

        // The third icon style; once confirmed it is saved under LAST_SELECT_ICONS_STYLE.
        page(activity, 0).getChildAt(2).performClick();
        applyInDialog();
        assertEquals("weather_forecast_icons_line", PrefsHelper.getString(activity, "LAST_SELECT_ICONS_STYLE", null));

        // Reports pin support, so the first widget in tab 1 asks to pin a
        // WFWeatherWidgetTransparent.
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true);
        page(activity, 1).getChildAt(0).performClick();
        ComponentName transparent = new ComponentName(activity, WFWeatherWidgetTransparent.class);
        // The shadow manager places the pinned widget at once, so one id exists for that provider.
        assertEquals(1, AppWidgetManager.getInstance(activity).getAppWidgetIds(transparent).length);
        // the launcher answers through the callback, which opens the legacy home
        assertEquals(WFHomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The second notification style; once confirmed it sets cache status type 2.
        page(activity, 2).getChildAt(1).performClick();
        applyInDialog();
        assertEquals(2, AppSettings.CacheStatus.getType());
    }
}

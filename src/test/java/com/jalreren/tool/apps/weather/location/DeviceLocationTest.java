/*
 * Checks that location lookups end empty, rather than failing or hanging, when no location can be
 * had. One test turns off every provider with fine location granted and subscribes to the chained
 * WFRxLocate source. The other uses WFAndroidLocateObservable with no permission granted. Both
 * wait at most two seconds for the source to end and expect completion with no values.
 */
package com.jalreren.tool.apps.weather.location;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/** Device location: the chained location sources and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {

    @Test
    public void endsEmptyWhenNoProviderIsEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Turns off every provider the manager knows, so each chained source has nothing to read.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        TestObserver<Location> observer = WFRxLocate.INSTANCE.location(app).test();
        // The fused sources answer on the main looper, as the play services client does.
        shadowOf(Looper.getMainLooper()).idle();
        // A bounded wait: a source that never ends fails the completion check after two seconds
        // instead of blocking the run.
        observer.awaitDone(2, TimeUnit.SECONDS);
        observer.assertComplete().assertNoValues();
    }

    @Test
    public void withoutPermissionEndsEmpty() {
        // No permission is granted in this test, so the observable is subscribed to without
        // location access.
        TestObserver<Location> observer = new WFAndroidLocateObservable(RuntimeEnvironment.getApplication()).test();
        observer.awaitDone(2, TimeUnit.SECONDS);
        observer.assertComplete().assertNoValues();
    }
}

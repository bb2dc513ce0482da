/*
 * Checks how EventCode posts on RxBus reach a listener composed with Live.bindLifecycle while the
 * test drives a lifecycle by hand. The listener receives posts while STARTED. While CREATED it
 * receives nothing and only the latest post is held. That post is delivered on RESUMED, and
 * nothing arrives after DESTROYED. Owner is a bare LifecycleOwner whose registry the test sets
 * directly, with no activity behind it.
 */
package com.jalreren.tool.apps.weather.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxBus;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void aPostedCodeReachesItsListenerOnlyWhileTheLifecycleAllows() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        List<Integer> received = new ArrayList<>();
        RxBus.INSTANCE.toObservable(EventCode.class)
                .compose(Live.Companion.bindLifecycle(owner))
                .subscribe(event -> received.add(event.getCode()));

        // The drawer posts "resume" once the location permission is granted; the pager listens for bindLocation.
        RxBus.INSTANCE.post(new EventCode(EventCode.Companion.getResume()));
        assertEquals(1, received.size());
        // The code received differs from the code posted, so a mapping happens between post and
        // listener.
        assertEquals(EventCode.Companion.getBindLocation(), (int) received.get(0));

        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        RxBus.INSTANCE.post(new EventCode(EventCode.Companion.getCodeRefresh()));
        RxBus.INSTANCE.post(new EventCode(EventCode.RefreshSource.weatherLoaded()));
        // CREATED is below STARTED, so both posts are held back.
        assertEquals(1, received.size());

        // Back in view: only the latest code held while stopped is delivered.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        assertEquals(2, received.size());
        // Of the two held posts, only the later one, weatherLoaded, arrives; the refresh code is
        // dropped.
        assertEquals(EventCode.RefreshSource.weatherLoaded(), (int) received.get(1));

        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        RxBus.INSTANCE.post(new EventCode(EventCode.Companion.getRefreshLocations()));
        assertEquals(2, received.size());
        // refreshLocations equals codeRefresh, so the destroyed-state post is a code the listener
        // already saw held back; it still must not arrive.
        assertTrue(EventCode.Companion.getRefreshLocations() == EventCode.Companion.getCodeRefresh());
    }
}

/*
 * Requests one position from the Tencent location SDK on the main-thread worker and emits it as an
 * Android Location. The listener handles only the first callback. On success it emits the new fix.
 * Otherwise it falls back to the manager's last known location, or completes empty when there is
 * none. Either way it then removes itself. fromContext maps errors to an empty stream.
 */
package com.jalreren.tool.apps.weather.utils.rxjava.subscribe;

import android.content.Context;
import android.location.Location;

import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TencentLocOnSubscribe implements ObservableOnSubscribe<Location> {

    private Context context;

    public TencentLocOnSubscribe(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public static Observable<Location> fromContext(Context context) {
        return Observable.create(new TencentLocOnSubscribe(context)).onErrorResumeNext(Observable.<Location>empty());
    }

    @Override
    public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
        // Completes at once when the subscriber is gone or the context is null, so no updates are
        // requested.
        if (emitter.isDisposed() || context == null) {
            emitter.onComplete();
            return;
        }

        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                // The manager is obtained from WeatherApplication.getInstance() rather than the
                // stored context. The context field only gates whether subscribe proceeds.
                TencentLocationManager locationManager = TencentLocationManager.getInstance(WeatherApplication.getInstance());
                // The listener stays registered until removeUpdates below, which follows the first
                // callback.
                locationManager.requestLocationUpdates(
                        TencentLocationRequest.create(),
                        new TencentLocationListener() {
                            @Override
                            public void onLocationChanged(TencentLocation location, int error, String reason) {
                                Logger.log("闪屏定位错误测试", "TencentLocation：error:" + error + "reason:" + reason);
                                if (error == TencentLocation.ERROR_OK) {
                                    Logger.log("LocationOrder", "tencentLocation");

                                    // Only latitude and longitude are copied. The provider name is
                                    // empty, and time and accuracy are unset.
                                    Location location1 = new Location("");
                                    location1.setLatitude(location.getLatitude());
                                    location1.setLongitude(location.getLongitude());
                                    emitter.onNext(location1);
                                    emitter.onComplete();
                                    Logger.log("闪屏定位错误测试", "TencentLocation：error:" + error + "reason:" + reason);
                                } else if (locationManager.getLastKnownLocation() != null) {
                                    Location location1 = new Location("");
                                    location1.setLatitude(locationManager.getLastKnownLocation().getLatitude());
                                    location1.setLongitude(locationManager.getLastKnownLocation().getLongitude());
                                    emitter.onNext(location1);
                                    emitter.onComplete();
                                } else {
                                    emitter.onComplete();
                                }
                                // Unregisters after the first callback on every branch, so each
                                // subscription gets at most one location and one completion.
                                locationManager.removeUpdates(this);
                            }

                            @Override
                            public void onStatusUpdate(String name, int status, String desc) {
                            }
                        });
            }
        });
    }
}

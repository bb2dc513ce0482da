/*
 * Obtains a single position from the Baidu location SDK and emits it as an Android Location. The
 * client is created and started on the main-thread worker with the options from
 * createLocationOption. Its listener handles only the first callback: it emits the coordinates
 * when the result is not one of three error types and lies inside China. It then completes and
 * stops the client.
 */
package com.jalreren.tool.apps.weather.utils.rxjava.subscribe;

import android.content.Context;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.common.utils.MoonPhaseUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BaiduLocOnSubscribe implements ObservableOnSubscribe<Location> {

    private Context context;

    public BaiduLocOnSubscribe(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * A null context produces an instance whose context stays null, so subscribe completes at once
     * without touching the SDK.
     */
    public static Observable<Location> fromContext(Context context) {
        return Observable.create(new BaiduLocOnSubscribe(context)).onErrorResumeNext(Observable.<Location>empty());
    }

    /**
     * Asks for battery-saving mode without address, description, direction or altitude. POI
     * results are still requested. setIgnoreKillProcess(true) leaves the SDK's separate process
     * running when the client stops.
     */
    public LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
//设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
//设置是否需要地址信息
        option.setIsNeedAddress(false);
//设置是否需要位置描述信息
        option.setIsNeedLocationDescribe(false);
//设置是否需要设备方向结果
        option.setNeedDeviceDirect(false);
//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);
//定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(false);
//设置是否需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
//设置是否需要海拔信息
        option.setIsNeedAltitude(false);
        return option;
    }

    @Override
    public void subscribe(ObservableEmitter<Location> emitter) throws Exception {

        // Completes immediately when the subscriber is already gone or there is no context, so no
        // client is started.
        if (emitter.isDisposed() || context == null) {
            emitter.onComplete();
            return;
        }

        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                LocationClient mLocationClient = new LocationClient(context);
                mLocationClient.setLocOption(createLocationOption());
                // The listener closes over both the emitter and the client, which lets it shut the
                // client down from inside the callback.
                BDLocationListener bdLocationListener = new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location != null) {
                            // Any type other than these three error codes counts as success, so
                            // other non-fix result types also pass this check.
                            boolean success = location.getLocType() != BDLocation.TypeServerError
                                    && location.getLocType() != BDLocation.TypeCriteriaException
                                    && location.getLocType() != BDLocation.TypeNetWorkException;
                            if (success) {
                                Logger.log("LocationOrder", "baiduLocation");
                                // The new Location carries only latitude and longitude. The
                                // provider name is empty, and time and accuracy are unset.
                                Location location1 = new Location("");
                                location1.setLatitude(location.getLatitude());
                                location1.setLongitude(location.getLongitude());
                                try {
                                    // Fixes outside China are dropped. An exception from the check
                                    // is swallowed, and the stream still completes below.
                                    if (MoonPhaseUtils.isInChina(location1.getLatitude(), location1.getLongitude())) {
                                        emitter.onNext(location1);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Completes after the first callback whatever its result. It then
                        // unregisters the listener and stops the client, so later updates are not
                        // delivered to this subscription.
                        emitter.onComplete();
                        mLocationClient.unRegisterLocationListener(this);
                        mLocationClient.stop();
                    }
                };
                mLocationClient.registerLocationListener(bdLocationListener);
                mLocationClient.start();
            }
        });
    }
}

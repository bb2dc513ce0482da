/*
 * Estimates the position from the device's public IP address. A GET request goes to the ip-api.com
 * JSON endpoint on a new thread, and Gson maps the body to IpLocationResponse. Its latitude and
 * longitude are emitted as one Location. A non-200 status or any failure in connecting, reading or
 * parsing makes the stream complete without a value, and the connection is always disconnected.
 * readStream turns the response body into one trimmed string.
 */
package com.jalreren.tool.apps.weather.utils.rxjava.subscribe;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.jalreren.tool.apps.weather.common.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class IPLocationOnSubscribe implements ObservableOnSubscribe<Location> {

    private Context context;

    public IPLocationOnSubscribe(Context context) {
        if(context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public static Observable<Location> fromContext(Context context) {

        return Observable.create(new IPLocationOnSubscribe(context)).onErrorResumeNext(Observable.<Location>empty());
    }

    @Override
    public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
        // Unlike the other early exits in this package, this return sends no onComplete or
        // onError, so the stream stays open.
        if(emitter.isDisposed() || context == null) {
            return;
        }

        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                // The request runs on a separate thread because network I/O on Android's main
                // thread throws NetworkOnMainThreadException.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection conn = null;
                        try {
                            URL url = new URL("http://ip-api.com/json/");//ip地址数据源url

                            conn = (HttpURLConnection) url.openConnection();

                            conn.setRequestMethod("GET");//设置请求方式为get请求

                            conn.connect();//连接

                            int code = conn.getResponseCode();//返回码200为请求成功

                            // Only status 200 is parsed. For example, a 403 or 500 completes the
                            // stream empty.
                            if (code == 200) //如果返回码为200，说明请求成功，得到服务器返回的响应
                            {
                                InputStream is = conn.getInputStream();

                                // When reading fails, readStream returns null. Gson's
                                // fromJson(null) returns null, so the getLatitude call below
                                // throws and the catch completes the stream.
                                String text = readStream(is);
                                is.close();

                                Logger.log("IPLocation", "IPLocation" + text);

                                Gson gson = new Gson();
                                IpLocationResponse ipInfo = gson.fromJson(text, IpLocationResponse.class);

                                Location location = new Location("");
                                location.setLatitude(ipInfo.getLatitude());
                                location.setLongitude(ipInfo.getLongitude());
                                emitter.onNext(location);
                                emitter.onComplete();

                            } else {
                                emitter.onComplete();
                            }

                        } catch (Throwable e) {
                            // Failures in connecting, reading or parsing are printed, and the
                            // stream then completes without a value.
                            e.printStackTrace();
                            emitter.onComplete();
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Reads the stream as UTF-8 and appends lines without separators, then trims the result. For
     * example, the body "{\"lat\":1}\n" becomes "{\"lat\":1}". Any read error is printed and null
     * is returned. The caller closes the stream, not this method.
     */
    public String readStream(InputStream is) {

        String result = null;

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));

            String line;

            StringBuilder sb = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            result = sb.toString().trim();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }
}

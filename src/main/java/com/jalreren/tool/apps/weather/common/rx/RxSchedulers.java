package com.jalreren.tool.apps.weather.common.rx;

import app.rx.SchedulerTransformers;

import io.reactivex.ObservableTransformer;

/** The legacy code's name for the app's io-then-main-thread transformer. */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return SchedulerTransformers.INSTANCE.io2();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }
}

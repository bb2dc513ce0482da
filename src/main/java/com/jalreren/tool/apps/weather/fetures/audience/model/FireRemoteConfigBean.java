/*
 * Holds the remote configuration values: feature switches, splash and interstitial settings, API
 * and password keys, ad slot settings and rate-dialog rules. Ad and rating settings are grouped
 * into nested classes, so they form one Serializable tree.
 */
package com.jalreren.tool.apps.weather.fetures.audience.model;

import java.io.Serializable;

/**
 * @desc 远程配置文件对象
 */
public class FireRemoteConfigBean implements Serializable {
    private boolean diffUser; // 是否是新用户版本
    public int enableRadar; // 是否显示雷达
    public int weatherSplashAD;
    public int newUserSplashAD;
    public int openSecondPageIntistial;
    public int secondPageDay, secondPageHour, secondPageSearch, secondPageTheme;
    public int secondPageAlert;
    public int showExitDialog;
    public String WEATHER_API_KEY; // old api key
    public String NEW_WEATHER_API_KEY; // new api key
    public String PASSWORD_KEY; // 加密秘钥
    public int openIAPDialog;
    public long twoInterstitialTime; // 两个插屏秒差
    public RemoteConfigAdBean configAdBean; // 广告配置文件
    public RateUsBean appStoreStar;

    /**
     * These are inner, non-static classes, so each instance needs an enclosing
     * FireRemoteConfigBean. The same item type describes each of the six named ad slots.
     */
    public class RemoteConfigAdBean implements Serializable {
        public RemoteConfigAdItemBean enterApp, secondPage, nativeOne, nativeTwo, nativeSecondPage, nativeAddPage;
        public float lowTime, highTime;
    }


    public class RemoteConfigAdItemBean implements Serializable {
        public String admobAudience, facebookAudience;
        public int showTimesInDay;
        public int openTimesInDay;
    }

    // 评分弹窗配置
    public class RateUsBean implements Serializable {
        public int firstDayCount; // 第一次弹出需要天数
        public int intervalTime; // 前一次五星之后的间隔天数
        public int maxShowTimes; // 次数
    }
}

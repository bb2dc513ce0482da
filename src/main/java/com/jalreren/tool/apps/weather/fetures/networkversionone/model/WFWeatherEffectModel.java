/*
 * Immutable holder for three Android resource IDs, a weather effect resource, a background color
 * and an image, set once in the constructor; despite its name, imgPath holds an @AnyRes ID, not a
 * file path.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorRes;

public class WFWeatherEffectModel {

    @AnyRes
    private int effectRawID;
    @ColorRes
    private int effectBgColorID;
    @AnyRes
    private int imgPath;

    public WFWeatherEffectModel(int effectRawID, int effectBgColorID, int imgPath) {
        this.effectRawID = effectRawID;
        this.effectBgColorID = effectBgColorID;
        this.imgPath = imgPath;
    }

    public int getEffectRawID() {
        return effectRawID;
    }

    public int getEffectBgColorID() {
        return effectBgColorID;
    }

    public int getImgPath() {
        return imgPath;
    }
}

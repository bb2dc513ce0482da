package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import androidx.annotation.l0;
import androidx.annotation.m_2;

/**
 * Holds three resource ids fixed at construction, with getters only and no setters.
 */
public class WFWeatherEffectModel {

    @l0
    private int effectRawID;
    @m_2
    private int effectBgColorID;
    @l0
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

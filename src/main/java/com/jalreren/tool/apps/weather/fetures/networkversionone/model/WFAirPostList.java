/*
 * Wraps a list of WFAirPortModel with freshness rules built on BaseModel. Data for which
 * isFromNetwork is true never expires; other data expires once more than 720,000,000 ms (200
 * hours) separate now from createTime. setData builds an instance that holds the caller's list
 * itself.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionone.model;

import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

import java.util.List;

public class WFAirPostList extends BaseModel {

    protected static final long DEFUALT_VAILD_DATA_TIME = 720000000L ;

    private List<WFAirPortModel> airPortModels ;

    public static WFAirPostList setData(List<WFAirPortModel> models){
        WFAirPostList list = new WFAirPostList() ;
        list.airPortModels = models ;
        return list ;
    }

    public List<WFAirPortModel> getAirPortModels() {
        return airPortModels;
    }

    public void setAirPortModels(List<WFAirPortModel> airPortModels) {
        this.airPortModels = airPortModels;
    }

    public boolean isVaild() {
        // Returns true only for a non-null, non-empty list.
        return airPortModels == null || airPortModels.isEmpty() ? false : true;
    }

    @Override
    public boolean isExpire() {
        if(isFromNetwork()) return false ;
        // Because of Math.abs, data whose createTime lies more than 200 hours in the future also
        // counts as expired.
        return Math.abs(System.currentTimeMillis() - createTime) > provideDataVaildTime() ;
    }

    public List<WFAirPortModel> unWrap() {
        return airPortModels;
    }


    @Override
    public long provideDataVaildTime() {
        return DEFUALT_VAILD_DATA_TIME;
    }

}

/*
 * Wraps a list of WFHourlyModel so it can be handled as a BaseModel that carries a source type.
 * wrap stores the given list reference and unWrap hands the same reference back, so changes made
 * through one are seen through the other.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.forecast.WFHourlyModel;

import java.util.List;

import org.simpleframework.xml.Transient;

public class WFHourlyCastList extends BaseModel implements SourceTypeHolder {
    private List<WFHourlyModel> list;

    @Transient
    private transient int sourceType;

    public WFHourlyCastList() {
    }

    public static WFHourlyCastList wrap(List<WFHourlyModel> list) {
        WFHourlyCastList r = new WFHourlyCastList();
        r.list = list;
        return r;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns false for both a null and an empty list, e.g. wrap(new ArrayList<>()).isVaild() is
     * false.
     */
    public boolean isVaild() {
        return null != list && !list.isEmpty();
    }

    public List<WFHourlyModel> unWrap() {
        return list;
    }

    @Override
    public String toString() {
        return "WFHourlyCastList{" +
                "list=" + list +
                ", sourceType=" + sourceType +
                '}';
    }
}

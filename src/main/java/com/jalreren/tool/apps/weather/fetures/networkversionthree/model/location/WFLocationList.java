/*
 * Wraps a list of WFLocationModel as a BaseModel with a source type, in the same shape as
 * WFHourlyCastList. wrap keeps the caller's list reference and unWrap returns it unchanged.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location;

import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;

import java.util.List;

import org.simpleframework.xml.Transient;

public class WFLocationList extends BaseModel implements SourceTypeHolder {

    private List<WFLocationModel> list;

    @Transient
    private transient int sourceType;

    public WFLocationList() {
    }

    public static WFLocationList wrap(List<WFLocationModel> list) {
        WFLocationList r = new WFLocationList();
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
     * Requires a non-null, non-empty list, so wrap(null).isVaild() gives false.
     */
    public boolean isVaild() {
        return null != list && !list.isEmpty();
    }

    public List<WFLocationModel> unWrap() {
        return list;
    }

    @Override
    public String toString() {
        return "WFLocationList{" +
                "list=" + list +
                '}';
    }
}

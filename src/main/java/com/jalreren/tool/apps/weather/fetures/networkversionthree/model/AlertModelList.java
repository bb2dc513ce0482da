/*
 * Wraps a list of alert models as one BaseModel object and keeps a source-type number beside it
 * for SourceTypeHolder callers.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.AccuAlertModel;

import java.util.List;

import org.simpleframework.xml.Transient;

public class AlertModelList extends BaseModel implements SourceTypeHolder {

    private List<AccuAlertModel> list;

    /**
     * Both markers keep this value out of XML and Java serialization, so after such a round trip
     * it reads as 0 until setSourceType is called.
     */
    @Transient
    private transient int sourceType;

    public AlertModelList() {
    }

    public static AlertModelList wrap(List<AccuAlertModel> list) {

        AlertModelList alertModelList = new AlertModelList();
        alertModelList.list = list;

        return alertModelList;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    /**
     * False for a null list as well as for an empty one.
     */
    public boolean isVaild() {
        return list != null && !list.isEmpty();
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public List<AccuAlertModel> unWrap() {
        return list;
    }

}

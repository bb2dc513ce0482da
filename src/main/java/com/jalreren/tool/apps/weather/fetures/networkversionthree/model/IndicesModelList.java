/*
 * Wraps a list of indices models as one BaseModel object and carries a source-type number next to
 * it, read and written through SourceTypeHolder.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import com.jalreren.tool.apps.weather.fetures.networkversionone.SourceTypeHolder;
import com.jalreren.tool.apps.weather.fetures.networkversionone.base.BaseModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;

import java.util.List;

import org.simpleframework.xml.Transient;

public class IndicesModelList extends BaseModel implements SourceTypeHolder {

    private List<IndicesModel> list;

    @Transient
    private transient int sourceType;

    public IndicesModelList() {
    }

    /**
     * Stores the given list reference itself, not a copy, so unWrap returns the caller's own list.
     */
    public static IndicesModelList wrap(List<IndicesModel> list) {

        IndicesModelList indicesModelList = new IndicesModelList();
        indicesModelList.list = list;

        return indicesModelList;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Returns false when the list is null or has no entries.
     */
    public boolean isVaild() {
        return list != null && !list.isEmpty();
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public List<IndicesModel> unWrap() {
        return list;
    }

}

/*
 * Maps one JSON index entry from Gson into fields for its name, category text and number, numeric
 * value, trend flag, epoch and local times, and ID, with a getter and setter for each. Unlike the
 * other beans nearby it is not Parcelable, so it cannot be passed through a Parcel as it is.
 */
package com.jalreren.tool.apps.weather.fetures.networkversionthree.model;

import com.google.gson.annotations.SerializedName;

public class WFIndicesModel {

    /**
     * Gson fills this from the JSON number under EpochDateTime; if the key is missing it stays at
     * 0.
     */
    @SerializedName("EpochDateTime")
    private long epochDateTime;
    @SerializedName("Name")
    private String name;
    @SerializedName("Category")
    private String category;
    @SerializedName("CategoryValue")
    private int categoryValue;
    @SerializedName("Value")
    private float value;
    @SerializedName("Ascending")
    private boolean ascending;
    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("LocalDateTime")
    private String localDateTime;
    @SerializedName("ID")
    private int id;

    public String getCategory() {
        return category;
    }

    public int getCategoryValue() {
        return categoryValue;
    }

    public long getEpochDateTime() {
        return epochDateTime;
    }

    public int getId() {
        return id;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryValue(int categoryValue) {
        this.categoryValue = categoryValue;
    }

    public void setEpochDateTime(long epochDateTime) {
        this.epochDateTime = epochDateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

package com.jalreren.tool.apps.weather.fetures.networkversionone;

/** A weather bean that knows which source (API version) it was read from. */
public interface SourceTypeHolder {
    int getSourceType();

    void setSourceType(int sourceType);
}

package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 风
 */
public final class WindBean implements Parcelable {
    @JvmField
    @NotNull
    public static final Creator<WindBean> CREATOR = new Creator<WindBean>() {
        @Override
        @NotNull
        public WindBean createFromParcel(@NotNull Parcel source) {
            return new WindBean(source);
        }

        @Override
        @NotNull
        public WindBean[] newArray(int size) {
            return new WindBean[size];
        }
    };
    @NotNull
    public static final Companion Companion = new Companion();
    @SerializedName("Direction")
    @Embedded(prefix = "dir")
    @Nullable
    private WFDirectionBean direction;
    @SerializedName("Speed")
    @Embedded(prefix = "spreed")
    @Nullable
    private WFUnitBeans speed;

    public static final class Companion {
        private Companion() {
        }
    }

    public WindBean() {
    }

    private WindBean(Parcel parcel) {
        this.direction = (WFDirectionBean) parcel.readParcelable(WFDirectionBean.class.getClassLoader());
        this.speed = (WFUnitBeans) parcel.readParcelable(WFUnitBeans.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    @Nullable
    public final WFDirectionBean getDirection() {
        return this.direction;
    }

    public final void setDirection(@Nullable WFDirectionBean direction) {
        this.direction = direction;
    }

    @Nullable
    public final WFUnitBeans getSpeed() {
        return this.speed;
    }

    public final void setSpeed(@Nullable WFUnitBeans speed) {
        this.speed = speed;
    }

    @NotNull
    public final String getDirectionName() {
        WFDirectionBean direction = this.direction;
        if (direction != null) {
            String localized = direction.getLocalized();
            if (localized == null) {
                localized = direction.getEnglish();
            }
            if (localized != null) {
                return localized;
            }
        }
        return "";
    }

    public final int getDirectionValue() {
        WFDirectionBean direction = this.direction;
        if (direction == null) {
            return 0;
        }
        return direction.getDegrees();
    }

    public final float getSpeedByKmh() {
        float parseFloat;
        WFUnitBeans speed = this.speed;
        String value = null;
        if (speed != null) {
            WFUnitValueBean metric = speed.getMetric();
            if (metric != null) {
                value = metric.getValue();
            }
        }
        if (value == null) {
            parseFloat = 0.0f;
        } else {
            parseFloat = Float.parseFloat(value);
        }
        return parseFloat;
    }

    public final float getSpeedByKt() {
        WFUnits units = WFUnits.INSTANCE;
        return new BigDecimal(units.km2kt(getSpeedByKmh())).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public final float getSpeedByMph() {
        float parseFloat;
        WFUnitBeans speed = this.speed;
        String value = null;
        if (speed != null) {
            WFUnitValueBean imperial = speed.getImperial();
            if (imperial != null) {
                value = imperial.getValue();
            }
        }
        if (value == null) {
            parseFloat = 0.0f;
        } else {
            parseFloat = Float.parseFloat(value);
        }
        return parseFloat;
    }

    public final float getSpeedByMs() {
        BigDecimal bigDecimal = new BigDecimal(getSpeedByKmh() / 3.6d);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.direction, flags);
        parcel.writeParcelable(this.speed, flags);
    }

    @NotNull
    public String toString() {
        return "WindBean{direction=" + this.direction + ", speed=" + this.speed + '}';
    }
}

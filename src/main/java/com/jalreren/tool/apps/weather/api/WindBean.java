package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.m1;

import com.google.gson.annotations.SerializedName;

import h.c3.w.k0;
import h.h0;

import java.math.BigDecimal;

import l.b.a.d_2;
import l.b.a.e_2;

/**
 * 风
 */
@h0(d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0007\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 *2\u00020\u0001:\u0001*B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0002B\u000f\b\u0012\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010$\u001a\u00020\u0011H\u0016J\b\u0010%\u001a\u00020\rH\u0016J\u0018\u0010&\u001a\u00020'2\u0006\u0010(\u001a\u00020\u00042\u0006\u0010)\u001a\u00020\u0011H\u0016R \u0010\u0006\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u0011\u0010\f\u001a\u00020\r8F\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\u000fR\u0011\u0010\u0010\u001a\u00020\u00118F\u00a2\u0006\u0006\u001a\u0004\b\u0012\u0010\u0013R \u0010\u0014\u001a\u0004\u0018\u00010\u00158\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u0011\u0010\u001a\u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b\u001c\u0010\u001dR\u0011\u0010\u001e\u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b\u001f\u0010\u001dR\u0011\u0010 \u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b!\u0010\u001dR\u0011\u0010\"\u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b#\u0010\u001d\u00a8\u0006+"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/WindBean;", "Landroid/os/Parcelable;", "()V", "in", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "direction", "Lcom/jalreren/tool/apps/weather/api/WFDirectionBean;", "getDirection", "()Lcom/jalreren/tool/apps/weather/api/WFDirectionBean;", "setDirection", "(Lcom/jalreren/tool/apps/weather/api/WFDirectionBean;)V", "directionName", "", "getDirectionName", "()Ljava/lang/String;", "directionValue", "", "getDirectionValue", "()I", "speed", "Lcom/jalreren/tool/apps/weather/api/WFUnitBeans;", "getSpeed", "()Lcom/jalreren/tool/apps/weather/api/WFUnitBeans;", "setSpeed", "(Lcom/jalreren/tool/apps/weather/api/WFUnitBeans;)V", "speedByKmh", "", "getSpeedByKmh", "()F", "speedByKt", "getSpeedByKt", "speedByMph", "getSpeedByMph", "speedByMs", "getSpeedByMs", "describeContents", "toString", "writeToParcel", "", "dest", "flags", "Companion", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WindBean implements Parcelable {
    @h.c3.d_2
    @d_2
    public static final Creator<WindBean> CREATOR = new Creator<WindBean>() {
        @Override
        @d_2
        public WindBean createFromParcel(@d_2 Parcel source) {
            return new WindBean(source);
        }

        @Override
        @d_2
        public WindBean[] newArray(int size) {
            return new WindBean[size];
        }
    };
    @d_2
    public static final Companion Companion = new Companion();
    @SerializedName("Direction")
    @m1(prefix = "dir")
    @e_2
    private WFDirectionBean direction;
    @SerializedName("Speed")
    @m1(prefix = "spreed")
    @e_2
    private WFUnitBeans speed;

    @h0(d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/WindBean$Companion;", "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;", "Lcom/jalreren/tool/apps/weather/api/WindBean;", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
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

    @e_2
    public final WFDirectionBean getDirection() {
        return this.direction;
    }

    public final void setDirection(@e_2 WFDirectionBean direction) {
        this.direction = direction;
    }

    @e_2
    public final WFUnitBeans getSpeed() {
        return this.speed;
    }

    public final void setSpeed(@e_2 WFUnitBeans speed) {
        this.speed = speed;
    }

    @d_2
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
        k0.a(direction);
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
        return new BigDecimal(units.km2kt(getSpeedByKmh())).setScale(1, 4).floatValue();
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
        return bigDecimal.setScale(1, 4).floatValue();
    }

    public void writeToParcel(@d_2 Parcel parcel, int flags) {
        k0.e(parcel, "dest");
        parcel.writeParcelable(this.direction, flags);
        parcel.writeParcelable(this.speed, flags);
    }

    @d_2
    public String toString() {
        return "WindBean{direction=" + this.direction + ", speed=" + this.speed + '}';
    }
}

package com.jalreren.tool.apps.weather.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;

import com.google.gson.annotations.SerializedName;

import kotlin.Metadata;
import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 风
 */
@Metadata(d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0007\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 *2\u00020\u0001:\u0001*B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0002B\u000f\b\u0012\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010$\u001a\u00020\u0011H\u0016J\b\u0010%\u001a\u00020\rH\u0016J\u0018\u0010&\u001a\u00020'2\u0006\u0010(\u001a\u00020\u00042\u0006\u0010)\u001a\u00020\u0011H\u0016R \u0010\u0006\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u0011\u0010\f\u001a\u00020\r8F\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\u000fR\u0011\u0010\u0010\u001a\u00020\u00118F\u00a2\u0006\u0006\u001a\u0004\b\u0012\u0010\u0013R \u0010\u0014\u001a\u0004\u0018\u00010\u00158\u0006@\u0006X\u0087\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u0011\u0010\u001a\u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b\u001c\u0010\u001dR\u0011\u0010\u001e\u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b\u001f\u0010\u001dR\u0011\u0010 \u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b!\u0010\u001dR\u0011\u0010\"\u001a\u00020\u001b8F\u00a2\u0006\u0006\u001a\u0004\b#\u0010\u001d\u00a8\u0006+"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/WindBean;", "Landroid/os/Parcelable;", "()V", "in", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "direction", "Lcom/jalreren/tool/apps/weather/api/WFDirectionBean;", "getDirection", "()Lcom/jalreren/tool/apps/weather/api/WFDirectionBean;", "setDirection", "(Lcom/jalreren/tool/apps/weather/api/WFDirectionBean;)V", "directionName", "", "getDirectionName", "()Ljava/lang/String;", "directionValue", "", "getDirectionValue", "()I", "speed", "Lcom/jalreren/tool/apps/weather/api/WFUnitBeans;", "getSpeed", "()Lcom/jalreren/tool/apps/weather/api/WFUnitBeans;", "setSpeed", "(Lcom/jalreren/tool/apps/weather/api/WFUnitBeans;)V", "speedByKmh", "", "getSpeedByKmh", "()F", "speedByKt", "getSpeedByKt", "speedByMph", "getSpeedByMph", "speedByMs", "getSpeedByMs", "describeContents", "toString", "writeToParcel", "", "dest", "flags", "Companion", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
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

    @Metadata(d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lcom/jalreren/tool/apps/weather/api/WindBean$Companion;", "", "()V", "CREATOR", "Landroid/os/Parcelable$Creator;", "Lcom/jalreren/tool/apps/weather/api/WindBean;", "weatherapi_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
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
        Intrinsics.checkNotNull(direction);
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

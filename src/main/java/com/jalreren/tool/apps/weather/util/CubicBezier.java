/*
 * Holds four mutable coefficients of the polynomial a + b*x + c*x^2 + d*x^3 and evaluates it; no
 * Bézier control points are involved. copy and copy$default build new instances, and equals and
 * hashCode both cover all four coefficients, so equal objects hash alike.
 */
package com.jalreren.tool.apps.weather.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 三次多项式 a + b*x + c*x^2 + d*x^3
 */
public final class CubicBezier {
    private float coeffA;
    private float coeffB;
    private float coeffC;
    private float coeffD;

    public CubicBezier(float coeffA, float coeffB, float coeffC, float coeffD) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffC = coeffC;
        this.coeffD = coeffD;
    }

    public final float evaluate(float fraction) {
        // Horner form, using three multiplies. Example with a=1, b=2, c=0, d=1 and x=2:
        // ((1*2+0)*2+2)*2+1 = 13, which matches 1+4+0+8.
        return coeffA + (((coeffD * fraction + coeffC) * fraction + coeffB) * fraction);
    }

    public static CubicBezier copy$default(CubicBezier cubicBezier, float a, float b, float c, float d, int mask, Object marker) {
        // Each set mask bit keeps the source's coefficient: bit 1 keeps a, 2 keeps b, 4 keeps c
        // and 8 keeps d. Example: mask 5 keeps a and c and takes the passed b and d.
        if ((mask & 1) != 0) {
            a = cubicBezier.coeffA;
        }
        if ((mask & 2) != 0) {
            b = cubicBezier.coeffB;
        }
        if ((mask & 4) != 0) {
            c = cubicBezier.coeffC;
        }
        if ((mask & 8) != 0) {
            d = cubicBezier.coeffD;
        }
        return cubicBezier.copy(a, b, c, d);
    }

    @NotNull
    public final CubicBezier copy(float a, float b, float c, float d) {
        return new CubicBezier(a, b, c, d);
    }

    @Override
    @NotNull
    public String toString() {
        return "Cubic(a=" + coeffA + ", b=" + coeffB + ", c=" + coeffC + ", d=" + coeffD + ")";
    }

    @Override
    public int hashCode() {
        // Raw bit patterns keep the hash consistent with equals, which compares boxed Floats: NaN
        // equals NaN, while 0.0f and -0.0f differ.
        return ((Float.floatToIntBits(coeffA) * 31 + Float.floatToIntBits(coeffB)) * 31 + Float.floatToIntBits(coeffC)) * 31 + Float.floatToIntBits(coeffD);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CubicBezier)) {
            return false;
        }
        CubicBezier cubicBezier = (CubicBezier) obj;
        return Intrinsics.areEqual((Object) Float.valueOf(this.coeffA), (Object) Float.valueOf(cubicBezier.coeffA)) && Intrinsics.areEqual((Object) Float.valueOf(this.coeffB), (Object) Float.valueOf(cubicBezier.coeffB)) && Intrinsics.areEqual((Object) Float.valueOf(this.coeffC), (Object) Float.valueOf(cubicBezier.coeffC)) && Intrinsics.areEqual((Object) Float.valueOf(this.coeffD), (Object) Float.valueOf(cubicBezier.coeffD));
    }

    public final float getCoeffA() {
        return this.coeffA;
    }

    public final float getCoeffB() {
        return this.coeffB;
    }

    public final float getCoeffC() {
        return this.coeffC;
    }

    public final float getCoeffD() {
        return this.coeffD;
    }

    public final float component1() {
        return this.coeffA;
    }

    public final float component2() {
        return this.coeffB;
    }

    public final float component3() {
        return this.coeffC;
    }

    public final float component4() {
        return this.coeffD;
    }

    /**
     * The setters change the hash code, so an instance must not be mutated while it sits in a
     * hash-based collection.
     */
    public final void setCoeffA(float value) {
        this.coeffA = value;
    }

    public final void setCoeffB(float value) {
        this.coeffB = value;
    }

    public final void setCoeffC(float value) {
        this.coeffC = value;
    }

    public final void setCoeffD(float value) {
        this.coeffD = value;
    }


}

/*
 * Translates weather icon codes into an icon index, and that index into Android drawable, mipmap
 * and color resource ids; alongside this sit a few display helpers for moon phases, precipitation
 * amounts and wind force. Every icon lookup goes through getIconIndex, which first normalizes the
 * code with normalizeIconCode (zero padding plus a night "n" suffix) and then reads the static
 * iconIndexByCode table filled once in the static initializer. Each resource method then switches
 * on that index, so the table and the switches must keep agreeing on the index range -1 to 21.
 * getStyledIconMipmap and its Alt variant choose a mipmap set from AppSettings.getIconType on
 * every call. The moon-phase methods compare a phase string against localized string resources,
 * formatValueWithUnit converts an amount into the unit chosen in AppSettings, and beaufortScale
 * buckets a wind speed into a force number.
 */
package com.jalreren.tool.apps.weather.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import androidx.collection.ArrayMap;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.WFUnitValueBean;
import com.jalreren.tool.apps.weather.api.WFUnits;
import com.jalreren.tool.apps.weather.settings.AppSettings;

import kotlin.text.StringsKt;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 天气Icon图标id 对应的专用Mapper
 */
public final class WeatherIconMapper2 {

    /**
     * INSTANCE, instance and Companion all point at the same single object; because every method
     * here is static, none of them is needed to call the mapper.
     */
    public final static WeatherIconMapper2 INSTANCE = new WeatherIconMapper2();
    public final static WeatherIconMapper2 instance = INSTANCE;
    public final static WeatherIconMapper2 Companion = INSTANCE;
    /**
     * Keys are normalized codes (two characters, optionally followed by "n") plus the special key
     * "-1"; values are icon indices 0 to 21, or -1 for that special key. The map is written only
     * in the static initializer and afterwards only read by getIconIndex.
     */
    private static final ArrayMap<String, Integer> iconIndexByCode = new ArrayMap<>();
    /**
     * These are the codes with a separate night entry; being compile-time string constants lets
     * them serve as case labels in normalizeIconCode. Each one needs a matching "n" key in
     * iconIndexByCode, otherwise a night lookup misses the table and getIconIndex yields -1.
     */
    private static final String iconCode07 = "07",
            iconCode08 = "08",
            iconCode11 = "11",
            iconCode18 = "18",
            iconCode19 = "19",
            iconCode22 = "22",
            iconCode30 = "30",
            iconCode31 = "31",
            iconCode32 = "32",
            iconCode24 = "24";

    /**
     * The code must be non-null, since isEmpty is called on it before any other check.
     */
    private static String normalizeIconCode(String code, boolean dayTime) {
        // Empty input becomes "-1", the table's key for index -1, so an empty code and an unknown
        // code end up in the same place.
        if (code.isEmpty()) {
            return "-1";
        }
        // Padding makes "7" and "07" hit the same key; codes of three or more characters are left
        // as they are and only match if stored in exactly that form.
        if (code.length() == 1) {
            code = "0" + code;
        }
        // Only the ten listed codes get a night suffix: ("7", false) becomes "07n", while ("33",
        // false) stays "33" and is looked up unchanged.
        switch (code) {
            case iconCode07:
            case iconCode08:
            case iconCode11:
            case iconCode18:
            case iconCode19:
            case iconCode22:
            case iconCode24:
            case iconCode30:
            case iconCode31:
            case iconCode32:
                if (!dayTime) code += "n";
        }
        return code;
    }

    static {
        // Several codes share an index, and some day/night pairs share one too: "18" and "18n"
        // both give 11, while "30" gives 0 and "30n" gives 1.
        iconIndexByCode.put("-1", -1);
        iconIndexByCode.put("01", 0);
        iconIndexByCode.put("02", 0);
        iconIndexByCode.put("03", 2);
        iconIndexByCode.put("04", 2);
        iconIndexByCode.put("05", 10);
        iconIndexByCode.put("06", 4);
        iconIndexByCode.put("07", 6);
        iconIndexByCode.put("07n", 7);
        iconIndexByCode.put("08", 6);
        iconIndexByCode.put("08n", 7);
        iconIndexByCode.put("11", 8);
        iconIndexByCode.put("11n", 9);
        iconIndexByCode.put("12", 11);
        iconIndexByCode.put("13", 14);
        iconIndexByCode.put("14", 14);
        iconIndexByCode.put("15", 13);
        iconIndexByCode.put("16", 13);
        iconIndexByCode.put("17", 13);
        iconIndexByCode.put("18", 11);
        iconIndexByCode.put("18n", 11);
        iconIndexByCode.put("19", 17);
        iconIndexByCode.put("19n", 17);
        iconIndexByCode.put("20", 18);
        iconIndexByCode.put("21", 18);
        iconIndexByCode.put("22", 12);
        iconIndexByCode.put("22n", 12);
        iconIndexByCode.put("23", 20);
        iconIndexByCode.put("24", 12);
        iconIndexByCode.put("24n", 12);
        iconIndexByCode.put("25", 16);
        iconIndexByCode.put("26", 16);
        iconIndexByCode.put("27", 16);
        iconIndexByCode.put("28", 16);
        iconIndexByCode.put("29", 16);
        iconIndexByCode.put("30", 0);
        iconIndexByCode.put("30n", 1);
        iconIndexByCode.put("31", 0);
        iconIndexByCode.put("31n", 1);
        iconIndexByCode.put("32", 0);
        iconIndexByCode.put("32n", 1);
        iconIndexByCode.put("33", 1);
        iconIndexByCode.put("34", 1);
        iconIndexByCode.put("35", 3);
        iconIndexByCode.put("36", 5);
        iconIndexByCode.put("37", 7);
        iconIndexByCode.put("38", 7);
        iconIndexByCode.put("39", 15);
        iconIndexByCode.put("40", 15);
        iconIndexByCode.put("41", 13);
        iconIndexByCode.put("42", 13);
        iconIndexByCode.put("43", 19);
        iconIndexByCode.put("44", 21);
    }

    /**
     * Example: ("11", false) is normalized to "11n", which the table maps to 9; ("99", true) stays
     * "99", is absent, and returns -1.
     */
    public static int getIconIndex(String iconId, boolean dayTime) {
        iconId = normalizeIconCode(iconId, dayTime);
        Integer iconIndex = iconIndexByCode.get(iconId);
        // The lookup returns null for a missing key, so this check keeps the unboxing on the
        // return line from throwing and turns every miss into -1.
        if (null == iconIndex) return -1;
        return iconIndex;
    }

    @DrawableRes
    public static int getIconDrawable(String iconId, boolean dayTime) {
        // Index 0 and -1 both fall to the default branch, so an unknown code shows the same
        // drawable as index 0. Example: ("30", false) gives index 1 and R.drawable.gg, while ("1",
        // true) gives "01", index 0 and R.drawable.gf.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        // Several indices share one drawable, for instance 6 and 7, which are the day and night
        // entries of code "07", so that pair shows no day/night difference here.
        switch (iconIndex) {
            case 1:
                resId = R.drawable.gg;
                break;
            case 6:
            case 7: {
                resId = R.drawable.gi;
                break;
            }
            case 18:
            case 19:
            case 16:
            case 17:
            case 21:
            case 20:
            case 12: {
                resId = R.drawable.lo;
                break;
            }
            case 2:
                resId = R.drawable.l3;
                break;
            case 4:
                resId = R.drawable.l3;
                break;
            case 3:
                resId = R.drawable.l4;
                break;
            case 5:
                resId = R.drawable.l4;
                break;
            case 8:
            case 9:
            case 10:
                resId = R.drawable.hn;
                break;
            case 11:
            case 13:
            case 14:
            case 15: {
                resId = R.drawable.le;
                break;
            }
            default:
                resId = R.drawable.gf;
                break;
        }

        return resId;
    }

    @DrawableRes
    public static int getIconDrawableAlt(String iconId, boolean dayTime) {
        // This variant groups indices differently from getIconDrawable: index 7 shares its
        // drawable with 3, 5 and 15 rather than with 6, so day and night of code "07" differ here.
        // Index 0 and -1 again share the default.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 1:
                resId = R.drawable.r4;
                break;
            case 6:
            case 2:
            case 4:
                resId = R.drawable.r5;
                break;
            case 7:
            case 3:
            case 5:
            case 15:
                resId = R.drawable.r6;
                break;
            case 8:
            case 9:
            case 10: {
                resId = R.drawable.r7;
                break;
            }
            case 14:
                resId = R.drawable.rc;
                break;
            case 11:
                resId = R.drawable.ra;
                break;
            case 13:
                resId = R.drawable.re;
                break;
            case 18:
            case 19:
            case 16:
            case 17:
            case 21:
            case 20:
            case 12: {
                resId = R.drawable.rd;
                break;
            }
            default:
                resId = R.drawable.r3;
                break;
        }

        return resId;
    }

    @ColorRes
    public static int getIconColor(String iconId, boolean dayTime) {
        // Case 0 sits with default, so an unknown code (-1) gets the same color as index 0.
        // Example: ("32", false) becomes "32n", index 1, and R.color.de, shared with the other odd
        // indices 3, 5, 7 and 9.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
                resId = R.color.de;
                break;
            case 6:
                resId = R.color.d_;
                break;
            case 18:
            case 19:
            case 16:
            case 17:
            case 21:
            case 20:
            case 12: {
                resId = R.color.dh;
                break;
            }
            case 2:
                resId = R.color.db;
                break;
            case 4:
                resId = R.color.dg;
                break;
            case 8:
                resId = R.color.dc;
                break;
            case 10:
                resId = R.color.dd;
                break;
            case 11:
            case 15:
            case 14: {
                resId = R.color.df;
                break;
            }
            case 13:
                resId = R.color.di;
                break;
            case 0:
            default:
                resId = R.color.da;
                break;

        }

        return resId;
    }

    @DrawableRes
    public static int getIconMipmapSetOne(String iconId, boolean dayTime) {
        // Every index from 0 to 21 resolves to a mipmap, and -1 shares the default with 0, so this
        // set never returns 0. The same holds for set two below.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 1:
                resId = R.mipmap.b_;
                break;
            case 2:
                resId = R.mipmap.b9;
                break;
            case 3:
                resId = R.mipmap.ba;
                break;
            case 4:
                resId = R.mipmap.b5;
                break;
            case 5:
                resId = R.mipmap.b5;
                break;
            case 6:
                resId = R.mipmap.b5;
                break;
            case 7:
                resId = R.mipmap.b5;
                break;
            case 8:
                resId = R.mipmap.b7;
                break;
            case 9:
                resId = R.mipmap.b7;
                break;
            case 10:
                resId = R.mipmap.b8;
                break;
            case 11:
                resId = R.mipmap.bb;
                break;
            case 20:
            case 12:
            case 21: {
                resId = R.mipmap.be;
                break;
            }
            case 13:
                resId = R.mipmap.bf;
                break;
            case 14:
                resId = R.mipmap.bc;
                break;
            case 15:
                resId = R.mipmap.bc;
                break;
            case 17:
                resId = R.mipmap.b6;
                break;
            case 16:
            case 18:
            case 19: {
                resId = R.mipmap.bd;
                break;
            }
            case 0:
            default: {
                resId = R.mipmap.b4;
                break;
            }
        }

        return resId;
    }


    @DrawableRes
    public static int getIconMipmapSetTwo(String iconId, boolean dayTime) {
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 1:
                resId = R.mipmap.c0;
                break;
            case 2:
                resId = R.mipmap.bz;
                break;
            case 3:
                resId = R.mipmap.c1;
                break;
            case 4:
                resId = R.mipmap.bv;
                break;
            case 5:
                resId = R.mipmap.bv;
                break;
            case 6:
                resId = R.mipmap.bv;
                break;
            case 7:
                resId = R.mipmap.bv;
                break;
            case 8:
                resId = R.mipmap.bx;
                break;
            case 9:
                resId = R.mipmap.bx;
                break;
            case 10:
                resId = R.mipmap.by;
                break;
            case 11:
                resId = R.mipmap.c2;
                break;
            case 20:
            case 12:
            case 21: {
                resId = R.mipmap.c5;
                break;
            }
            case 13:
                resId = R.mipmap.c6;
                break;
            case 14:
                resId = R.mipmap.c3;
                break;
            case 15:
                resId = R.mipmap.c3;
                break;
            case 17:
                resId = R.mipmap.bw;
                break;
            case 16:
            case 18:
            case 19: {
                resId = R.mipmap.c4;
                break;
            }
            case 0:
            default: {
                resId = R.mipmap.bu;
                break;
            }
        }

        return resId;
    }


    @DrawableRes
    public static int getIconMipmapSetThree(String iconId, boolean dayTime) {
        // Unlike sets one and two, index -1 returns 0 instead of a resource id, so a caller has to
        // check for 0 before loading the result.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 0:
                resId = R.mipmap.bg;
                break;
            case 1:
                resId = R.mipmap.bm;
                break;
            case 2:
                resId = R.mipmap.bl;
                break;
            case 3:
                resId = R.mipmap.bn;
                break;
            case 4:
                resId = R.mipmap.bl;
                break;
            case 5:
                resId = R.mipmap.bn;
                break;
            case 6:
                resId = R.mipmap.bh;
                break;
            case 7:
                resId = R.mipmap.bh;
                break;
            case 8:
                resId = R.mipmap.bj;
                break;
            case 9:
                resId = R.mipmap.bj;
                break;
            case 10:
                resId = R.mipmap.bk;
                break;
            case 11:
                resId = R.mipmap.bo;
                break;
            case 20:
            case 12:
            case 21: {
                resId = R.mipmap.br;
                break;
            }
            case 13:
                resId = R.mipmap.bt;
                break;
            case 14:
                resId = R.mipmap.bs;
                break;
            case 15:
                resId = R.mipmap.bp;
                break;
            case 16:
                resId = R.mipmap.bq;
                break;
            case 17:
            case 18:
            case 19: {
                resId = R.mipmap.bi;
                break;
            }
            default: {
                resId = 0;
                break;
            }
        }

        return resId;
    }

    @DrawableRes
    public static int getIconMipmapSetFour(String iconId, boolean dayTime) {
        // Index -1 returns 0 here as well; indices 17 to 19 share one mipmap while 16 has its own.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 0:
                resId = R.mipmap.c7;
                break;
            case 1:
                resId = R.mipmap.cc;
                break;
            case 2:
                resId = R.mipmap.cb;
                break;
            case 3:
                resId = R.mipmap.cd;
                break;
            case 4:
                resId = R.mipmap.cb;
                break;
            case 5:
                resId = R.mipmap.cd;
                break;
            case 6:
                resId = R.mipmap.c8;
                break;
            case 7:
                resId = R.mipmap.c8;
                break;
            case 8:
                resId = R.mipmap.c_;
                break;
            case 9:
                resId = R.mipmap.c_;
                break;
            case 10:
                resId = R.mipmap.ca;
                break;
            case 11:
                resId = R.mipmap.ce;
                break;
            case 20:
            case 12:
            case 21: {
                resId = R.mipmap.ch;
                break;
            }
            case 13:
                resId = R.mipmap.cj;
                break;
            case 14:
                resId = R.mipmap.ci;
                break;
            case 15:
                resId = R.mipmap.cf;
                break;
            case 16:
                resId = R.mipmap.cg;
                break;
            case 17:
            case 18:
            case 19: {
                resId = R.mipmap.c9;
                break;
            }
            default: {
                resId = 0;
                break;
            }
        }

        return resId;
    }

    @DrawableRes
    public static int getIconMipmapSetFive(String iconId, boolean dayTime) {
        // Indices 12 and 16 to 21 all share one mipmap in this set; index -1 returns 0.
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 0:
                resId = R.mipmap.ck;
                break;
            case 1:
                resId = R.mipmap.cl;
                break;
            case 2:
                resId = R.mipmap.cn;
                break;
            case 3:
                resId = R.mipmap.co;
                break;
            case 4:
                resId = R.mipmap.cn;
                break;
            case 5:
                resId = R.mipmap.co;
                break;
            case 6:
                resId = R.mipmap.cm;
                break;
            case 7:
                resId = R.mipmap.cm;
                break;
            case 8:
                resId = R.mipmap.cp;
                break;
            case 9:
                resId = R.mipmap.cp;
                break;
            case 10:
                resId = R.mipmap.cq;
                break;
            case 11:
                resId = R.mipmap.cr;
                break;
            case 20:
            case 21:
            case 16:
            case 17:
            case 18:
            case 19:
            case 12: {
                resId = R.mipmap.cu;
                break;
            }
            case 13:
                resId = R.mipmap.cv;
                break;
            case 14:
                resId = R.mipmap.cs;
                break;
            case 15:
                resId = R.mipmap.ct;
                break;
            default: {
                resId = 0;
                break;
            }
        }

        return resId;
    }

    @DrawableRes
    public static int getStyledIconMipmap(String iconId, boolean dayTime) {
        int resId;
        // The setting is read on every call rather than cached, so a change of icon type shows on
        // the next lookup. Type 4 picks set one, 3 picks set two, 2 picks set four and 0 picks set
        // six; any other value, such as 1, falls to set seven.
        switch (AppSettings.INSTANCE.getIconType()) {
            default:
                resId = getIconMipmapSetSeven(iconId, dayTime);
                break;
            case 4:
                resId = getIconMipmapSetOne(iconId, dayTime);
                break;
            case 3:
                resId = getIconMipmapSetTwo(iconId, dayTime);
                break;
            case 2:
                resId = getIconMipmapSetFour(iconId, dayTime);
                break;
            case 0:
                resId = getIconMipmapSetSix(iconId, dayTime);
                break;
        }

        return resId;
    }

    @DrawableRes
    public static int getStyledIconMipmapAlt(String iconId, boolean dayTime) {
        int resId;
        // Identical to getStyledIconMipmap except that the fallback for other icon types is set
        // three, so both can return 0 for an unknown code in their fallback sets.
        switch (AppSettings.INSTANCE.getIconType()) {
            default:
                resId = getIconMipmapSetThree(iconId, dayTime);
                break;
            case 4:
                resId = getIconMipmapSetOne(iconId, dayTime);
                break;
            case 3:
                resId = getIconMipmapSetTwo(iconId, dayTime);
                break;
            case 2:
                resId = getIconMipmapSetFour(iconId, dayTime);
                break;
            case 0:
                resId = getIconMipmapSetSix(iconId, dayTime);
                break;
        }

        return resId;
    }

    /**
     * As in set three, index -1 returns 0, so callers must handle 0 as "no icon".
     */
    @DrawableRes
    public static int getIconMipmapSetSix(String iconId, boolean dayTime) {
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 0:
                resId = R.mipmap.bg;
                break;
            case 1:
                resId = R.mipmap.bm;
                break;
            case 2:
                resId = R.mipmap.bl;
                break;
            case 3:
                resId = R.mipmap.bn;
                break;
            case 4:
                resId = R.mipmap.bl;
                break;
            case 5:
                resId = R.mipmap.bn;
                break;
            case 6:
                resId = R.mipmap.bh;
                break;
            case 7:
                resId = R.mipmap.bh;
                break;
            case 8:
                resId = R.mipmap.bj;
                break;
            case 9:
                resId = R.mipmap.bj;
                break;
            case 10:
                resId = R.mipmap.bk;
                break;
            case 11:
                resId = R.mipmap.bo;
                break;
            case 20:
            case 12:
            case 21: {
                resId = R.mipmap.br;
                break;
            }
            case 13:
                resId = R.mipmap.bt;
                break;
            case 14:
                resId = R.mipmap.bs;
                break;
            case 15:
                resId = R.mipmap.bp;
                break;
            case 16:
                resId = R.mipmap.bq;
                break;
            case 17:
            case 18:
            case 19: {
                resId = R.mipmap.bi;
                break;
            }
            default: {
                resId = 0;
                break;
            }
        }

        return resId;
    }

    /**
     * Index -1 returns 0 here too; this set is the fallback of getStyledIconMipmap.
     */
    @DrawableRes
    public static int getIconMipmapSetSeven(String iconId, boolean dayTime) {
        int iconIndex = getIconIndex(iconId, dayTime);
        int resId;
        switch (iconIndex) {
            case 0:
                resId = R.mipmap.bg;
                break;
            case 1:
                resId = R.mipmap.bm;
                break;
            case 2:
                resId = R.mipmap.bl;
                break;
            case 3:
                resId = R.mipmap.bn;
                break;
            case 4:
                resId = R.mipmap.bl;
                break;
            case 5:
                resId = R.mipmap.bn;
                break;
            case 6:
                resId = R.mipmap.bh;
                break;
            case 7:
                resId = R.mipmap.bh;
                break;
            case 8:
                resId = R.mipmap.bj;
                break;
            case 9:
                resId = R.mipmap.bj;
                break;
            case 10:
                resId = R.mipmap.bk;
                break;
            case 11:
                resId = R.mipmap.bo;
                break;
            case 20:
            case 12:
            case 21: {
                resId = R.mipmap.br;
                break;
            }
            case 13:
                resId = R.mipmap.bt;
                break;
            case 14:
                resId = R.mipmap.bs;
                break;
            case 15:
                resId = R.mipmap.bp;
                break;
            case 16:
                resId = R.mipmap.bq;
                break;
            case 17:
            case 18:
            case 19: {
                resId = R.mipmap.bi;
                break;
            }
            default: {
                resId = 0;
                break;
            }
        }

        return resId;
    }

    @NotNull
    public static String getMoonPhaseDescription(@NotNull Context context, @Nullable String moonPhase) {
        // A null phase returns the same description as the first phase compared below, and so does
        // any string that matches none of them.
        if (null == moonPhase)
            return context.getString(R.string.en);

        // Each branch resolves a localized string, so the incoming phase must use the current
        // locale's wording; matching is exact and case-sensitive through String.equals, and the
        // first equal resource decides the paired description.
        if (moonPhase.equals(context.getString(R.string.jg)))
            return context.getString(R.string.en);
        else if (moonPhase.equals(context.getString(R.string.je)))
            return context.getString(R.string.el);
        else if (moonPhase.equals(context.getString(R.string.jf)))
            return context.getString(R.string.em);
        else if (moonPhase.equals(context.getString(R.string.jd)))
            return context.getString(R.string.ek);
        else if (moonPhase.equals(context.getString(R.string.k4)))
            return context.getString(R.string.eo);
        else if (moonPhase.equals(context.getString(R.string.k5)))
            return context.getString(R.string.ep);
        else if (moonPhase.equals(context.getString(R.string.jh)))
            return context.getString(R.string.eq);
        else if (moonPhase.equals(context.getString(R.string.ji)))
            return context.getString(R.string.er);

        // Reached for any non-null text that equals none of the eight phase strings.
        return context.getString(R.string.en);

    }

    @DrawableRes
    public static int getMoonPhaseDrawable(@NotNull Context context, @Nullable String moonPhase) {
        // Starting from the first phase's drawable makes null and unmatched strings return that
        // image, in line with getMoonPhaseDescription.
        int phaseResId = R.drawable.jy;
        if (null == moonPhase)
            return phaseResId;

        // The phase strings are checked in the same order as in getMoonPhaseDescription, so the
        // text and the picture chosen for one input stay paired.
        if (moonPhase.equals(context.getString(R.string.jg))) {
            //moon-New
            phaseResId = R.drawable.jy;
        } else if (moonPhase.equals(context.getString(R.string.je))) {
            //moon-Full
            phaseResId = R.drawable.jw;
        } else if (moonPhase.equals(context.getString(R.string.jf))) {
            //moon-Last quarter
            phaseResId = R.drawable.jx;
        } else if (moonPhase.equals(context.getString(R.string.jd))) {
            //moon-First quarter
            phaseResId = R.drawable.jv;
        } else if (moonPhase.equals(context.getString(R.string.k4))) {
            //moon-Waning crescent
            phaseResId = R.drawable.k0;
        } else if (moonPhase.equals(context.getString(R.string.k5))) {
            //moon-Waning gibbous
            phaseResId = R.drawable.jz;
        } else if (moonPhase.equals(context.getString(R.string.jh))) {
            //moon-Waxing crescent
            phaseResId = R.drawable.k1;
        } else if (moonPhase.equals(context.getString(R.string.ji))) {
            //moon-Waxing gibbous
            phaseResId = R.drawable.k2;
        }

        return phaseResId;
    }

    @NotNull
    public static String formatValueWithUnit(@NotNull WFUnitValueBean value) {

        // Every outer branch, including default, runs an inner switch that also has a default, so
        // this empty string is always replaced before the return.
        String result = "";
        // Each branch parses the value with toFloatOrNull, treating unparseable text as 0, scales
        // it as its unit requires, and then formats it in the unit chosen by AppSettings.
        switch (value.getUnit()) {
            case "%": {
                // The "%" branch scales by 10 exactly like the "cm" branch, so value "2" with unit
                // "%" and precipitation type 1 prints "20.0 mm".
                Float parsed = StringsKt.toFloatOrNull(value.getValue());
                float v = null != parsed ? parsed : 0;
                v *= 10;
                // Precipitation type 0 prints centimetres and 1 millimetres, each with one
                // decimal; 2 and any other value print inches with three decimals. Formatting uses
                // the default locale, so the decimal separator may be a comma.
                switch (AppSettings.INSTANCE.getPrecipitationType()) {
                    case 0: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                WFUnits.INSTANCE.mm2cm(v), "cm");
                    }
                    break;
                    case 1: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                v, "mm");
                    }
                    break;
                    default:
                    case 2: {
                        result = String.format(Locale.getDefault(), "%1$.3f %2$s",
                                WFUnits.INSTANCE.mm2in(v), "in");
                    }
                    break;
                }
            }
            break;

            // unknown units are converted like centimetres
            case "cm":
            default: {
                // Example: "2.5" with unit "cm" becomes v = 25 after the scaling below; type 1
                // prints "25.0 mm", and type 0 passes 25 to WFUnits.mm2cm.
                Float parsed = StringsKt.toFloatOrNull(value.getValue());
                float v = null != parsed ? parsed : 0;
                v *= 10;
                switch (AppSettings.INSTANCE.getPrecipitationType()) {
                    case 0: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                WFUnits.INSTANCE.mm2cm(v), "cm");
                    }
                    break;
                    case 1: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                v, "mm");
                    }
                    break;
                    default:
                    case 2: {
                        result = String.format(Locale.getDefault(), "%1$.3f %2$s",
                                WFUnits.INSTANCE.mm2in(v), "in");
                    }
                    break;
                }
            }
            break;

            case "mm": {
                Float parsed = StringsKt.toFloatOrNull(value.getValue());
                // Millimetre input is used without scaling: "2.5" with type 1 prints "2.5 mm".
                float v = null != parsed ? parsed : 0;
                switch (AppSettings.INSTANCE.getPrecipitationType()) {
                    case 0: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                WFUnits.INSTANCE.mm2cm(v), "cm");
                    }
                    break;
                    case 1: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                v, "mm");
                    }
                    break;
                    default:
                    case 2: {
                        result = String.format(Locale.getDefault(), "%1$.3f %2$s",
                                WFUnits.INSTANCE.mm2in(v), "in");
                    }
                    break;
                }
            }
            break;
            case "in": {
                Float parsed = StringsKt.toFloatOrNull(value.getValue());
                float v = null != parsed ? parsed : 0;
                v *= 10;
                // Inches are scaled by 10 and then by 2.54, so "1" gives v = 25.4, and type 1
                // prints "25.4 mm".
                v *= 2.54f;
                switch (AppSettings.INSTANCE.getPrecipitationType()) {
                    case 0: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                WFUnits.INSTANCE.mm2cm(v), "cm");
                    }
                    break;
                    case 1: {
                        result = String.format(Locale.getDefault(), "%1$.1f %2$s",
                                v, "mm");
                    }
                    break;
                    default:
                    case 2: {
                        result = String.format(Locale.getDefault(), "%1$.3f %2$s",
                                WFUnits.INSTANCE.mm2in(v), "in");
                    }
                    break;
                }
            }
            break;
        }

        return result;
    }

    /**
     * The bands are contiguous half-open ranges checked from the bottom up. Example: 9.0 satisfies
     * 8.0 <= 9.0 < 10.8 and gives 5. A negative speed or NaN fails every test and keeps the
     * initial 0. Each comparison widens the float argument to double before comparing it with the
     * double literals.
     */
    public static int beaufortScale(float windSpeed) {
        int result = 0;
        // Maps a wind speed to a Beaufort force from 0 to 17; values outside the table give 0.

        if (windSpeed >= 0f && windSpeed < 0.3) {
            result = 0;
        } else if (windSpeed >= 0.3 && windSpeed < 1.6) {
            result = 1;
        } else if (windSpeed >= 1.6 && windSpeed < 3.4) {
            result = 2;
        } else if (windSpeed >= 3.4 && windSpeed < 5.5) {
            result = 3;
        } else if (windSpeed >= 5.5 && windSpeed < 8.0) {
            result = 4;
        } else if (windSpeed >= 8.0 && windSpeed < 10.8) {
            result = 5;
        } else if (windSpeed >= 10.8 && windSpeed < 13.9) {
            result = 6;
        } else if (windSpeed >= 13.9 && windSpeed < 17.2) {
            result = 7;
        } else if (windSpeed >= 17.2 && windSpeed < 20.8) {
            result = 8;
        } else if (windSpeed >= 20.8 && windSpeed < 24.5) {
            result = 9;
        } else if (windSpeed >= 24.5 && windSpeed < 28.5) {
            result = 10;
        } else if (windSpeed >= 28.5 && windSpeed < 32.7) {
            result = 11;
        } else if (windSpeed >= 32.7 && windSpeed < 37.0) {
            result = 12;
        } else if (windSpeed >= 37.0 && windSpeed < 41.5) {
            result = 13;
        } else if (windSpeed >= 41.5 && windSpeed < 46.2) {
            result = 14;
        } else if (windSpeed >= 46.2 && windSpeed < 51.0) {
            result = 15;
        } else if (windSpeed >= 51.0 && windSpeed < 56.1) {
            result = 16;
        } else if (56.1 <= windSpeed && windSpeed <= 61.2) {
            result = 17;
        }

        return result;
    }

    /**
     * Being private, the constructor can only be called inside this class, so the object held by
     * INSTANCE is the only instance.
     */
    private WeatherIconMapper2() {
    }
}

/*
 * Maps an integer code to a drawable resource ID through a single switch in getIconRes. Every
 * integer from -40 to 130 has its own case, 171 labels in all, and any other value takes the
 * default branch. The class has no fields, so the result depends only on the argument.
 */
package com.jalreren.tool.apps.weather.util;

import androidx.annotation.DrawableRes;

import com.jalreren.tool.apps.weather.R;

/**
 * Callers need an instance because getIconRes is an instance method, and the implicit no-argument
 * constructor is the only way to create one.
 */
public final class WeatherIconMapper {
    /**
     * 将 -40 至 130 的数值映射为对应图标，超出范围时返回默认图标
     */
    public final
    @DrawableRes
    int getIconRes(int weatherCode) {
        // Left unassigned here: every case and the default assign it before breaking, so Java's
        // definite-assignment check accepts the return below. Dropping the default branch would
        // make that return fail to compile.
        int iconRes;
        // The labels are not in numeric order in the source, non-negative values first and
        // negatives after, but a switch matches by value, so their order changes nothing. Labels
        // must stay unique, since a repeated constant is a compile error.
        switch (weatherCode) {
            // Lowest non-negative code: getIconRes(0) assigns R.drawable.oo, breaks out and
            // returns it unchanged.
            case 0:
                iconRes = R.drawable.oo;
                // Each break ends the switch after one assignment. Without it, control would fall
                // into the next case and overwrite iconRes, so getIconRes(0) would return
                // R.drawable.op instead.
                break;
            case 1:
                iconRes = R.drawable.op;
                break;
            case 2:
                iconRes = R.drawable.oq;
                break;
            case 3:
                iconRes = R.drawable.or;
                break;
            case 4:
                iconRes = R.drawable.os;
                break;
            case 5:
                iconRes = R.drawable.ot;
                break;
            case 6:
                iconRes = R.drawable.ou;
                break;
            case 7:
                iconRes = R.drawable.ov;
                break;
            case 8:
                iconRes = R.drawable.ow;
                break;
            case 9:
                iconRes = R.drawable.oy;
                break;
            // A code reaches a resource only through its own label, with no fallback between
            // neighbours. A removed label therefore sends that single code to the default icon
            // rather than to a nearby one.
            case 10:
                iconRes = R.drawable.oz;
                break;
            case 11:
                iconRes = R.drawable.p0;
                break;
            case 12:
                iconRes = R.drawable.p1;
                break;
            case 13:
                iconRes = R.drawable.p2;
                break;
            case 14:
                iconRes = R.drawable.p3;
                break;
            case 15:
                iconRes = R.drawable.p4;
                break;
            case 16:
                iconRes = R.drawable.p5;
                break;
            case 17:
                iconRes = R.drawable.p6;
                break;
            case 18:
                iconRes = R.drawable.p7;
                break;
            // Each value is looked up by its own label rather than computed from an offset, so
            // changing one code's icon touches only its case.
            case 19:
                iconRes = R.drawable.p9;
                break;
            case 20:
                iconRes = R.drawable.p_;
                break;
            case 21:
                iconRes = R.drawable.pa;
                break;
            case 22:
                iconRes = R.drawable.pb;
                break;
            case 23:
                iconRes = R.drawable.pc;
                break;
            case 24:
                iconRes = R.drawable.pd;
                break;
            case 25:
                iconRes = R.drawable.pe;
                break;
            case 26:
                iconRes = R.drawable.pf;
                break;
            case 27:
                iconRes = R.drawable.pg;
                break;
            case 28:
                iconRes = R.drawable.ph;
                break;
            case 29:
                iconRes = R.drawable.pj;
                break;
            // The switch only sees int values, so a caller holding a fractional value must round
            // or truncate it to 30 or 31 before the call.
            case 30:
                iconRes = R.drawable.pk;
                break;
            case 31:
                iconRes = R.drawable.pl;
                break;
            case 32:
                iconRes = R.drawable.pm;
                break;
            case 33:
                iconRes = R.drawable.pn;
                break;
            case 34:
                iconRes = R.drawable.po;
                break;
            case 35:
                iconRes = R.drawable.pp;
                break;
            case 36:
                iconRes = R.drawable.pq;
                break;
            case 37:
                iconRes = R.drawable.pr;
                break;
            case 38:
                iconRes = R.drawable.ps;
                break;
            case 39:
                iconRes = R.drawable.pu;
                break;
            // Codes 40 and -40 are separate labels with separate resources, so the sign of
            // weatherCode decides which one is used.
            case 40:
                iconRes = R.drawable.pv;
                break;
            case 41:
                iconRes = R.drawable.pw;
                break;
            case 42:
                iconRes = R.drawable.px;
                break;
            case 43:
                iconRes = R.drawable.py;
                break;
            case 44:
                iconRes = R.drawable.pz;
                break;
            case 45:
                iconRes = R.drawable.q0;
                break;
            case 46:
                iconRes = R.drawable.q1;
                break;
            case 47:
                iconRes = R.drawable.q2;
                break;
            case 48:
                iconRes = R.drawable.q3;
                break;
            case 49:
                iconRes = R.drawable.q5;
                break;
            case 50:
                iconRes = R.drawable.q6;
                break;
            case 51:
                iconRes = R.drawable.q7;
                break;
            case 52:
                iconRes = R.drawable.q8;
                break;
            case 53:
                iconRes = R.drawable.q9;
                break;
            case 54:
                iconRes = R.drawable.q_;
                break;
            case 55:
                iconRes = R.drawable.qa;
                break;
            case 56:
                iconRes = R.drawable.qb;
                break;
            case 57:
                iconRes = R.drawable.qc;
                break;
            case 58:
                iconRes = R.drawable.qd;
                break;
            case 59:
                // Every referenced name must exist as a field of the module's R.drawable class, or
                // this line does not compile. Removing a drawable file therefore breaks this
                // mapper at build time.
                iconRes = R.drawable.lt;
                break;
            case 60:
                iconRes = R.drawable.lu;
                break;
            case 61:
                iconRes = R.drawable.lv;
                break;
            case 62:
                iconRes = R.drawable.lw;
                break;
            case 63:
                iconRes = R.drawable.lx;
                break;
            case 64:
                iconRes = R.drawable.ly;
                break;
            case 65:
                iconRes = R.drawable.lz;
                break;
            case 66:
                iconRes = R.drawable.m0;
                break;
            case 67:
                iconRes = R.drawable.m1;
                break;
            case 68:
                iconRes = R.drawable.m2;
                break;
            case 69:
                iconRes = R.drawable.m4;
                break;
            case 70:
                iconRes = R.drawable.m5;
                break;
            case 71:
                iconRes = R.drawable.m6;
                break;
            case 72:
                iconRes = R.drawable.m7;
                break;
            case 73:
                iconRes = R.drawable.m8;
                break;
            case 74:
                iconRes = R.drawable.m9;
                break;
            case 75:
                iconRes = R.drawable.m_;
                break;
            case 76:
                iconRes = R.drawable.ma;
                break;
            case 77:
                iconRes = R.drawable.mb;
                break;
            case 78:
                iconRes = R.drawable.mc;
                break;
            // Each case writes only the local iconRes, and the method reads or changes no other
            // state, so repeated calls with the same code always return the same ID.
            case 79:
                iconRes = R.drawable.me;
                break;
            case 80:
                iconRes = R.drawable.mf;
                break;
            case 81:
                iconRes = R.drawable.mg;
                break;
            case 82:
                iconRes = R.drawable.mh;
                break;
            case 83:
                iconRes = R.drawable.mi;
                break;
            case 84:
                iconRes = R.drawable.mj;
                break;
            case 85:
                iconRes = R.drawable.mk;
                break;
            case 86:
                iconRes = R.drawable.ml;
                break;
            case 87:
                iconRes = R.drawable.mm;
                break;
            case 88:
                iconRes = R.drawable.mn;
                break;
            case 89:
                iconRes = R.drawable.mp;
                break;
            case 90:
                iconRes = R.drawable.mq;
                break;
            case 91:
                iconRes = R.drawable.mr;
                break;
            case 92:
                iconRes = R.drawable.ms;
                break;
            case 93:
                iconRes = R.drawable.mt;
                break;
            case 94:
                iconRes = R.drawable.mu;
                break;
            case 95:
                iconRes = R.drawable.mv;
                break;
            case 96:
                iconRes = R.drawable.mw;
                break;
            case 97:
                iconRes = R.drawable.mx;
                break;
            case 98:
                iconRes = R.drawable.my;
                break;
            // Two- and three-digit codes are handled the same way, with no grouping or rounding,
            // so 99 and 100 map independently.
            case 99:
                iconRes = R.drawable.n0;
                break;
            case 100:
                iconRes = R.drawable.n1;
                break;
            case 101:
                iconRes = R.drawable.n2;
                break;
            case 102:
                iconRes = R.drawable.n3;
                break;
            case 103:
                iconRes = R.drawable.n4;
                break;
            case 104:
                iconRes = R.drawable.n5;
                break;
            case 105:
                iconRes = R.drawable.n6;
                break;
            case 106:
                iconRes = R.drawable.n7;
                break;
            case 107:
                iconRes = R.drawable.n8;
                break;
            case 108:
                iconRes = R.drawable.n9;
                break;
            case 109:
                iconRes = R.drawable.na;
                break;
            case 110:
                iconRes = R.drawable.nb;
                break;
            case 111:
                iconRes = R.drawable.nc;
                break;
            case 112:
                iconRes = R.drawable.nd;
                break;
            case 113:
                iconRes = R.drawable.ne;
                break;
            case 114:
                iconRes = R.drawable.nf;
                break;
            case 115:
                iconRes = R.drawable.ng;
                break;
            case 116:
                iconRes = R.drawable.nh;
                break;
            case 117:
                iconRes = R.drawable.ni;
                break;
            case 118:
                iconRes = R.drawable.nj;
                break;
            // To replace an icon, change only the R.drawable reference on the assignment line; the
            // label value is what selects the branch.
            case 119:
                iconRes = R.drawable.nl;
                break;
            case 120:
                iconRes = R.drawable.nm;
                break;
            case 121:
                iconRes = R.drawable.nn;
                break;
            case 122:
                iconRes = R.drawable.no;
                break;
            case 123:
                iconRes = R.drawable.np;
                break;
            case 124:
                iconRes = R.drawable.nq;
                break;
            case 125:
                iconRes = R.drawable.nr;
                break;
            case 126:
                iconRes = R.drawable.ns;
                break;
            case 127:
                iconRes = R.drawable.nt;
                break;
            case 128:
                iconRes = R.drawable.nu;
                break;
            case 129:
                iconRes = R.drawable.nw;
                break;
            // Highest covered code: getIconRes(130) returns R.drawable.nx, while 131 has no label
            // and falls to the default.
            case 130:
                iconRes = R.drawable.nx;
                break;
            // Lowest covered code: getIconRes(-40) returns R.drawable.lr, while -41 or anything
            // smaller, including Integer.MIN_VALUE, reaches the default branch.
            case -40:
                iconRes = R.drawable.lr;
                break;
            case -39:
                iconRes = R.drawable.o1;
                break;
            case -38:
                iconRes = R.drawable.ob;
                break;
            case -37:
                iconRes = R.drawable.om;
                break;
            case -36:
                iconRes = R.drawable.ox;
                break;
            case -35:
                iconRes = R.drawable.p8;
                break;
            case -34:
                iconRes = R.drawable.pi;
                break;
            case -33:
                iconRes = R.drawable.pt;
                break;
            case -32:
                iconRes = R.drawable.q4;
                break;
            case -31:
                iconRes = R.drawable.ls;
                break;
            case -30:
                iconRes = R.drawable.m3;
                break;
            case -29:
                iconRes = R.drawable.md;
                break;
            case -28:
                iconRes = R.drawable.mo;
                break;
            case -27:
                iconRes = R.drawable.mz;
                break;
            case -26:
                iconRes = R.drawable.n_;
                break;
            case -25:
                iconRes = R.drawable.nk;
                break;
            case -24:
                iconRes = R.drawable.nv;
                break;
            // The negative labels run from -40 to -1 with no gaps, so together with 0 to 130 the
            // covered set is one contiguous range of 171 values.
            case -23:
                iconRes = R.drawable.nz;
                break;
            case -22:
                iconRes = R.drawable.o0;
                break;
            case -21:
                iconRes = R.drawable.o2;
                break;
            case -20:
                iconRes = R.drawable.o3;
                break;
            case -19:
                iconRes = R.drawable.o4;
                break;
            case -18:
                iconRes = R.drawable.o5;
                break;
            // Negative codes reach their own labels directly, and no absolute value or offset is
            // applied to weatherCode before matching.
            case -17:
                iconRes = R.drawable.o6;
                break;
            case -16:
                iconRes = R.drawable.o7;
                break;
            case -15:
                iconRes = R.drawable.o8;
                break;
            case -14:
                iconRes = R.drawable.o9;
                break;
            case -13:
                iconRes = R.drawable.o_;
                break;
            case -12:
                iconRes = R.drawable.oa;
                break;
            case -11:
                iconRes = R.drawable.oc;
                break;
            case -10:
                iconRes = R.drawable.od;
                break;
            case -9:
                iconRes = R.drawable.oe;
                break;
            case -8:
                iconRes = R.drawable.of;
                break;
            case -7:
                iconRes = R.drawable.og;
                break;
            case -6:
                iconRes = R.drawable.oh;
                break;
            case -5:
                iconRes = R.drawable.oi;
                break;
            case -4:
                // getIconRes(-4) matches this label and returns R.drawable.oj; like every branch,
                // it breaks straight to the single return at the end.
                iconRes = R.drawable.oj;
                break;
            case -3:
                iconRes = R.drawable.ok;
                break;
            case -2:
                iconRes = R.drawable.ol;
                break;
            // Last negative label. -1 and 0 are neighbours numerically but sit at opposite ends of
            // the switch, so edits around zero must check both places.
            case -1:
                iconRes = R.drawable.on;
                break;
            // Catches every value outside -40 to 130 and returns R.drawable.ny. For example,
            // getIconRes(200) and getIconRes(-50) both land here, so out-of-range input never
            // throws.
            default:
                iconRes = R.drawable.ny;
                break;
        }
        // The @DrawableRes annotation on the return type lets Android lint check that callers use
        // the result where a drawable resource ID is expected, such as ImageView.setImageResource.
        return iconRes;
    }
}

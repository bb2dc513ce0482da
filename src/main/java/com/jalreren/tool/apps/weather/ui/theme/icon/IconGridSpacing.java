/*
 * Adds space around grid items, alternating by adapter position. Items at even positions get
 * double space on the left and items at odd positions double on the right; every item gets double
 * space on top and none below.
 */
package com.jalreren.tool.apps.weather.ui.theme.icon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.commonutil.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IconGridSpacing extends RecyclerView.ItemDecoration {
    private int spacing;

    IconGridSpacing() {
        // Starts at dpToPx(4); setSpacing replaces it, and a new value is used the next time the
        // RecyclerView asks for offsets.
        this.spacing = DensityUtil.INSTANCE.dpToPx(4);
    }

    public final int getSpacing() {
        return this.spacing;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // With spacing 8, an even position gets (16, 16, 8, 0) and an odd one (8, 16, 16, 0); a
        // view no longer in the adapter reports -1, whose remainder is -1, so it takes the odd
        // branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.set(this.spacing * 2, this.spacing * 2, this.spacing, 0);
        }  else {
            outRect.set(this.spacing, this.spacing * 2, this.spacing * 2, 0);
        }
    }
}

/*
 * Adds spacing around RecyclerView items laid out in two columns. getItemOffsets reads each item's
 * adapter position and the shared spacing value, which starts at 4 dp converted to pixels and can
 * be changed with setSpacing before layout.
 */
package com.jalreren.tool.apps.weather.ui.theme.notification;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.commonutil.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DensityUtil.INSTANCE.dpToPx(4);

    ItemSpacingDecoration() {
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
        // Two-column grid: even positions get the wider left inset, odd ones the wider right inset
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            int space = this.spacing;
            // With spacing 8 px, an even item gets left 16, top 16, right 8. Its odd neighbour
            // gets left 8, top 16, right 16. The 8 + 8 gap between the columns therefore matches
            // the 16 px outer edges, and rows are separated only by the top inset.
            outRect.set(space * 2, space * 2, space, 0);
        } else {
            int space = this.spacing;
            outRect.set(space, space * 2, space * 2, 0);
        }
    }
}

/*
 * Watches a RecyclerView's horizontal scrolling and asks a Refreshable to load more once the last
 * visible item comes within five positions of the end. A loading flag blocks further requests
 * until resetLoading is called, so the caller must reset it after each load finishes.
 */
package com.jalreren.tool.apps.weather.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Margin from the end that triggers loading: with 20 items, last visible position 15 triggers
     * it, because 20 > 15 + 5 no longer holds.
     */
    private int threshold = 5;
    private int lastVisiblePosition;
    private int itemCount;
    private boolean loading;
    private Refreshable loadMoreListener;

    private final int maxOf(int[] values) {
        int max = 0;
        for (int i = 0; i < values.length; i++) {
            if (0 == i) {
                max = values[i];
            } else if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public final void setLoadMoreListener(Refreshable refreshable) {
        this.loadMoreListener = refreshable;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void resetLoading() {
        this.loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only rightward scrolls (positive dx) are checked, so vertical or leftward movement never
        // triggers a load.
        if (dx <= 0) {
            return;
        }
        this.itemCount = this.layoutManager.getItemCount();
        this.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        if (this.loading || this.itemCount > this.lastVisiblePosition + this.threshold) {
            return;
        }
        Refreshable refreshable = this.loadMoreListener;
        refreshable.refresh();
        this.loading = true;
    }
}

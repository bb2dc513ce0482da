/*
 * Keeps every holder from onCreateHolder in a list and drives their lifecycles from two flags.
 * currentPage comes from setCurrentPage; visible comes from onPageVisible and onPageInvisible.
 * Holders resume only while both flags are true.
 */
package com.jalreren.tool.apps.weather.ui.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the page's visibility on to every holder it created: holders resume while the page is the
 * current one and visible, and stop otherwise.
 */
public abstract class WFLifecycleAdapter<VH extends WFLifecycleViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Holders stay listed until onDestroy, even ones that RecyclerView no longer uses, so they all
     * keep getting lifecycle calls.
     */
    private final List<VH> holders = new ArrayList<>();
    private boolean currentPage;
    private boolean visible;

    @NonNull
    protected abstract VH onCreateHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        holders.add(holder);
        // A holder created while its page is already shown resumes at once, so it does not wait
        // for the next onPageVisible.
        if (currentPage && visible) {
            holder.onResume();
        }
        return holder;
    }

    public void setCurrentPage(boolean currentPage) {
        this.currentPage = currentPage;
        // Leaving the current page pauses every holder. Becoming current resumes none until
        // onPageVisible is called.
        if (!currentPage) {
            onPageInvisible();
        }
    }

    public void onPageVisible() {
        visible = true;
        if (currentPage) {
            for (VH holder : holders) {
                holder.onResume();
            }
        }
    }

    public void onPageInvisible() {
        visible = false;
        for (VH holder : holders) {
            holder.onPause();
        }
    }

    public void onDestroy() {
        for (VH holder : holders) {
            holder.onDestroy();
        }
        // After clear, later page calls reach no holder; the destroyed holders ignore any further
        // calls anyway.
        holders.clear();
    }
}

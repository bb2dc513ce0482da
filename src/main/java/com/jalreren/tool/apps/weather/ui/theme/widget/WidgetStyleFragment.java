/*
 * Widget gallery page that fills a RecyclerView from the activity-scoped WidgetStyleViewModel.
 * Each emission of the widget list replaces the items, and the adapter rebinds every row. Tapping
 * a row starts that widget's setup activity and passes the widget provider's class name in the
 * String extra "provider".
 */
package com.jalreren.tool.apps.weather.ui.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.model.WidgetItem;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.ui.theme.WidgetStyleViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The widget gallery page of the theme screen: every widget with its preview; a tap opens that
 * widget's setup screen.
 */
public final class WidgetStyleFragment extends WFBaseFragment {
    /**
     * Read in onInitialize, so it must be injected before then.
     */
    @Inject
    public ViewModelProvider.Factory factory;
    /**
     * Holds the rows; the inline adapter reads them, and only the observer changes them.
     */
    private final List<WidgetItem> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.et, container, false);
    }

    @Override
    public void onInitialize() {
        RecyclerView list = requireView().findViewById(R.id.recycler_view);
        // Declared inline, so it reads items and calls startActivity through this fragment.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The subclass is empty and exists only because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                WidgetItem item = items.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.img_preview)).setImageResource(item.getPreviewRes());
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
                // The setup activity reads the "provider" extra as the class name it pins through
                // a ComponentName.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(requireContext(), item.getConfigActivity()).putExtra("provider", item.getProvider().getName())));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        // Scoped to the activity, so the list survives switching pages within it.
        WidgetStyleViewModel viewModel = ViewModelProviders.of(requireActivity(), factory).get(WidgetStyleViewModel.class);
        viewModel.getWidgetItems().observe(getViewLifecycleOwner(), widgets -> {
            // Clears the list and then refills it, so the adapter never sees duplicates; a null
            // list leaves the page empty.
            items.clear();
            if (widgets != null) {
                items.addAll(widgets);
            }
            adapter.notifyDataSetChanged();
        });
    }
}

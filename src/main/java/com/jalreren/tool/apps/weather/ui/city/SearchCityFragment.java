/*
 * Turns typed text into city suggestions and sends the key of the tapped city back to the calling
 * activity. Each edit calls SearchCityViewModel.search, and each emission of the view model's
 * cities LiveData refills the local list and redraws the adapter. A tap calls saveCity; when
 * savedKey emits, the activity result is set and the screen closes. The injected factory must be
 * set before onInitialize runs, because the view model is created with it.
 */
package com.jalreren.tool.apps.weather.ui.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFCityBean;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A search field over the suggested cities; tapping one saves it and ends the search with its key.
 */
public final class SearchCityFragment extends WFBaseFragment {
    @Inject
    public ViewModelProvider.Factory factory;
    private SearchCityViewModel viewModel;
    /**
     * Backing list for the anonymous adapter. It is cleared and refilled in place, so the adapter
     * always reads this same list object.
     */
    private final List<WFCityBean> cities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_city, container, false);
    }

    @Override
    public void onInitialize() {
        View view = requireView();
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finishActivity());
        // The view model is scoped to this fragment, so it and its running search outlive a
        // configuration change of the fragment.
        viewModel = ViewModelProviders.of(this, factory).get(SearchCityViewModel.class);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows use the platform simple_list_item_1 layout, whose one text view is
                // android.R.id.text1.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                WFCityBean city = cities.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(city.getLocalizedName());
                // The listener captures the city object bound now, not the position, so a tap
                // saves exactly the entry that was shown.
                holder.itemView.setOnClickListener(v -> viewModel.saveCity(city));
            }

            @Override
            public int getItemCount() {
                return cities.size();
            }
        };
        list.setAdapter(adapter);
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. A null
        // list empties the rows instead of failing.
        viewModel.getCities().observe(getViewLifecycleOwner(), found -> {
            cities.clear();
            if (found != null) {
                cities.addAll(found);
            }
            adapter.notifyDataSetChanged();
        });
        // The result is set before finishing so that the caller receives the key together with
        // RESULT_OK.
        viewModel.getSavedKey().observe(getViewLifecycleOwner(), key -> {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", key));
            finishActivity();
        });
        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke starts a new search, and the view model
                // drops the previous one.
                viewModel.search(s.toString());
            }
        });
    }
}

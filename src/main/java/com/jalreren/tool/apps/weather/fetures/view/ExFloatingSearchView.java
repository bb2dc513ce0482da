/*
 * Builds its children from R.layout.wf_view_search and wires them to optional listeners: the home
 * and clear buttons, a TextWatcher that reports real text changes, and the keyboard's search
 * action. Suggestions live in the view's own list, which swapSuggestions refills and the inline
 * RecyclerView adapter reads for each row. Tapping a row reports its SearchSuggestion. Every
 * listener is kept in a field that may be null, and each call site checks it, so listeners can be
 * set in any order or left unset.
 */
package com.jalreren.tool.apps.weather.fetures.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.jalreren.tool.apps.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The city search box: a query field with a back button, a progress mark and the list of
 * suggestions below it. The listeners are those of the floating search view it stands for.
 */
public class ExFloatingSearchView extends LinearLayout {

    /**
     * Receives the previous and the new full text each time the query text actually changes,
     * including when it is cleared.
     */
    public interface OnQueryChangeListener {
        void onQueryChanged(String oldQuery, String newQuery);
    }

    /**
     * onSuggestionClicked fires on a row tap, and onSearchAction fires on the keyboard's search
     * key with the current query.
     */
    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface OnClearSearchActionListener {
        void onClearSearchClicked();
    }

    public interface OnLeftMenuClickListener {
        void onMenuOpened();

        void onMenuClosed();
    }

    public interface OnHomeActionClickListener {
        void onHomeClicked();
    }

    /** Styles one suggestion row (the library's own callback type needs its pre-AndroidX list). */
    public interface OnBindSuggestionCallback {
        /**
         * textView already holds the item's body when this is called, and itemPosition is the
         * index into the current suggestions.
         */
        void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, SearchSuggestion item, int itemPosition);
    }

    private final EditText queryView;
    private final ProgressBar progressView;
    private final List<SearchSuggestion> suggestions = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Starts empty, so the first typed character is reported as a change from "" to that
     * character.
     */
    private String oldQuery = "";
    private OnQueryChangeListener queryChangeListener;
    private OnSearchListener searchListener;
    private OnClearSearchActionListener clearSearchActionListener;
    private OnHomeActionClickListener homeActionClickListener;
    private OnBindSuggestionCallback bindSuggestionCallback;

    public ExFloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true adds the layout's children to this LinearLayout, so the
        // findViewById calls below must follow it.
        LayoutInflater.from(context).inflate(R.layout.wf_view_search, this, true);
        queryView = findViewById(R.id.search_bar_text);
        progressView = findViewById(R.id.search_bar_progress);
        findViewById(R.id.search_bar_home).setOnClickListener(v -> {
            if (homeActionClickListener != null) {
                homeActionClickListener.onHomeClicked();
            }
        });
        findViewById(R.id.search_bar_clear).setOnClickListener(v -> {
            // setText runs the TextWatcher at once, so the query listener hears the change to ""
            // before the clear listener is called.
            queryView.setText("");
            if (clearSearchActionListener != null) {
                clearSearchActionListener.onClearSearchClicked();
            }
        });
        queryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newQuery = s.toString();
                // Setting the same text again is not reported. oldQuery is updated even when no
                // listener is set, so a later listener sees the true previous text.
                if (queryChangeListener != null && !newQuery.equals(oldQuery)) {
                    queryChangeListener.onQueryChanged(oldQuery, newQuery);
                }
                oldQuery = newQuery;
            }
        });
        queryView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                searchListener.onSearchAction(getQuery());
            }
            // Returning false leaves the action unconsumed, so the platform's default handling
            // still runs.
            return false;
        });
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.wf_item_search_suggestion, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
                // inflated row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                SearchSuggestion item = suggestions.get(position);
                ImageView leftIcon = holder.itemView.findViewById(R.id.left_icon);
                TextView text = holder.itemView.findViewById(R.id.body);
                text.setText(item.getBody());
                // The click listener is set again on every bind, so a recycled row reports the
                // item it now shows.
                holder.itemView.setOnClickListener(v -> {
                    if (searchListener != null) {
                        searchListener.onSuggestionClicked(item);
                    }
                });
                // Runs after the default text is set, so the callback can restyle or overwrite it.
                if (bindSuggestionCallback != null) {
                    bindSuggestionCallback.onBindSuggestion(holder.itemView, leftIcon, text, item, position);
                }
            }

            @Override
            public int getItemCount() {
                return suggestions.size();
            }
        };
        RecyclerView list = findViewById(R.id.search_suggestions_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public String getQuery() {
        return queryView.getText().toString();
    }

    public void showProgress() {
        progressView.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(GONE);
    }

    public void swapSuggestions(List<? extends SearchSuggestion> newSuggestions) {
        // The items are copied into the view's own list, so later changes to the caller's list
        // don't show until the next swap; null leaves the list empty.
        suggestions.clear();
        if (newSuggestions != null) {
            suggestions.addAll(newSuggestions);
        }
        adapter.notifyDataSetChanged();
    }

    public void clearSuggestions() {
        swapSuggestions(null);
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.queryChangeListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnClearSearchActionListener(OnClearSearchActionListener listener) {
        this.clearSearchActionListener = listener;
    }

    /** The search box has no menu to open, so this listener is never called. */
    public void setOnLeftMenuClickListener(OnLeftMenuClickListener listener) {
    }

    public void setOnHomeActionClickListener(OnHomeActionClickListener listener) {
        this.homeActionClickListener = listener;
    }

    public void setOnBindSuggestionCallback(OnBindSuggestionCallback callback) {
        this.bindSuggestionCallback = callback;
    }
}

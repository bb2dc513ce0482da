/*
 * Shows a list of saved WFWeatherPager cities; each row holds the city name, a delete button and a
 * divider that is hidden on the last row. A delete tap goes through removeItem, which reports the
 * removed item to the ItemActionListener's onRemoved and updates the RecyclerView, and the
 * DeleteListener is told afterwards. Tapping elsewhere on a row passes its pager to onSelected.
 * The list given to the constructor is stored, not copied, so removals also shrink the caller's
 * list.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherPager;

import java.util.List;

public class CityEditAdapter extends RecyclerView.Adapter<CityEditAdapter.CityHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private List<WFWeatherPager> pagers;
    private DeleteListener deleteListener;
    private ItemActionListener itemActionListener;

    public CityEditAdapter(Context context, List<WFWeatherPager> pagers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pagers = pagers;
    }

    public interface ItemActionListener {
        void onRemoved(WFWeatherPager pager);

        void onSelected(WFWeatherPager pager);
    }

    public interface DeleteListener {
        void onDelete(WFWeatherPager pager);
    }

    @Override
    public void onBindViewHolder(CityHolder viewHolder, final int position) {
        // position is captured at bind time; rows after a deleted one stay correct because
        // removeItem's notifyDataSetChanged rebinds them with new positions.
        final WFWeatherPager pager = pagers.get(position);
        viewHolder.tvCity.setText(pager.getCity());
        viewHolder.btnView.setOnClickListener(view -> {
            // The row is removed whether or not a DeleteListener is set. The analytics count is
            // read after the removal, so deleting one of 3 cities logs 2.
            removeItem(position);
            if (deleteListener != null) {
                Analytics.logEvent("用户删除城市");
                Analytics.logEvent("用户添加城市数量", "城市数量", Integer.valueOf(getItemCount()));
                deleteListener.onDelete(pager);
            }
        });
        if (position == pagers.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(view -> {
            if (itemActionListener != null) {
                itemActionListener.onSelected(pager);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pagers != null ? pagers.size() : 0;
    }

    @Override
    public CityEditAdapter.CityHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CityHolder(inflater.inflate(R.layout.wf_item_city_edit, viewGroup, false));
    }

    public class CityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.btn_delete)
        View btnView;

        public CityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Out-of-range positions and a null list are ignored. Example: with 3 items, removing index 1
     * leaves size 2, and since 1 != 2 all rows are rebound, so the old row 2 learns its new
     * position 1. Removing index 2 also leaves size 2, and only notifyItemRemoved is needed
     * because no later rows shift.
     */
    public void removeItem(int position) {
        if (position >= 0 && pagers != null && position <= pagers.size() - 1) {
            WFWeatherPager remove = pagers.remove(position);

            // onRemoved runs before the RecyclerView is notified and before the click handler's
            // DeleteListener call.
            if (itemActionListener != null) {
                itemActionListener.onRemoved(remove);
            }
            notifyItemRemoved(position);
            if (position != pagers.size()) {
                notifyDataSetChanged();
            }
        }
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }
}

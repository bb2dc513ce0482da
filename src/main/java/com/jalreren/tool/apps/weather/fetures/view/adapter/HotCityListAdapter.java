/*
 * Lists WFLocationModel entries. Each row shows the localized name, a second line of the localized
 * administrative area and country joined by "/", and a divider hidden on the last row. A tap
 * forwards the bound position and holder to the ItemClickListener. Rows use the same
 * wf_item_city_list layout as CityListAdapter.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.model.location.WFLocationModel;
import com.jalreren.tool.apps.weather.fetures.view.widget.RobotoTextView;

import java.util.HashMap;
import java.util.List;

public class HotCityListAdapter extends RecyclerView.Adapter<HotCityListAdapter.ItemHolder> {

    public HashMap<String, Integer> letterIndex;
    private String[] letters;
    private List<WFLocationModel> cities;
    private Context context;
    private ItemClickListener itemClickListener;
    private final int fixedCount = 5;

    public HotCityListAdapter(Context context, List<WFLocationModel> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override

    public void onBindViewHolder(final ItemHolder viewHolder, final int position) {
        try {
            // The second line is cleared before anything else, so a recycled holder does not keep
            // the previous city's text. If getAdministrativeArea or getCountry returns null, the
            // concatenation throws and the catch logs it, and the row keeps its name with an empty
            // second line.
            WFLocationModel cityInfo = cities.get(position);
            viewHolder.tvCityName.setText(cityInfo.getLocalizedName());
            viewHolder.tvCityTimeZone.setText("");
            viewHolder.llMain.setOnClickListener(v -> {
                // The position is captured at bind time, so it can differ from the row's current
                // position if items move without a rebind.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, viewHolder);
            });
            viewHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            viewHolder.tvCityTimeZone.setText(cityInfo.getAdministrativeArea().getLocalizedName() + "/" + cityInfo.getCountry().getLocalizedName());

        }catch (Throwable throwable){
            // A Throwable with no message is dropped without being logged.
            if (throwable.getMessage()!=null){
                Analytics.logEvent(throwable.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0.
        return cities == null || cities.size() == 0 ? 0 : cities.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_alpha)
        TextView tvAlpha;
        @BindView(R.id.tv_city_name)
        RobotoTextView tvCityName;
        @BindView(R.id.tv_city_timezone)
        RobotoTextView tvCityTimeZone;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.lineView)
        View lineView;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public HotCityListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.wf_item_city_list, parent, false));

    }

    public interface ItemClickListener {
        void onItemClick(int position, ItemHolder holder);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

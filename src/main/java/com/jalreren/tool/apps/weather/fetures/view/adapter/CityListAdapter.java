/*
 * Lists city name strings and shows a letter header above the first city of each initial. The
 * constructor fills the public indexByLetter with each initial's first position, and
 * onBindViewHolder shows or hides the header by comparing a city's initial with the one before it.
 * Both steps use firstLetter, so for each initial to form one group the list should be sorted by
 * initial.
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

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ItemHolder> {

    public HashMap<String, Integer> indexByLetter;
    private String[] letters;
    private List<String> cities;
    private Context context;
    private ItemClickListener itemClickListener;
    private final int fixedCount = 5;

    public CityListAdapter(Context context, List<String> cities) {
        this.cities = cities;
        this.context = context;
        indexByLetter = new HashMap<String, Integer>();
        letters = new String[cities.size()];
        for (int i = 0; i < this.cities.size(); i++) {
            // For i = 0 the previous letter is a space, which firstLetter never returns, so the
            // first city always starts a group. Example: Austin, Boston, Berlin gives A→0 and B→1,
            // with letters holding "A", "B", null. If a letter reappears later in unsorted input,
            // it overwrites its earlier index.
            String lastLetter = (i - 1) >= 0 ? firstLetter(this.cities.get(i - 1)) : " ";
            String currentLetter = firstLetter(this.cities.get(i));
            if (!lastLetter.equals(currentLetter)) {
                currentLetter = firstLetter(this.cities.get(i));
                indexByLetter.put(currentLetter, i);
                letters[i] = currentLetter;
            }
        }
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.wf_item_city_list, parent, false));

    }

    @Override
    public void onBindViewHolder(final ItemHolder viewHolder, final int position) {
        viewHolder.tvCityName.setText(cities.get(position));
        viewHolder.llMain.setOnClickListener(v -> {
            // getAdapterPosition reports the row's position at click time rather than the position
            // it was bound with.
            if (itemClickListener != null)
                itemClickListener.onItemClick(viewHolder.getAdapterPosition(), viewHolder);
        });


        String s = firstLetter(cities.get(position));
        // Position 0 is compared against "", so its header shows when the first city has a Latin
        // initial and is hidden otherwise, since it would be empty.
        String lastS = (position - 1) >= 0 ? firstLetter(cities.get(position - 1)) : "";
        if (lastS.equals(s)) {
            viewHolder.tvAlpha.setVisibility(View.GONE);
        } else {
            viewHolder.tvAlpha.setVisibility(View.VISIBLE);
            viewHolder.tvAlpha.setText(s);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size() == 0 ? 0 : cities.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_alpha)
        TextView tvAlpha;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the uppercase first non-space character when it is an ASCII letter and "" otherwise,
     * e.g. " berlin" gives "B" and "1st Town" gives "". All such cities then share the "" key. The
     * city must contain a non-space character, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private String firstLetter(String city) {
        String s = city.trim().substring(0, 1);
        char i = s.charAt(0);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        Matcher m = p.matcher(i + "");
        if (m.matches()) {
            s = (i + "").toUpperCase();
        } else {
            s = "";
        }
        return s;
    }

    public interface ItemClickListener {
        void onItemClick(int position, ItemHolder holder);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getFixedCount() {
        return fixedCount;
    }
}

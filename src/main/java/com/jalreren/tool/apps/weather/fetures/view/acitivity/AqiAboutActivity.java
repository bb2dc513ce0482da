/*
 * A screen that explains the air quality index scale as a list of six bands. onCreate binds the
 * views, sets up the toolbar, builds the AqiLevel list and then attaches AqiAdapter. The adapter
 * reads the activity's aqiLevels field directly, so populateAqiLevels has to run before the list
 * is laid out, or the list shows no rows. The root view's top margin comes from a stored notch
 * height. launch and finish pair right-slide transitions for entering and leaving the screen.
 */
package com.jalreren.tool.apps.weather.fetures.view.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.base.BaseActivity;
import com.jalreren.tool.apps.weather.fetures.base.utils.PrefsHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AqiAboutActivity extends BaseActivity {
  @BindView(R.id.root_view) FrameLayout rootView;

  @BindView(R.id.tool_bar) Toolbar toolbar;
  @BindView(R.id.btn_back) View btnBack;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  /**
   * Filled by populateAqiLevels and read by AqiAdapter by position. It is null until then, which
   * the adapter counts as zero items.
   */
  private List<AqiLevel> aqiLevels;

  /**
   * Reuses the existing list when there is one, so the adapter keeps reading the same object. Rows
   * are added from the best band (0 - 50) to the worst (300+), and this order is the display
   * order.
   */
  private void populateAqiLevels() {
    if (aqiLevels == null) {
      aqiLevels = new ArrayList<>();
    } else {
      aqiLevels.clear();
    }

    // Arguments follow the AqiLevel constructor: label icon, circle background, colour hex, range
    // text, then the localized level, implications and statement strings.
    aqiLevels.add(
            new AqiLevel(
                    R.drawable.ic_aqi_label_1,
                    R.drawable.bg_api_value_good_18,
                    "#019966",
                    "0 - 50",
                    getString(R.string.aqi_level_good),
                    getString(R.string.aqi_implications_good),
                    getString(R.string.aqi_statement_good)));
    aqiLevels.add(
            new AqiLevel(
                    R.drawable.ic_aqi_label_2,
                    R.drawable.bg_api_value_moderate_18,
                    "#ffde33",
                    "51 - 100",
                    getString(R.string.aqi_level_moderate),
                    getString(R.string.aqi_implications_moderate),
                    getString(R.string.aqi_statement_moderate)));
    aqiLevels.add(
            new AqiLevel(
                    R.drawable.ic_aqi_label_3,
                    R.drawable.bg_api_value_no_good_18,
                    "#ff9933",
                    "101 - 150",
                    getString(R.string.aqi_level_unhealthy_sensitive),
                    getString(R.string.aqi_implications_unhealthy_sensitive),
                    getString(R.string.aqi_statement_unhealthy_sensitive)));
    aqiLevels.add(
            new AqiLevel(
                    R.drawable.ic_aqi_label_4,
                    R.drawable.bg_api_value_unhealthy_18,
                    "#cd0033",
                    "151 - 200",
                    getString(R.string.aqi_level_unhealthy),
                    getString(R.string.aqi_implications_unhealthy),
                    getString(R.string.aqi_statement_unhealthy)));
    aqiLevels.add(
            new AqiLevel(
                    R.drawable.ic_aqi_label_5,
                    R.drawable.bg_api_value_very_unhealthy_18,
                    "#670099",
                    "201 - 300",
                    getString(R.string.aqi_level_very_unhealthy),
                    getString(R.string.aqi_implications_very_unhealthy),
                    getString(R.string.aqi_statement_very_unhealthy)));
    aqiLevels.add(
            new AqiLevel(
                    R.drawable.ic_aqi_label_6,
                    R.drawable.bg_api_value_hazardous_18,
                    "#7f0024",
                    "300+",
                    getString(R.string.aqi_level_hazardous),
                    getString(R.string.aqi_implications_hazardous),
                    getString(R.string.aqi_statement_hazardous)));
  }

  /**
   * Clears the title, lifts the list above the navigation bar by its height, and installs the
   * toolbar as the action bar with an up arrow. Any exception here, such as a ClassCastException
   * from non-margin params or a missing action bar, switches to showing btnBack instead.
   */
  private void setupToolbar() {
    toolbar.setTitle("");
    try {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
      marginLayoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(this);
      recyclerView.setLayoutParams(marginLayoutParams);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      // Fall back to the plain back button
      btnBack.setVisibility(View.VISIBLE);
      // This replaces the click listener set by the generated binding; both end in finish().
      btnBack.setOnClickListener(v -> finish());
    }
  }

  /**
   * Bound to btn_back clicks by the generated binding; leaving goes through the overridden
   * finish() and its slide-out animation.
   */
  @OnClick(R.id.btn_back) @Optional void onBackClick() {
    finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aqi_about);

    // Binding must follow setContentView, because the views are looked up in the inflated layout.
    ButterKnife.bind(this);
    // setupToolbar uses toolbar, recyclerView and btnBack, so it has to run after binding.
    setupToolbar();

    populateAqiLevels();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    AqiAdapter adapter = new AqiAdapter();
    recyclerView.setAdapter(adapter);

    // The stored notch height, 0 if never saved, becomes the root's top margin. The cast requires
    // root_view's parent to supply FrameLayout.LayoutParams.
    int notchScreenHeightPort = PrefsHelper.getInt(this, "NotchScreenInfoBottom", 0);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
    params.topMargin = notchScreenHeightPort;
    rootView.setLayoutParams(params);

    Analytics.logScreenView("AqiAboutActivity");
  }

  /**
   * Every call to finish, including the back button's, plays the slide-out-right animation.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
  }

  /**
   * Entry point for other screens. It starts this activity sliding in from the right, which
   * matches the exit animation in finish().
   */
  public static void launch(Activity parent) {
    Intent starter = new Intent(parent, AqiAboutActivity.class);
    parent.startActivity(starter);
    parent.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
  }

  /**
   * Holds the data for one band. As a non-static inner class, each instance keeps a reference to
   * the activity.
   */
  private class AqiLevel {

    public int iconRes, backgroundRes;
    public String colorHex, aqiRange, level, implications, statement;

    public AqiLevel(int iconRes, int backgroundRes, String colorHex, String aqiRange, String level, String implications, String statement) {
      this.iconRes = iconRes;
      this.backgroundRes = backgroundRes;
      this.colorHex = colorHex;
      this.aqiRange = aqiRange;
      this.level = level;
      this.implications = implications;
      this.statement = statement;
    }
  }

  /**
   * An inner class with no list of its own: it reads aqiLevels from the enclosing activity by
   * position.
   */
  public class AqiAdapter extends RecyclerView.Adapter<AqiAdapter.AqiViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull AqiViewHolder holder, int position) {
      AqiLevel aqiLevel = aqiLevels.get(position);

      holder.color_circle.setBackgroundResource(aqiLevel.backgroundRes);
      holder.tv_aqi.setText(aqiLevel.aqiRange);
      holder.iv_emoji.setImageResource(aqiLevel.iconRes);
      holder.tv_level.setText(aqiLevel.level);
      holder.tv_implications.setText(aqiLevel.implications);
      holder.tv_statement.setText(aqiLevel.statement);

      // The divider is hidden on the last row. INVISIBLE rather than GONE keeps that row's height
      // the same as the others.
      holder.v_line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
      return aqiLevels != null ? aqiLevels.size() : 0;
    }

    @NonNull
    @Override
    public AqiViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      // attachToRoot is false, so RecyclerView attaches the row itself while the parent's layout
      // params still apply to it.
      return new AqiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aqi_about_index, viewGroup, false));
    }

    /**
     * Its fields are filled by the generated AqiViewHolder binding when ButterKnife.bind runs in
     * the constructor.
     */
    public
    class AqiViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.color_circle) View color_circle;

      @BindView(R.id.tv_aqi) TextView tv_aqi;
      @BindView(R.id.tv_level) TextView tv_level;
      @BindView(R.id.iv_emoji) ImageView iv_emoji;
      @BindView(R.id.tv_implications) TextView tv_implications;
      @BindView(R.id.tv_statement) TextView tv_statement;

      @BindView(R.id.v_line) View v_line;

      public AqiViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }
}

/*
 * Shows the first entry of a list of indices as an animated gauge, with its value, category and a
 * text chosen by value band. Clicking the card or its "more" label opens the indices detail
 * screen. bind stores the list and draws at once while isPageVisible() is true. Otherwise it sets
 * dataPending, and onShow draws later. visibleToUser holds the last value given to
 * onVisibilityChanged, which decides whether the gauge animation restarts or is cancelled. The two
 * flags and the indices list are the only state these methods share.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.Analytics;
import com.jalreren.tool.apps.weather.fetures.WeatherApplication;
import com.jalreren.tool.apps.weather.fetures.channelapi.view.DashBoardView;
import com.jalreren.tool.apps.weather.fetures.common.utils.FontProvider;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionthree.IndicesModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WeatherIndicesDetailActivity;
import com.jalreren.tool.apps.weather.fetures.view.adapter.VisibilityAware;

import java.util.List;

public class WHWeatherGoRunHolder extends BaseHolder implements VisibilityAware {

    /**
     * Set by bind when the page is not visible, and cleared by onShow just before the deferred
     * draw, so a pending list is drawn once.
     */
    private boolean dataPending = false;
    /**
     * Starts false. An updateView that runs while the page is visible but before any visibility
     * callback therefore cancels the animation it just started.
     */
    private boolean visibleToUser = false;

    @BindView(R.id.dashBoardView)
    DashBoardView dashBoardView;
    @BindView(R.id.tv_gorun_title)
    TextView tv_gorun_title;
    @BindView(R.id.tv_gorun_desc)
    TextView tv_gorun_desc;
    @BindView(R.id.tv_gorun_value)
    TextView tv_gorun_value;
    @BindView(R.id.tv_gorun_value_total)
    TextView tv_gorun_value_total;
    @BindView(R.id.iv_indices_mark)
    ImageView iv_indices_mark;
    @BindView(R.id.more_details)
    TextView tv_more;

    private List<IndicesModel> indices;

    public WHWeatherGoRunHolder(View view) {
        super(view);
        // Any exception during setup is printed and swallowed. Steps after the failing one, such
        // as the typefaces or the underlined label, are then left unapplied.
        try {
            bindViews();
            Typeface typeface = FontProvider.getTypeface();
            tv_gorun_value.setTypeface(typeface);
            tv_gorun_value_total.setTypeface(typeface);

            if (dashBoardView != null) {
                dashBoardView.setShowAngle(290f);
                dashBoardView.setStrokeWidth(4);
            }
            // Html.fromHtml turns the <u> markup around the localized "more" string into
            // underlined text.
            tv_more.setText(Html.fromHtml("<u>" + WeatherApplication.getInstance().getString(R.string.str_more) + "<u/>"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only indices.get(0) is used. The gauge fraction is value / 10, capped at 1: a value of 7.5
     * gives 0.75, and 12 gives 1.2, capped to 1.0. The raw value is shown as text, for example
     * "7.5".
     */
    private void updateView() {
        if (indices != null && indices.size() > 0) {
            IndicesModel indicesModel = indices.get(0);
            if (indicesModel != null && dashBoardView != null) {
                float percent = indicesModel.getValue() / 10f;
                dashBoardView.setBoardPercent(Math.min(percent, 1.0f));
                float level = indicesModel.getValue();
                dashBoardView.setLevel(level);
                dashBoardView.animateToLevel();

                tv_gorun_value.setText(String.valueOf(level));
                tv_gorun_title.setText("" + indicesModel.getCategory());

                // getForecastResId returns 0 for values outside (0, 10]. In that case
                // tv_gorun_desc keeps whatever text it had before.
                int forecastResId = getForecastResId(level);
                if (forecastResId > 0) {
                    tv_gorun_desc.setText(forecastResId);
                }
                reset();

                // When the page is visible but the user has not been reported as seeing this card,
                // the animation started above is cancelled.
                if (isPageVisible() && !visibleToUser) {
                    stopAnimation();
                }
            }
        }
    }

    private void stopAnimation() {
        if (dashBoardView != null && dashBoardView.isAnimating()) {
            dashBoardView.cancelAnimation();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        visibleToUser = visible;
        if (!isPageVisible()) {
            return;
        }
        if (visible) {
            if (dashBoardView != null) {
                dashBoardView.resetAnimation();
            }
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (dataPending) {
            dataPending = false;
            updateView();
        }
    }

    @Override
    protected void onHide() {
        super.onHide();
        if (dashBoardView != null) {
            dashBoardView.resetAnimation();
        }
    }

    /**
     * address and timeZoneModel are captured by the click listeners, which are set even when the
     * list is null or empty. Casting the item view's context to Activity requires the holder to
     * live inside an Activity.
     */
    public void bind(List<IndicesModel> indicesModels, WFTimeZoneModel timeZoneModel, String address, WFTimeZoneModel screenTimeZone) {
        indices = indicesModels;
        if (indices != null && indices.size() > 0) {
            IndicesModel indicesModel = indices.get(0);
            if (indicesModel != null) {
                if (isPageVisible()) {
                    updateView();
                } else {
                    dataPending = true;
                }
            }
        }
        // The label and the whole item open the same screen, but only the label logs an analytics
        // event.
        tv_more.setOnClickListener(v -> {
            WeatherIndicesDetailActivity.start((Activity) itemView.getContext(), address, timeZoneModel);
            Analytics.logEvent("WHWeatherGoRunHolderClickMore");
        });
        itemView.setOnClickListener(v -> {
            WeatherIndicesDetailActivity.start((Activity) itemView.getContext(), address, timeZoneModel);
        });


    }

    /**
     * Maps an index value in (0, 10] to its forecast string resource, or 0 when out of range.
     */
    public static int getForecastResId(float value) {
        int result = 0;
        // Each band excludes its lower bound and includes its upper bound. 2.0 maps to the 1_2
        // text, 2.5 to the 3_4 text, and 0 or 10.5 to 0.
        if (value > 0 && value <= 2) {
            result = R.string.gorun_forecast_1_2;
        } else if (value > 2 && value <= 4) {
            result = R.string.gorun_forecast_3_4;
        } else if (value > 4 && value <= 6) {
            result = R.string.gorun_forecast_5_6;
        } else if (value > 6 && value <= 8) {
            result = R.string.gorun_forecast_7_8;
        } else if (value > 8 && value <= 10) {
            result = R.string.gorun_forecast_9_10;
        }
        return result;
    }
}

/*
 * Fills an air-quality card from a WAqiInfoBean. bind stores the bean, and updateViews writes the
 * overall index, a health label and a background chosen by the same value bands, and four
 * pollutant readings. Nothing is written and showContent is not called unless the bean is present,
 * successful and has data. The about icon opens AqiAboutActivity from the row's context.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.channelapi.model.ApiParam;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WAqiInfoBean;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFAqiModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.AqiAboutActivity;

public class AqiWeatherHolder extends BaseHolder {

    @BindView(R.id.tv_aqi_value)
    TextView tvAqiValue;
    @BindView(R.id.tv_health_desc)
    TextView tvHealthDesc;
    @BindView(R.id.tv_pm25)
    TextView tvPM25;
    @BindView(R.id.tv_pm10)
    TextView tvPM10;
    @BindView(R.id.tv_o3)
    TextView tvO3;
    @BindView(R.id.tv_so2)
    TextView tvSO2;
    @BindView(R.id.iv_about)
    ImageView iv_about;

    private WFAqiModel aqiModel;
    private WAqiInfoBean aqiInfo;

    public AqiWeatherHolder(View itemView) {
        super(itemView);
        // A failure while binding or setting the listener is printed and swallowed, leaving the
        // affected fields unset.
        try {
            bindViews();
            iv_about.setOnClickListener(v -> {
                AqiAboutActivity.launch((Activity) itemView.getContext());
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void bind(WAqiInfoBean aqiInfo, WFTimeZoneModel timeZone) {
        // Kept in a field because updateViews reads the bean from here rather than from a
        // parameter.
        this.aqiInfo = aqiInfo;
        updateViews(timeZone);
    }

    private void updateViews(WFTimeZoneModel timeZone) {
        // Any exception is swallowed silently, so views set before the failure keep their new
        // values while the later ones keep their old values.
        try {
            if (aqiInfo == null || !aqiInfo.isSuccessful() || aqiInfo.getData()==null) {
                return;
            }
            // Reached only with usable data, so the card is left as it was for empty or failed
            // responses.
            showContent();
            tvHealthDesc.setText(getHealthDescRes(aqiInfo.getData().getAqi()));
            tvHealthDesc.setBackgroundResource(getBackgroundRes(aqiInfo.getData().getAqi()));

            tvAqiValue.setText(String.valueOf(aqiInfo.getData().getAqi()));
            if(aqiInfo.getData()!=null){
                if(aqiInfo.getData().getIaqi()!=null){
                    // A missing pollutant entry is shown as "N" instead of a value.
                    tvPM25.setText(String.valueOf(aqiInfo.getData().getIaqi().getPm25()!=null ? aqiInfo.getData().getIaqi().getPm25().getV() : "N"));
                    tvPM10.setText(String.valueOf(aqiInfo.getData().getIaqi().getPm10()!=null ? aqiInfo.getData().getIaqi().getPm10().getV() : "N"));
                    tvSO2.setText(String.valueOf(aqiInfo.getData().getIaqi().getSo2()!=null ? aqiInfo.getData().getIaqi().getSo2().getV() : "N"));
                    tvO3.setText(String.valueOf(aqiInfo.getData().getIaqi().getO3()!=null ? aqiInfo.getData().getIaqi().getO3().getV() : "N"));
                }
            }
        }catch (Throwable e){}
    }

    @DrawableRes
    private int getBackgroundRes(int actionResId) {
        // Takes the AQI value passed by updateViews and checks inclusive upper bounds in order.
        // For example, 120 fails the 50 and 100 checks and matches 150, giving the no_good
        // background. Anything above 300 is hazardous, and zero or negative values count as good.
        if (actionResId <= 50) {
            return R.drawable.bg_api_value_good;
        } else if (actionResId <= 100) {
            return R.drawable.bg_api_value_moderate;
        } else if (actionResId <= 150) {
            return R.drawable.bg_api_value_no_good;
        } else if (actionResId <= 200) {
            return R.drawable.bg_api_value_unhealthy;
        } else if (actionResId <= 300) {
            return R.drawable.bg_api_value_very_unhealthy;
        } else {
            return R.drawable.bg_api_value_hazardous;
        }
    }

    @StringRes
    private int getHealthDescRes(int actionResId) {
        // Uses the same bands as getBackgroundRes, so 120 gives unhealthy_sensitive_groups and the
        // label always matches the background color.
        if (actionResId <= 50) {
            return R.string.good;
        } else if (actionResId <= 100) {
            return R.string.moderate;
        } else if (actionResId <= 150) {
            return R.string.unhealthy_sensitive_groups;
        } else if (actionResId <= 200) {
            return R.string.unhealthy;
        } else if (actionResId <= 300) {
            return R.string.very_unhealthy;
        } else {
            return R.string.hazardous;
        }
    }

    public void onParamChanged(ApiParam apiParam) {
    }

}

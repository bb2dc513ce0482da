/*
 * Attaches the map card's container, title, radar image and more link from the layout on
 * construction and nulls all four on unbind, which throws if called again. A missing id fails
 * construction with a message naming the field.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class OpenWeatherMapHolder_ViewBinding implements Unbinder {
    private OpenWeatherMapHolder target;

    @UiThread
    public OpenWeatherMapHolder_ViewBinding(OpenWeatherMapHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'container'", ViewGroup.class);
        // Looked up without a cast because the field is typed as a plain View.
        target.tvTitle = Utils.findRequiredView(source, R.id.tv_map_title, "field 'tvTitle'");
        target.iv_anim_radar = Utils.findRequiredViewAsType(source, R.id.iv_anim_radar, "field 'iv_anim_radar'", ImageView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenWeatherMapHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.tvTitle = null;
        target.iv_anim_radar = null;
        target.tv_more = null;
    }
}

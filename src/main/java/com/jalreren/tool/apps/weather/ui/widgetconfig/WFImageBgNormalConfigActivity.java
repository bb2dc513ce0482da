/*
 * Configures the image-background normal widget by filling the hooks of
 * WFAbsImageBgWidgetConfigActivity with its preview drawable, the shared normal config, type code
 * 3 and a full-width preview size.
 */
package com.jalreren.tool.apps.weather.ui.widgetconfig;

import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.commonutil.ScreenInfo;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFAppWidgetConfig;

/**
 * 图文背景widget 配置页面
 *
 */
public final class WFImageBgNormalConfigActivity extends WFAbsImageBgWidgetConfigActivity {


    @Override
    public void onWidgetReady() {
    }

    @Override
    protected int providePreviewImage() {
        return R.drawable.widget_preview_image_bg_normal;
    }

    @Override
    protected WFAppWidgetConfig.ClassicWidgetConfig provideWidgetConfig() {
        return WFAppWidgetConfig.instance.getNormalConfig();
    }

    @Override
    protected int provideWidgetType() {
        return 3;
    }

    @Override
    protected void relayout() {
        getOptionLayout().constrainWidth(R.id.widget_preview, ScreenInfo.Companion.getScreenWidth() - DensityUtil.Companion.dp2px(16.0F));
        // This uses the same 2.125:1 ratio as the daily variant, so a 344dp-wide preview is about
        // 162dp high.
        getOptionLayout().setDimensionRatio(R.id.widget_preview, "H,2.125:1");
    }
}

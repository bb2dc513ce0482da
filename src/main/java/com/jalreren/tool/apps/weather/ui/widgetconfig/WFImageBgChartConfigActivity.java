/*
 * Configures the image-background chart widget by filling the hooks of
 * WFAbsImageBgWidgetConfigActivity with its preview drawable, the shared chart config, type code 6
 * and a full-width preview size.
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
public final class WFImageBgChartConfigActivity extends WFAbsImageBgWidgetConfigActivity {


    @Override
    public void onWidgetReady() {
    }

    @Override
    protected int providePreviewImage() {
        return R.drawable.widget_preview_image_bg_chart;
    }

    @Override
    protected WFAppWidgetConfig.ClassicWidgetConfig provideWidgetConfig() {
        return WFAppWidgetConfig.instance.getChartConfig();
    }

    @Override
    protected int provideWidgetType() {
        return 6;
    }

    @Override
    protected void relayout() {
        // The preview spans the screen width less 16dp, and the H prefix derives the height: at
        // 344dp wide it is about 344 / 1.714 ≈ 201dp high.
        getOptionLayout().constrainWidth(R.id.widget_preview, ScreenInfo.Companion.getScreenWidth() - DensityUtil.Companion.dp2px(16.0F));
        getOptionLayout().setDimensionRatio(R.id.widget_preview, "H,1.714:1");
    }
}

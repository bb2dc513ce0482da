/*
 * Configures the classic 4x2 widget by filling the hooks of WFAbsClassicWidgetConfigActivity with
 * its preview drawable, its entry in the shared WFAppWidgetConfig instance, type code 2 and a
 * fixed-height preview size. The static companion launches the screen from any Context.
 */
package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.content.Context;
import android.content.Intent;

import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFAppWidgetConfig;

/**
 * 经典4*2widget 配置页面
 *
 */
public final class WFClassicWidget42ConfigActivity extends WFAbsClassicWidgetConfigActivity {
    public static final WFClassicWidget42ConfigActivity.Companion companion = new WFClassicWidget42ConfigActivity.Companion();

    public WFClassicWidget42ConfigActivity() {
    }

    @Override
    public void onWidgetReady() {
    }

    @Override
    protected int providePreviewImage() {
        return R.drawable.widget_preview_classic_42;
    }

    @Override
    protected WFAppWidgetConfig.ClassicWidgetConfig provideWidgetConfig() {
        return WFAppWidgetConfig.instance.getClassicConfig42();
    }

    @Override
    protected int provideWidgetType() {
        return 2;
    }

    @Override
    protected void relayout() {
        getOptionLayout().constrainHeight(R.id.widget_preview, DensityUtil.Companion.dp2px(140.0F));
        // The W prefix makes the width follow the fixed 140dp height, so the preview is about 2.08
        // × 140 ≈ 291dp wide.
        getOptionLayout().setDimensionRatio(R.id.widget_preview, "W,2.08:1");
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            try
            {
                Intent intent = new Intent(context, WFClassicWidget42ConfigActivity.class);
                // The new-task (268435456) and clear-task (32768) flags are added separately here;
                // their sum, 268468224, is the single value the other launchers pass.
                intent.addFlags(268435456);
                intent.addFlags(32768);
                context.startActivity(intent);
            }
            catch(Exception e)
            {
                // Only Exception is caught, unlike the sibling launchers that catch Throwable, so
                // Errors still reach the caller.
                e.printStackTrace();
            }
        }
    }


}

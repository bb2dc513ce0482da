/*
 * Configures the classic 2x1 widget by filling the hooks of WFAbsClassicWidgetConfigActivity with
 * its preview drawable, its entry in the shared WFAppWidgetConfig instance, type code 0 and a
 * fixed-height preview size. The static companion launches the screen from any Context.
 */
package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.content.Context;
import android.content.Intent;

import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFAppWidgetConfig;

/**
 * 经典2*1widget 配置页面
 *
 */
public final class WFClassicWidget21ConfigActivity extends WFAbsClassicWidgetConfigActivity {
    public static final WFClassicWidget21ConfigActivity.Companion companion = new WFClassicWidget21ConfigActivity.Companion();

    public WFClassicWidget21ConfigActivity() {
    }

    @Override
    public void onWidgetReady() {
    }

    @Override
    protected int providePreviewImage() {
        return R.drawable.widget_preview_classic_21;
    }

    @Override
    protected WFAppWidgetConfig.ClassicWidgetConfig provideWidgetConfig() {
        return WFAppWidgetConfig.instance.getClassicConfig21();
    }

    @Override
    protected int provideWidgetType() {
        return 0;
    }

    @Override
    protected void relayout() {
        getOptionLayout().constrainHeight(R.id.widget_preview, DensityUtil.Companion.dp2px(110.0F));
        // The W prefix makes the width follow the fixed 110dp height, so the preview comes out
        // about 1.51 × 110 ≈ 166dp wide.
        getOptionLayout().setDimensionRatio(R.id.widget_preview, "W,1.51:1");
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            try
            {
                Intent intent = new Intent(context, WFClassicWidget21ConfigActivity.class);
                intent.addFlags(268435456);
                intent.addFlags(32768);
                intent = new Intent(context, WFClassicWidget21ConfigActivity.class);
                // 268468224 is 268435456 + 32768, Android's new-task and clear-task flags
                // together, so even a non-Activity Context can start this screen in a fresh task.
                intent.addFlags(268468224);
                context.startActivity(intent);
            }
            catch(Throwable e)
            {
                // Any Throwable is only printed, so callers never learn that the launch failed.
                e.printStackTrace();
            }
        }
    }


}

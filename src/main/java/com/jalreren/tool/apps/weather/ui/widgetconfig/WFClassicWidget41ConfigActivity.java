/*
 * Configures the classic 4x1 widget by filling the hooks of WFAbsClassicWidgetConfigActivity with
 * its preview drawable, its entry in the shared WFAppWidgetConfig instance, type code 1 and a
 * full-width preview size. The static companion launches the screen from any Context.
 */
package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.content.Context;
import android.content.Intent;

import com.jalreren.tool.apps.commonutil.DensityUtil;
import com.jalreren.tool.apps.commonutil.ScreenInfo;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFAppWidgetConfig;

/**
 * 经典4*1widget 配置页面
 *
 */
public final class WFClassicWidget41ConfigActivity extends WFAbsClassicWidgetConfigActivity {
    public static final WFClassicWidget41ConfigActivity.Companion companion = new WFClassicWidget41ConfigActivity.Companion();

    public WFClassicWidget41ConfigActivity() {
    }

    @Override
    public void onWidgetReady() {
    }

    @Override
    protected int providePreviewImage() {
        return R.drawable.widget_preview_classic_41;
    }

    @Override
    protected WFAppWidgetConfig.ClassicWidgetConfig provideWidgetConfig() {
        return WFAppWidgetConfig.instance.getClassicConfig41();
    }

    @Override
    protected int provideWidgetType() {
        return 1;
    }

    @Override
    protected void relayout() {
        // The preview spans the screen width less 16dp, and the H prefix then derives the height
        // from that width: a 360dp screen gives 344dp wide and about 344 / 3.14 ≈ 110dp high.
        getOptionLayout().constrainWidth(R.id.widget_preview, ScreenInfo.Companion.getScreenWidth() - DensityUtil.Companion.dp2px(16.0F));
        getOptionLayout().setDimensionRatio(R.id.widget_preview, "H,3.14:1");
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            try
            {
                Intent intent = new Intent(context, WFClassicWidget41ConfigActivity.class);
                // These are the same combined new-task and clear-task flags as the 2x1 launcher,
                // set in a single call.
                intent.addFlags(268468224);
                context.startActivity(intent);
            }
            catch(Throwable e)
            {
                e.printStackTrace();
            }
        }
    }


}

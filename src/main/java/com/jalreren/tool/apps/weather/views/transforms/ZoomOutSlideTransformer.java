package com.jalreren.tool.apps.weather.views.transforms;

import android.view.View;

import h.c3.w.k0;
import h.c3.w.w;
import h.h0;

import l.b.a.d_2;

@h0(d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\b\u0016\u0018\0 \t2\u00020\u0001:\u0001\tB\u0005¢\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0014¨\u0006\n"}, d2 = {"Lcom/jalreren/tool/apps/weather/views/viewpager/transforms/ZoomOutSlideTransformer;", "Lcom/jalreren/tool/apps/weather/views/viewpager/transforms/ABaseTransformer;", "()V", "onTransform", "", "page", "Landroid/view/View;", "position", "", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public class ZoomOutSlideTransformer extends ABaseTransformer {
    private static final float HALF = 0.5F;
    private static final float MIN_SCALE = 0.9F;

    @d_2
    public static final Companion Companion = new Companion(null);

    @Override // com.jalreren.tool.apps.weather.views.viewpager.transforms.ABaseTransformer
    protected void onTransform(@d_2 View page, float position) {
        k0.e(page, "page");
        if (position >= -1.0f || position <= 1.0f) {
            float pageHeight = page.getHeight();
            float pageWidth = page.getWidth();
            float scale = Math.max(MIN_SCALE, 1.0f - Math.abs(position));
            float vMargin = pageHeight * (1.0f - scale) / 2;
            float hMargin = (1.0f - scale) * pageWidth / 2;
            page.setPivotY(pageHeight * HALF);
            page.setPivotX(pageWidth * HALF);
            // Shift the shrunken page towards the centre of the pager
            page.setTranslationX(position < 0.0f ? hMargin - vMargin / 2 : -hMargin + vMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(w marker) {
            this();
        }
    }
}

/*
 * Offers window helpers for an activity: detecting a navigation bar, reading its height and hiding
 * it. getNavigationBarHeight relies on hasNavigationBar and returns 0 when it reports none.
 * hideSystemUi acts on the decor view only for one specific visibility value.
 */
package com.jalreren.tool.apps.weather.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SystemUiHelper {
   @NotNull
   public static final SystemUiHelper INSTANCE = new SystemUiHelper();

   private SystemUiHelper() {
   }

   public final int getNavigationBarHeight(@NotNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // A detected bar gives its size in pixels from the platform dimension named
      // navigation_bar_height; no detected bar gives 0.
      if (!this.hasNavigationBar(activity)) {
         return 0;
      } else {
         Resources resources = activity.getResources();
         return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
      }
   }

   public final void hideSystemUi(@NotNull Activity activity, int visibility) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      View decorView = activity.getWindow().getDecorView();
      Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
      // 8 is the value of View.GONE; any other visibility leaves the decor view's flags unchanged.
      if (8 == visibility) {
         // 2 is View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
         decorView.setSystemUiVisibility(2);
      }

   }

   // A navigation bar is assumed when the real screen height differs from the usable height.
   public final boolean hasNavigationBar(@NotNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Display display = activity.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      Point realSize = new Point();
      // getSize leaves out system decorations while getRealSize covers the whole display, so, for
      // example, 2340 real against 2214 usable gives true.
      display.getSize(size);
      display.getRealSize(realSize);
      // Only heights are compared, so a bar that takes width, as at the side in landscape, leaves
      // the heights equal and gives false.
      return realSize.y != size.y;
   }
}

/*
 * Binds MainFragment's views and click handlers. The constructor looks each view up by id, assigns
 * the required ones into the fragment's fields and attaches debounced click listeners; unbind
 * reverses all of it. ly_location and btn_widget are optional and get listeners only when the
 * layout contains them, matching the @Optional handlers.
 */
package com.jalreren.tool.apps.weather.fetures.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View btnHomeView;

  private View lyLocationView;

  private View btnWidgetView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgAddCity = Utils.findRequiredView(source, R.id.img_add_city, "field 'imgAddCity'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = view;
    btnHomeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset has run, so a rapid
    // double tap calls onClickHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome();
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextClock.class);
    target.iv_location_mark = Utils.findRequiredViewAsType(source, R.id.iv_location_mark, "field 'iv_location_mark'", ImageView.class);
    view = source.findViewById(R.id.ly_location);
    if (view != null) {
      lyLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLocationClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_widget);
    if (view != null) {
      btnWidgetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws. After the first, the fragment holds no view references and the
    // listeners are removed, so views are not reachable from the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.imgAddCity = null;
    target.tvLocation = null;
    target.btnHome = null;
    target.tv_time = null;
    target.iv_location_mark = null;

    // btn_home is required, so btnHomeView is always set here; the two optional views are checked
    // for null first.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    if (lyLocationView != null) {
      lyLocationView.setOnClickListener(null);
      lyLocationView = null;
    }
    if (btnWidgetView != null) {
      btnWidgetView.setOnClickListener(null);
      btnWidgetView = null;
    }
  }
}

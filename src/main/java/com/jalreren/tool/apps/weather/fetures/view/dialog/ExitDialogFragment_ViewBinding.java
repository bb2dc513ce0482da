/*
 * Binds ExitDialogFragment's description text and ad container to a view tree, wires its three
 * optional buttons to the fragment's handlers through debouncing listeners, and reverses all of it
 * in unbind. Both fields are required, so a missing or wrongly typed view throws at bind time. A
 * missing button is skipped and its reference stays null.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class ExitDialogFragment_ViewBinding implements Unbinder {
  private ExitDialogFragment target;

  private View keepItView;

  private View neverRemindView;

  private View turnOffView;

  @UiThread
  public ExitDialogFragment_ViewBinding(final ExitDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The ad container is required here, so the fragment's ad loaders can rely on it until unbind.
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", FrameLayout.class);
    // The keep-it button maps to onCancleClick, never-remind to onNeverRemindClick and turn-off to
    // onApplyClick.
    view = source.findViewById(R.id.btn_keep_it);
    if (view != null) {
      keepItView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCancleClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_never_remind);
    if (view != null) {
      neverRemindView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onNeverRemindClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_turn_off);
    if (view != null) {
      turnOffView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onApplyClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitDialogFragment target = this.target;
    // unbind works only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    // Once this is null, ad callbacks that arrive late see a null container and skip showing.
    target.ad_view = null;

    // Only buttons that were found are reset, matching the optional lookups.
    if (keepItView != null) {
      keepItView.setOnClickListener(null);
      keepItView = null;
    }
    if (neverRemindView != null) {
      neverRemindView.setOnClickListener(null);
      neverRemindView = null;
    }
    if (turnOffView != null) {
      turnOffView.setOnClickListener(null);
      turnOffView = null;
    }
  }
}

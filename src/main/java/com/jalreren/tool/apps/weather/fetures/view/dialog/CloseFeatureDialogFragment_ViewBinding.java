/*
 * Binds CloseFeatureDialogFragment's description text view and its two button clicks to a given
 * view tree, and undoes all of it in unbind. The text view is required, so its absence throws.
 * Each button is looked up optionally and wired only if it is present. Clicks go through
 * debouncing listeners into the fragment's package-private handlers.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;

public class CloseFeatureDialogFragment_ViewBinding implements Unbinder {
  private CloseFeatureDialogFragment target;

  private View keepItView;

  private View turnOffView;

  @UiThread
  public CloseFeatureDialogFragment_ViewBinding(final CloseFeatureDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if tv_desc is missing or is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = source.findViewById(R.id.btn_keep_it);
    if (view != null) {
      keepItView = view;
      // The keep-it button maps to onCancleClick and the turn-off button to onApplyClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCancleClick();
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
    CloseFeatureDialogFragment target = this.target;
    // unbind works only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    // Only buttons that were found are reset, matching the optional lookups in the constructor.
    if (keepItView != null) {
      keepItView.setOnClickListener(null);
      keepItView = null;
    }
    if (turnOffView != null) {
      turnOffView.setOnClickListener(null);
      turnOffView = null;
    }
  }
}

/*
 * Binds LocationPermissionsDialog's privacy-policy text view and its click, plus an optional OK
 * button, to a view tree, and clears them again in unbind. The privacy view is required as both a
 * field and a click target, so a missing or wrongly typed view throws at bind time. The OK button
 * is wired only if it is found.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.view.widget.RobotoTextView;

public class LocationPermissionsDialog_ViewBinding implements Unbinder {
  private LocationPermissionsDialog target;

  private View privacyPolicyView;

  private View okView;

  @UiThread
  public LocationPermissionsDialog_ViewBinding(final LocationPermissionsDialog target,
      View source) {
    this.target = target;

    View view;
    // One required lookup, then a separate cast, so the same view serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacy_policy'");
    target.privacy_policy = Utils.castView(view, R.id.privacy_policy, "field 'privacy_policy'", RobotoTextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyClick();
      }
    });
    // Optional lookup: without a btn_ok in the layout, okView stays null and no handler is
    // attached.
    view = source.findViewById(R.id.btn_ok);
    if (view != null) {
      okView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onOkClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPermissionsDialog target = this.target;
    // unbind works only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy_policy = null;

    // Reset without a null check because the required lookup guarantees it was set.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    if (okView != null) {
      okView.setOnClickListener(null);
      okView = null;
    }
  }
}

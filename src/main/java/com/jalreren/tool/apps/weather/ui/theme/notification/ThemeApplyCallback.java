package com.jalreren.tool.apps.weather.ui.theme.notification;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.model.NotificationTheme;
import com.jalreren.tool.apps.weather.ui.home.interstitial.FadInterManager;
import com.jalreren.tool.apps.weather.ui.theme.ApplyWidgetDialog;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0019\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016J\u0010\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u0007H\u0016\u00a8\u0006\b", d2 = {"com/jalreren/tool/apps/weather/ui/theme/notification/NotificationStyleFragment$onViewCreated$1$1$1", "Lcom/jalreren/tool/apps/weather/ui/theme/ApplyWidgetDialog$Callback;", "onClickLate", "", "onClickNoThanks", "onRate", "rate", "", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class ThemeApplyCallback implements ApplyWidgetDialog.Callback {
    final NotificationStyleFragment fragment;
    final NotificationTheme theme;

    ThemeApplyCallback(NotificationStyleFragment fragment, NotificationTheme theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    private static final void applyTheme(NotificationStyleFragment this$0, NotificationTheme theme) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(theme, "$theme");
        this$0.getViewModel().setNotificationStyle(theme.getId());
        // The choice is kept even when the user has left the screen; the rest needs the attached
        // fragment.
        if (!this$0.isAdded()) {
            return;
        }
        RecyclerView.Adapter adapter = NotificationStyleFragment.getAdapter(this$0);
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        Toast.makeText(this$0.getContext(), this$0.getText(R.string.ju), 0).show();
        AnalyticsHelper.INSTANCE.logEvent("主题", "选择主题", Integer.valueOf(theme.getId()));
        Dialog dialog = this$0.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
        try {
            FadInterManager fadInterManager = FadInterManager.INSTANCE;
            FragmentActivity activity = this$0.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            fadInterManager.showInterstitialAd(activity, NoOpActionFirst.instance, NoOpActionSecond.instance);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLater() {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onRate(int rate) {
        new Handler().postDelayed(() -> applyTheme(fragment, theme), 2000L);
    }

    @Override
    public void onCancel() {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}

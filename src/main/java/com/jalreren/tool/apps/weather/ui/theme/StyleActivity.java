package com.jalreren.tool.apps.weather.ui.theme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.ui.base.WFContainerActivity;
import com.jalreren.tool.apps.weather.util.AnalyticsHelper;
import com.jalreren.tool.apps.weather.util.FragmentArgs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \b2\u00020\u0001:\u0001\bB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014J\b\u0010\u0007\u001a\u00020\u0004H\u0014\u00a8\u0006\t", d2 = {"Lcom/jalreren/tool/apps/weather/ui/theme/StyleActivity;",
        "Lcom/jalreren/tool/apps/weather/ui/base/WFContainerActivity;", "()V", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "onDestroy", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class StyleActivity extends WFContainerActivity {

    @NotNull
    public static final StyleActivity.Launcher launcher = new StyleActivity.Launcher(null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logs the screen opening
        AnalyticsHelper.logPageView("\u6253\u5f00\u4e3b\u9898\u754c\u9762");
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.replace(R.id.ff, FragmentArgs.INSTANCE.createFragment(ThemePagerFragment.class));
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPrepareContent() {
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            try {
                context.startActivity(new Intent(context, StyleActivity.class));
            } catch (Exception ignored) {
            }

        }

        public Launcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

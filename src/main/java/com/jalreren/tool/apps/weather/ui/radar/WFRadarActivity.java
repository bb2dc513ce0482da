package com.jalreren.tool.apps.weather.ui.radar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity;
import com.jalreren.tool.apps.weather.util.FragmentArgs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u000e\u0010\u000b\u001a\u00020\fX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/jalreren/tool/apps/weather/ui/radar/WFRadarActivity;",
        "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseActivity;", "()V", "bean",
        "Lcom/jalreren/tool/apps/weather/api/locations/WFLocationBean;", "factory",
        "Landroidx/lifecycle/ViewModelProvider$Factory;", "getFactory",
        "()Landroidx/lifecycle/ViewModelProvider$Factory;", "setFactory",
        "(Landroidx/lifecycle/ViewModelProvider$Factory;)V", "viewModel",
        "Lcom/jalreren/tool/apps/weather/ui/radar/WFRadarViewModel;", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFRadarActivity extends WFBaseActivity {
        @NotNull
        public static final WFRadarActivity.Companion COMPANION = new WFRadarActivity.Companion(null);
        @NotNull
        private static final String EXTRA_LOCATION = "KEY_LOCATION";
        private WFLocationBean bean;
        @javax.inject.Inject
        public ViewModelProvider.Factory factory;
        private RadarViewModel viewModel;

        public static final class Companion {
                private Companion() {
                }

                public Companion(DefaultConstructorMarker $constructor_marker) {
                        this();
                }

                public final void launch(@NotNull Context context, @Nullable WFLocationBean bean) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        if (bean != null) {
                                Intent intent = new Intent(context, WFRadarActivity.class);
                                intent.putExtra(WFRadarActivity.EXTRA_LOCATION, bean);
                                context.startActivity(intent);
                        }
                }
        }

        @NotNull
        public final ViewModelProvider.Factory getFactory() {
                ViewModelProvider.Factory factory = this.factory;
                if (factory != null) {
                        return factory;
                }
                Intrinsics.throwUninitializedPropertyAccessException("factory");
                throw null;
        }

        public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
                Intrinsics.checkNotNullParameter(factory, "<set-?>");
                this.factory = factory;
        }

        @Override
        public void injectDependencies() {
        }

        @Override
        protected void onCreate(@Nullable Bundle bundle) {
                super.onCreate(bundle);
                setContentView(R.layout.dn);

                try {
                        androidx.lifecycle.ViewModel model = ViewModelProviders.of(this, getFactory()).get(RadarViewModel.class);
                        Intrinsics.checkNotNullExpressionValue(model, "of(this, provider).get(VM::class.java)");
                        this.viewModel = (RadarViewModel) model;
                        Parcelable parcelableExtra = getIntent().getParcelableExtra(EXTRA_LOCATION);
                        Intrinsics.checkNotNull(parcelableExtra);
                        this.bean = (WFLocationBean) parcelableExtra;
                        FragmentManager manager = getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                        FragmentTransaction tran = manager.beginTransaction();
                        Intrinsics.checkNotNullExpressionValue(tran, "beginTransaction()");
                        FragmentArgs instance = FragmentArgs.INSTANCE;
                        WFLocationBean locationBean = this.bean;
                        if (locationBean != null) {
                                tran.replace(R.id.ff, instance.createWithParcelable(WFFeatureRadarParentFragment.class, locationBean));
                                tran.commitAllowingStateLoss();
                                return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("bean");
                        throw null;
                } catch (Throwable e) {
                        e.printStackTrace();
                }
        }
}

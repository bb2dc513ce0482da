package com.jalreren.tool.apps.weather.ui.radar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y;
import androidx.lifecycle.n0;
import androidx.lifecycle.p0;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity;
import com.jalreren.tool.apps.weather.util.FragmentArgs;

import h.c3.w.k0;
import h.c3.w.w;
import h.h0;

import l.b.a.d_2;
import l.b.a.e_2;

@h0(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0005\u001a\u00020\u00068\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u000e\u0010\u000b\u001a\u00020\fX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/jalreren/tool/apps/weather/ui/radar/WFRadarActivity;",
        "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseActivity;", "()V", "bean",
        "Lcom/jalreren/tool/apps/weather/api/locations/WFLocationBean;", "factory",
        "Landroidx/lifecycle/ViewModelProvider$Factory;", "getFactory",
        "()Landroidx/lifecycle/ViewModelProvider$Factory;", "setFactory",
        "(Landroidx/lifecycle/ViewModelProvider$Factory;)V", "viewModel",
        "Lcom/jalreren/tool/apps/weather/ui/radar/WFRadarViewModel;", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFRadarActivity extends WFBaseActivity {
        @d_2
        public static final WFRadarActivity.Companion COMPANION = new WFRadarActivity.Companion(null);
        @d_2
        private static final String EXTRA_LOCATION = "KEY_LOCATION";
        private WFLocationBean bean;
        @g.a.a
        public n0.b factory;
        private RadarViewModel viewModel;

        public static final class Companion {
                private Companion() {
                }

                public Companion(w $constructor_marker) {
                        this();
                }

                public final void launch(@d_2 Context context, @e_2 WFLocationBean bean) {
                        k0.e(context, "context");
                        if (bean != null) {
                                Intent intent = new Intent(context, WFRadarActivity.class);
                                intent.putExtra(WFRadarActivity.EXTRA_LOCATION, bean);
                                context.startActivity(intent);
                        }
                }
        }

        @d_2
        public final n0.b getFactory() {
                n0.b factory = this.factory;
                if (factory != null) {
                        return factory;
                }
                k0.m("factory");
                throw null;
        }

        public final void setFactory(@d_2 n0.b factory) {
                k0.e(factory, "<set-?>");
                this.factory = factory;
        }

        @Override
        public void injectDependencies() {
        }

        @Override
        protected void onCreate(@e_2 Bundle bundle) {
                super.onCreate(bundle);
                setContentView(R.layout.dn);

                try {
                        androidx.lifecycle.k0 model = p0.a(this, getFactory()).a(RadarViewModel.class);
                        k0.d(model, "of(this, provider).get(VM::class.java)");
                        this.viewModel = (RadarViewModel) model;
                        Parcelable parcelableExtra = getIntent().getParcelableExtra(EXTRA_LOCATION);
                        k0.a(parcelableExtra);
                        this.bean = (WFLocationBean) parcelableExtra;
                        FragmentManager manager = getSupportFragmentManager();
                        k0.d(manager, "supportFragmentManager");
                        y tran = manager.b();
                        k0.d(tran, "beginTransaction()");
                        FragmentArgs instance = FragmentArgs.INSTANCE;
                        WFLocationBean locationBean = this.bean;
                        if (locationBean != null) {
                                tran.b(R.id.ff, instance.createWithParcelable(WFFeatureRadarParentFragment.class, locationBean));
                                tran.h();
                                return;
                        }
                        k0.m("bean");
                        throw null;
                } catch (Throwable e) {
                        e.printStackTrace();
                }
        }
}

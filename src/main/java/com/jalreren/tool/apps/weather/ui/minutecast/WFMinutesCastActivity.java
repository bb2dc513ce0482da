package com.jalreren.tool.apps.weather.ui.minutecast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean;
import com.jalreren.tool.apps.weather.ui.base.WFBaseActivity;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;
import com.jalreren.tool.apps.weather.util.FragmentArgs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata(d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u0000 \u00072\u00020\u0001:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014\u00a8\u0006\b"}, d2 = {"Lcom/jalreren/tool/apps/weather/ui/minutecast/WFMinutesCastActivity;", "Lcom/jalreren/tool/apps/weather/ui/base/WFBaseActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WFMinutesCastActivity extends WFBaseActivity {
    
    @NotNull
    public static final com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity.Companion Companion = new com.jalreren.tool.apps.weather.ui.minutecast.WFMinutesCastActivity.Companion(null);
    
    @java.lang.Override()
    public void initViews() {
    }
    
    @java.lang.Override()
    protected void onCreate(@Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dm);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentArgs fragmentArgs = FragmentArgs.INSTANCE;
        Bundle args = new Bundle();
        args.putParcelable("data", getIntent().getParcelableExtra("data"));
        Unit unit = Unit.INSTANCE;
        WFBaseFragment fragment = (MinuteCastFragment) fragmentArgs.createWithBundle(MinuteCastFragment.class, args);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.replace(R.id.ff, fragment, fragment.getFragmentTag());
        transaction.commitAllowingStateLoss();
    }
    
    public WFMinutesCastActivity() {
        super();
    }

    /** The Kotlin callers' form of Companion.start. */
    public static void start(@NotNull Context context, @Nullable WFDataMinuteBean data) {
        Companion.start(context, data);
    }
    
    public static final class Companion {
        
        public final void start(@NotNull()
        android.content.Context context, @Nullable()
        com.jalreren.tool.apps.weather.api.minutecast.WFDataMinuteBean data) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                Intent intent = new Intent(context, WFMinutesCastActivity.class);
                intent.putExtra("data", data);
                Unit unit = Unit.INSTANCE;
                context.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

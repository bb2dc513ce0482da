package com.jalreren.tool.apps.weather.ui.widgetconfig;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFAppWidgetConfig;
import com.jalreren.tool.apps.weather.fetures.deskwidgets.WFWeatherPinAppWidgetReceiver;

/**
 * Setup of a widget with an adjustable background: its preview (sized by relayout), the
 * background transparency, the location (WidgetAddLocationActivity; none means the current
 * location) and the button that asks the launcher to pin the widget. The widget's provider comes
 * as the String extra "provider"; the pin callback (WFWeatherPinAppWidgetReceiver) stores the
 * transparency in provideWidgetConfig() and the location for the new widget.
 */
public abstract class WFAbsClassicWidgetConfigActivity extends AppCompatActivity {
    static final int REQUEST_LOCATION = 1;
    private final ConstraintSet optionLayout = new ConstraintSet();
    private String locationKey = "";
    private float alpha = 0.5f;

    public void onWidgetReady() {
    }

    protected abstract int providePreviewImage();

    protected abstract WFAppWidgetConfig.ClassicWidgetConfig provideWidgetConfig();

    protected abstract int provideWidgetType();

    protected abstract void relayout();

    protected ConstraintSet getOptionLayout() {
        return optionLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_config);
        ConstraintLayout root = findViewById(R.id.ly_widget_config);
        optionLayout.clone(root);
        relayout();
        optionLayout.applyTo(root);
        ImageView preview = findViewById(R.id.widget_preview);
        preview.setImageResource(providePreviewImage());
        preview.getBackground().setAlpha(Math.round(alpha * 255));
        SeekBar seekBar = findViewById(R.id.sb_alpha);
        seekBar.setProgress(Math.round(alpha * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                alpha = progress / 100f;
                preview.getBackground().setAlpha(Math.round(alpha * 255));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        TextView location = findViewById(R.id.tv_location);
        location.setText(R.string.my_location);
        location.setOnClickListener(v -> startActivityForResult(new Intent(this, WidgetAddLocationActivity.class), REQUEST_LOCATION));
        findViewById(R.id.btn_add).setOnClickListener(v -> pin(this, getIntent(), alpha, provideWidgetConfig(), locationKey));
        onWidgetReady();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK && data != null) {
            locationKey = data.getStringExtra("data") == null ? "" : data.getStringExtra("data");
            ((TextView) findViewById(R.id.tv_location)).setText(data.getStringExtra("name"));
        }
    }

    /**
     * Asks the launcher to pin the widget named by the "provider" extra; the choices travel to
     * the pin callback. Returns false where the launcher cannot pin widgets.
     */
    static boolean pin(Activity activity, Intent intent, float alpha, @Nullable WFAppWidgetConfig.ClassicWidgetConfig config, String key) {
        String provider = intent.getStringExtra("provider");
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        if (provider == null || !manager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        manager.requestPinAppWidget(new ComponentName(activity, provider), null,
                WFWeatherPinAppWidgetReceiver.Companion.createPendingIntent(activity, alpha, config, key));
        activity.finish();
        return true;
    }
}

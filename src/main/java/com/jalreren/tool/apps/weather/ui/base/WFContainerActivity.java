package com.jalreren.tool.apps.weather.ui.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalreren.tool.apps.weather.R;

/**
 * A screen whose content is one fragment container, R.id.ff. Subclasses add their fragment in
 * onPrepareContent.
 */
public abstract class WFContainerActivity extends WFBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ff);
        setContentView(container);
        onPrepareContent();
    }

    public void onPrepareContent() {
    }
}

/*
 * Reads the location and the alert from the arguments that WFAlertActivity sets, then fills the
 * toolbar and the two text views of fragment_text_detail. WFBaseFragment runs onInitialize from
 * onViewCreated, so the views exist by then.
 */
package com.jalreren.tool.apps.weather.ui.alert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.api.WFAlertBean;
import com.jalreren.tool.apps.weather.api.locations.WFLocationBean;
import com.jalreren.tool.apps.weather.ui.base.WFBaseFragment;

/**
 * The alert for its location: the location name, the alert's title and, for each area it
 * covers, the area's name and text.
 */
public final class AlertFragment extends WFBaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_detail, container, false);
    }

    @Override
    public void onInitialize() {
        WFLocationBean location = requireArguments().getParcelable("location");
        WFAlertBean alert = requireArguments().getParcelable("alert");
        // With no alert there is nothing to show, so the host activity finishes. A missing
        // location only leaves the toolbar title empty.
        if (alert == null) {
            finishActivity();
            return;
        }
        View view = requireView();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(location == null ? null : location.getLocationName());
        // Navigation closes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(v -> finishActivity());
        ((TextView) view.findViewById(R.id.tv_title)).setText(alert.getDescriptionString());
        StringBuilder text = new StringBuilder();
        if (alert.getArea() != null) {
            for (WFAlertBean.Area area : alert.getArea()) {
                // Each area adds its name, a newline, then its text, or its summary when the text
                // is null, and a blank line. For example, areas A and B give
                // "A\ntextA\n\nB\ntextB\n\n", and trim() below drops the final blank line.
                text.append(area.getName()).append('\n').append(area.getText() != null ? area.getText() : area.getSummary()).append("\n\n");
            }
        }
        ((TextView) view.findViewById(R.id.tv_desc)).setText(text.toString().trim());
    }
}

/*
 * Shows the remove-ads offer as a dialog with two buttons; both close it, and only the buy button
 * posts a bus event first.
 */
package com.jalreren.tool.apps.weather.fetures.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;

/** Offers to remove the ads: buying asks the home screen to start the purchase (event 74). */
public class IapDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wf_dialog_iap, container, false);
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            EventBus.getInstance().post(new BusEvent(74));
            // Dismissing with state loss allowed means a tap that lands after the host saved its
            // state closes the dialog instead of throwing.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.btn_later).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}

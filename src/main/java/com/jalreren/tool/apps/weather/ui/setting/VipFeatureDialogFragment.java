package com.jalreren.tool.apps.weather.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.rx.PurchaseEvent;

import app.rx.RxBus;

/**
 * The premium offer shown where a premium part begins (longer forecasts, the premium radar,
 * no ads). Each offer asks the home screen to buy its product (PurchaseEvent 0, 4 or 5 on the
 * bus); the purchase itself runs through the billing connector there.
 */
public final class VipFeatureDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_feature, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_remove_ad).setOnClickListener(v -> buy(0));
        view.findViewById(R.id.btn_vip).setOnClickListener(v -> buy(4));
        view.findViewById(R.id.btn_vip_remove_ad).setOnClickListener(v -> buy(5));
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void buy(int code) {
        RxBus.INSTANCE.post(new PurchaseEvent(code));
        dismissAllowingStateLoss();
    }
}

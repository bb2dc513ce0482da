package com.jalreren.tool.apps.weather.util.iap;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * What IapConnector reports: a purchase just made, one the store still holds, and the listed
 * prices by SKU.
 */
public interface IapListener {
    void onPurchaseCompleted(@NonNull IapModels.PurchaseInfo purchaseInfo);

    void onPurchaseRestored(@NonNull IapModels.PurchaseInfo purchaseInfo);

    void onPricesLoaded(@NonNull Map<String, String> iapKeyPrices);
}

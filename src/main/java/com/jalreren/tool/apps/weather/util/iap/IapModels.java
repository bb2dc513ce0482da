/*
 * Holds PurchaseInfo, the immutable one-field record that IapConnector passes to its listener; the
 * outer class only groups it and cannot be instantiated.
 */
package com.jalreren.tool.apps.weather.util.iap;

import androidx.annotation.NonNull;

/**
 * The purchase data IapConnector hands to its listener.
 */
public final class IapModels {
    private IapModels() {
    }

    public static final class PurchaseInfo {
        @NonNull
        private final String sku;

        public PurchaseInfo(@NonNull String sku) {
            this.sku = sku;
        }

        @NonNull
        public String getSku() {
            return sku;
        }
    }
}

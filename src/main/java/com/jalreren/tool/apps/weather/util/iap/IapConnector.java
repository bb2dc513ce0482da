/*
 * Turns BillingProcessor callbacks into IapListener calls for a fixed SKU list. When billing
 * initializes, it loads owned purchases and then reports owned SKUs and prices. A restored history
 * reports owned SKUs again. Callbacks that arrive while no listener is set are dropped, not
 * queued.
 */
package com.jalreren.tool.apps.weather.util.iap;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalreren.iab.android.iab.v3.BillingProcessor;
import com.jalreren.iab.android.iab.v3.SkuDetails;
import com.jalreren.iab.android.iab.v3.TransactionDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the billing service for a fixed list of SKUs. Once the service is ready it
 * reports every SKU the store holds as restored and the listed prices; a purchase the store
 * completes is reported as completed. Errors are only printed.
 */
public final class IapConnector {
    @NonNull
    private final List<String> skus;
    private final boolean debug;
    @NonNull
    private final BillingProcessor billingProcessor;
    @Nullable
    private IapListener listener;

    public IapConnector(@NonNull Activity activity, @NonNull List<String> skus, @NonNull String base64Key, boolean debug) {
        this.skus = skus;
        this.debug = debug;
        this.billingProcessor = new BillingProcessor(activity, base64Key, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // A null productId is dropped so PurchaseInfo never gets a null sku. The product
                // is not checked against skus; only reportOwned filters by the list.
                if (listener != null && productId != null) {
                    listener.onPurchaseCompleted(new IapModels.PurchaseInfo(productId));
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                reportOwned();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // With debug off, the error leaves no trace, and the listener is never told either
                // way.
                if (debug) {
                    System.err.println("billing error " + errorCode);
                }
            }

            @Override
            public void onBillingInitialized() {
                // Runs before reportOwned, so the isPurchased checks there come after this load.
                billingProcessor.loadOwnedPurchasesFromGoogle();
                reportOwned();
                reportPrices();
            }
        });
    }

    /**
     * Owned and price reports come only from billing callbacks, so a listener set later gets
     * nothing until the next callback.
     */
    public void setListener(@Nullable IapListener listener) {
        this.listener = listener;
    }

    public void purchase(@NonNull Activity activity, @NonNull String sku) {
        billingProcessor.purchase(activity, sku);
    }

    private void reportOwned() {
        if (listener == null) {
            return;
        }
        // Only SKUs from the constructor list are checked, in list order, with one
        // onPurchaseRestored call each.
        for (String sku : skus) {
            if (billingProcessor.isPurchased(sku)) {
                listener.onPurchaseRestored(new IapModels.PurchaseInfo(sku));
            }
        }
    }

    private void reportPrices() {
        if (listener == null) {
            return;
        }
        // SKUs without listing details are left out instead of mapped to null, so the map may hold
        // fewer keys than skus, or none.
        Map<String, String> prices = new HashMap<>();
        for (String sku : skus) {
            SkuDetails details = billingProcessor.getPurchaseListingDetails(sku);
            if (details != null) {
                prices.put(sku, details.priceText);
            }
        }
        listener.onPricesLoaded(prices);
    }
}

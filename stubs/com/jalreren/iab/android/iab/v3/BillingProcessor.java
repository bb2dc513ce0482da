// Stand-in for the in-app billing library (com.jalreren.iab.android.iab.v3), a billing service: it answers
// unpaid. The service is there and initialises; nothing is listed or owned, and a purchase attempt ends
// in onBillingError. Only a test's own call to recordPurchase(productId) records a purchase.
package com.jalreren.iab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    /** The store's answer to a purchase it cannot make: billing unavailable. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final Set<String> purchased = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IBillingHandler handler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        mainHandler.post(() -> {
            initialized = true;
            if (handler != null) {
                handler.onBillingInitialized();
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** For tests only: records a purchase of productId, as a completed checkout would. */
    public static synchronized void recordPurchase(String productId) {
        purchased.add(productId);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPurchased(String productId) {
        synchronized (BillingProcessor.class) {
            return purchased.contains(productId);
        }
    }

    /** No product is listed. */
    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return initialized;
    }

    public boolean purchase(Activity activity, String productId) {
        mainHandler.post(() -> {
            if (handler != null) {
                handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
        return false;
    }

    public void release() {
        initialized = false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}

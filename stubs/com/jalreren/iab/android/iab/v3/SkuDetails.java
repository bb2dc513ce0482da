// Stand-in for the in-app billing library (SkuDetails): a product listing with its price text.
package com.jalreren.iab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final String priceText;

    public SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }
}

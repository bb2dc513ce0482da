// Stand-in for the in-app billing library (TransactionDetails): the product of a completed purchase.
package com.jalreren.iab.android.iab.v3;

public class TransactionDetails {
    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}

package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Test-only: puts a purchase of this user into the billing stand-in's store, as the Play Store
 * would hold one after a user paid. Nothing outside the tests can do this.
 */
public final class PlayStoreRecords {

    private PlayStoreRecords() {
    }

    public static Purchase purchase(String product, int state, boolean acknowledged) throws JSONException {
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseToken\":\"token-" + product
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    public static void own(Purchase purchase) {
        BillingClient.owned_purchases.add(purchase);
    }

    /** The store forgets this user's purchases, as it does for a new user. */
    public static void clear() {
        BillingClient.owned_purchases.clear();
    }
}

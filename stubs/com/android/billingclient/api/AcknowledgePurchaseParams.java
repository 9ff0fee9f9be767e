/*
 * Stand-in for the Play Billing client (a billing service, not rebuilt here). Its store holds no
 * purchase for this user and sells nothing, so the app stays unpaid and a purchase never completes.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    final String purchase_token;

    private AcknowledgePurchaseParams(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchase_token;

        public Builder setPurchaseToken(String purchase_token) {
            this.purchase_token = purchase_token;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchase_token);
        }
    }
}

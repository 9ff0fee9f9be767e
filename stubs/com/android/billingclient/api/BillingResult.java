/*
 * Stand-in for the Play Billing client (a billing service, not rebuilt here). Its store holds no
 * purchase for this user and sells nothing, so the app stays unpaid and a purchase never completes.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private int response_code;
    private String debug_message = "";

    static BillingResult of(int response_code) {
        return newBuilder().setResponseCode(response_code).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return response_code;
    }

    public String getDebugMessage() {
        return debug_message;
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int response_code) {
            result.response_code = response_code;
            return this;
        }

        public Builder setDebugMessage(String debug_message) {
            result.debug_message = debug_message;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}

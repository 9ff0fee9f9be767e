/*
 * Stand-in for the Play Billing client (a billing service, not rebuilt here). Its store holds no
 * purchase for this user and sells nothing, so the app stays unpaid and a purchase never completes.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

/*
 * Stand-in for the Play Billing client (a billing service, not rebuilt here). Its store holds no
 * purchase for this user and sells nothing, so the app stays unpaid and a purchase never completes.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase as the store describes it in JSON: productIds, purchaseToken, purchaseState (a
 * PurchaseState value) and acknowledged.
 */
public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final List<String> products = new ArrayList<>();
    private final String purchase_token;
    private final int purchase_state;
    boolean acknowledged;

    public Purchase(String json_purchase_info, String signature) throws JSONException {
        JSONObject json = new JSONObject(json_purchase_info);
        JSONArray product_ids = json.getJSONArray("productIds");
        for (int i = 0; i < product_ids.length(); i++) {
            products.add(product_ids.getString(i));
        }
        purchase_token = json.getString("purchaseToken");
        purchase_state = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        acknowledged = json.optBoolean("acknowledged", false);
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchase_token;
    }

    public int getPurchaseState() {
        return purchase_state;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}

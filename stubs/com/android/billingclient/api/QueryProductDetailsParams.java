/*
 * Stand-in for the Play Billing client (a billing service, not rebuilt here). Its store holds no
 * purchase for this user and sells nothing, so the app stays unpaid and a purchase never completes.
 */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductList(List<Product> product_list) {
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams();
        }
    }

    public static final class Product {

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setProductId(String product_id) {
                return this;
            }

            public Builder setProductType(String product_type) {
                return this;
            }

            public Product build() {
                return new Product();
            }
        }
    }
}

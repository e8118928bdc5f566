/*
 * Sets the package-private userPays flag and owned list of the BillingClient in this package. Both
 * are static and persist across tests until reset, which AppHarness calls before each test.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Test code that makes the stand-in store answer paid.
 */
public class PaidStore {
    public static void reset() {
        BillingClient.userPays = false;
        BillingClient.owned.clear();
    }

    public static void userPays() {
        BillingClient.userPays = true;
    }

    public static void owns(String productId, String productType) {
        // The token is "token-" plus the id, for example token-vip, so consume and acknowledge can
        // match it.
        BillingClient.owned.add(new Purchase(productId, productType, "token-" + productId, Purchase.PurchaseState.PURCHASED));
    }

    public static List<Purchase> owned() {
        return BillingClient.owned;
    }
}

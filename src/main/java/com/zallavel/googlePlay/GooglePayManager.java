/*
 * Wraps Google Play Billing for one-time and subscription purchases, and reports completed ones to
 * Adjust and Firebase Analytics. All state lives in static fields, so initsdk must run first: it
 * stores the Firebase instance and builds the shared BillingClient, whose purchase listener
 * finishes each purchase. pay maps its int type to a product type and calls contectGoogle, which
 * connects, queries the product details, stores the flow parameters and launches the purchase
 * screen. The results of that screen come back through the listener built in initsdk.
 * ResumePayData replaces the client with one whose update listener does nothing and checks owned
 * subscriptions for one product, while Destroy clears every static field.
 */
package com.zallavel.googlePlay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.zallavel.lib_commons.SfAdInitListener;

import java.util.List;

public class GooglePayManager {

    /**
     * Holds the listener from whichever of initsdk or ResumePayData ran last; the BillingClient
     * built alongside it reports purchase results here.
     */
    static private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Shared client that starts as null, is built by initsdk or ResumePayData, and is cleared
     * again by Destroy, so contectGoogle needs one of those builders to have run first.
     */
    private static BillingClient billingClient;
    /**
     * One-entry parameter list for the next billing flow, written by the product query in
     * contectGoogle and read right after to build BillingFlowParams.
     */
    static private ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
    /**
     * Result flag of the last ResumePayData query, reset to false at its start and set only when a
     * purchased match is found.
     */
    private static boolean hasPurchased = false;
    /**
     * Subscription offer token picked during the last SUBS query; initsdk and Destroy reset it to
     * null.
     */
    private static String offerToken;
    /**
     * Set by initsdk; sendPurchaseEvent logs through it, so initsdk must have run before any
     * purchase is reported.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Reports one completed purchase: tracks an Adjust revenue event with the given price and
     * currency, asks Adjust to verify it as a Play Store purchase, then logs purchaseReady2 to
     * Firebase with the price as text. s is the purchase token, which the consume path fills from
     * its callback and the acknowledge path passes as null.
     */
    public static void sendPurchaseEvent(Purchase purchase,Activity activity,Double price,String currency,String s) {
        Log.d("paystep", "sendPurchaseEvent: "+price);
        // Fixed Adjust event token shared by every purchase report from this class.
        AdjustEvent adjustEvent = new AdjustEvent("z8cwlb");
        adjustEvent.setRevenue(price, currency);
        // Checks the purchase, its product list and the first entry for null before reading it;
        // only the first product ID is reported, and the placeholder is used otherwise.
        if(purchase!=null&&purchase.getProducts()!=null&&purchase.getProducts().get(0)!=null){
            adjustEvent.setProductId(purchase.getProducts().get(0));
        }else {
            adjustEvent.setProductId( "nullPurchase");
        }
        adjustEvent.setPurchaseToken(s);
        // The same event object is tracked and then handed to verification; the verification
        // callback ignores its result.
        Adjust.trackEvent(adjustEvent);
        Adjust.verifyAndTrackPlayStorePurchase(adjustEvent, new OnPurchaseVerificationFinishedListener() {
            @Override
            public void onVerificationFinished(AdjustPurchaseVerificationResult verificationResult) {
            }
        });
        Bundle bundle = new Bundle();
        // The price goes as a string, e.g. 4.99 becomes "4.99", and a null Price becomes "null"
        // through String.valueOf.
        bundle.putString("purchaseReady2", String.valueOf(price));
        mFirebaseAnalytics.logEvent("purchaseReady2", bundle);
    }

    //sdk初始化调用
    public static void initsdk(Activity activity, int type,Double Price, SfAdInitListener listener) {
        // Called at SDK start-up. type picks how purchases are finished (1 consumes, 2
        // acknowledges) and Price is the value reported for every purchase this client completes,
        // because the callbacks below capture these parameters.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Log.d("paystep", "initsdk: ");
        Bundle bundle = new Bundle();
        bundle.putString("purchaseReady", String.valueOf(Price));
        mFirebaseAnalytics.logEvent("purchaseReady", bundle);
        // Clears any offer token left by an earlier subscription query.
        offerToken = null;
        // Enables pending one-time purchases on the client built below.
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // Purchase results from launched billing flows land here; type, Price, activity and
        // listener are captured from this call, so a later pay reports with the values given to
        // the most recent initsdk.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // OK with a list means checkout completed; each purchase is finished separately,
                // so listener can fire once per purchase in the list.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    //回调购买成功

                    for (Purchase purchase : purchases) {
                        // Pending and other non-purchased states are skipped without finishing the
                        // purchase or calling the listener.
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        // Type 1 consumes the purchase so the same one-time product can be bought
                        // again; type 2 only acknowledges it, keeping ownership. Any other type
                        // finishes nothing and calls no listener.
                        if (type == 1) {
                            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                            ConsumeResponseListener listener1 = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String s) {
                                    // The purchase is reported and success signalled only after
                                    // Play confirms the consume; s is the consumed token forwarded
                                    // to Adjust.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        sendPurchaseEvent(purchase,activity,Price,"USD",s);
                                        listener.onSucceed();
                                        System.out.println("购买确认成功");
                                    } else {
                                        listener.onFailed("购买确认失败: " + billingResult.getDebugMessage());
                                        System.out.println("购买确认失败: " + billingResult.getDebugMessage());
                                    }
                                }
                            };

                            // Runs asynchronously; the outcome reaches the caller only through
                            // listener1.
                            billingClient.consumeAsync(consumeParams,listener1);
                        } else if (type == 2) {
                            AcknowledgePurchaseResponseListener listener1 = new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        // Acknowledging returns no token, so Adjust gets a null
                                        // purchase token for type 2 purchases.
                                        sendPurchaseEvent(purchase,activity,Price,"USD",null);
                                        listener.onSucceed();
                                        System.out.println("购买确认成功");
                                    } else {
                                        listener.onFailed("购买确认失败: " + billingResult.getDebugMessage());
                                        System.out.println("购买确认失败: " + billingResult.getDebugMessage());
                                    }
                                }
                            };
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener1);
                        }

                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    //回调点击购买后，在弹出支付二维码窗口前，用户取消支付
                    listener.onFailed("取消购买");

                } else {
                    //回调购买失败
                    listener.onFailed("其他错误");
                }
            }
        };
        // Both branches build the same client, with the listener above and pending one-time
        // purchases enabled; only the log text differs.
        if (type == 1) {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases(params)
                    .build();
            Log.d("paystep", "initsdk21: ");
        } else {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases(params)
                    .build();
            Log.d("paystep", "initsdk22: ");
        }
        Log.d("paystep", "initsdk21: ");


    }

    //普通商品，订阅商品调用


    static public void contectGoogle(String id, String type, Activity activity, SfAdInitListener listener) {
        // Connects the client from initsdk and, once setup is OK, queries details of one product
        // of the given type, builds flow parameters and launches the purchase screen on activity.
        // listener here only hears query failures; setup results other than OK end without calling
        // it, and purchase outcomes go to the initsdk listener.
        Log.d("paystep", "contectGoogle: ");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.d("paystep", "contectGoogle: " + "The BillingClient is ready. You can query purchases here.");
                    Log.d("paystep", "contectGoogle: " + "payid." + id + "-----" + type);
                    // The query covers just one product, built from id and type, e.g. id with
                    // INAPP when pay was called with type 1.
                    ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(id)
                                    .setProductType(type)
                                    .build()
                    );

                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(productList)
                                    .build();

                    billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                    Log.d("paystep", "contectGoogle: " + "check billingResult");

                                    int responseCode = billingResult.getResponseCode();
                                    // Proceeds only with OK and at least one product; otherwise it
                                    // reports the code and debug message through listener and
                                    // returns before any flow starts.
                                    if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null && !productDetailsList.isEmpty()) {
                                        // check productDetailsList

                                    } else {
                                        String debugMessage = billingResult.getDebugMessage();
                                        Log.e("paystep", "查询商品失败    " + "code = " + responseCode + "    msg = " + debugMessage);
                                        listener.onFailed("查询商品失败    " + "code = " + responseCode + "    msg = " + debugMessage);
                                        // handle error
                                        return;
                                    }

                                    //productDetailsParamsList
                                    if (BillingClient.ProductType.INAPP.equals(type)) {
                                        // Each pass replaces the list, so the entry built from the
                                        // last returned product is the one kept for the flow.
                                        for (int i = 0; i < productDetailsList.size(); i++) {
                                            Log.d("paystep", "roductDetailsList.size()" + i);
                                            productDetailsParamsList =
                                                    ImmutableList.of(
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetailsList.get(i))
                                                                    .build()
                                                    );
                                        }
                                    } else if (BillingClient.ProductType.SUBS.equals(type)) {
                                        Log.d("paystep", "roductDetailsList.size1()");
                                        // Subscriptions need an offer token with the details. The
                                        // inner loop runs once per returned product and reads
                                        // offers by that index, so with the single queried product
                                        // it reads offer 0 and keeps that token.
                                        for (int i = 0; i < productDetailsList.size(); i++) {
                                            ProductDetails productDetails = productDetailsList.get(i);
                                            Log.d("paystep", "productDetails:");
                                            for (int j = 0; j < productDetailsList.size(); j++) {
                                                Log.d("paystep", "getSubscriptionOfferDetails:");
                                                ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(j);
                                                offerToken = offerDetails.getOfferToken();
                                                Log.d("paystep", "offToken:");
                                            }
                                            // Rebuilds the list from the current product and the
                                            // offer token chosen above.
                                            productDetailsParamsList =
                                                    ImmutableList.of(
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetailsList.get(i))
                                                                    .setOfferToken(offerToken)
                                                                    .build()
                                                    );
                                            Log.d("paystep", "process returned productDetailsList");
                                        }
                                    } else {
                                        // Any other type leaves productDetailsParamsList as an
                                        // earlier query set it.
                                        Log.d("paystep", "contectGoogle: " + "unNowen");
                                    }

                                    // Built from the static list just written, so for INAPP and
                                    // SUBS it reflects the product from this query.
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            .build();
                                    // Launch the billing flow
                                    Log.d("paystep", "Launch the billing flow");
                                    // Opens the Play purchase screen; its returned result is not
                                    // checked here, and the outcome arrives later through the
                                    // listener set in initsdk.
                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            }
                    );
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only logs; no reconnection is attempted and listener is not called.
                Log.d("paystep", "contectGoogle: " + "fail");
            }
        });
    }

    //普通商品和订阅商品调用
    public static void pay(String id, int type, Activity activity, SfAdInitListener listener) {
        // Entry point for purchases: type 1 maps to one-time products (INAPP) and type 2 to
        // subscriptions (SUBS); any other value only logs, and listener is not called.
        Log.d("paystep", "pay: " + id);
        if (type == 1) {
            Log.d("paystep", "pay1: ");
            contectGoogle(id, BillingClient.ProductType.INAPP, activity, listener);
        } else if (type == 2) {
            Log.d("paystep", "pay2: ");
            contectGoogle(id, BillingClient.ProductType.SUBS, activity, listener);
        } else {
            Log.d("paystep", "类型错误");
        }
    }

    //进入游戏界面调用，恢复订阅商品用。
    public static void ResumePayData(Activity activity, String sku, SfAdInitListener listener) {
        // Checks whether the user holds a purchased subscription with product ID sku and reports
        // the answer through listener. It builds its own client and replaces the one from initsdk,
        // so purchase flows started afterwards report to the empty listener below until initsdk
        // runs again.
        Log.d("ResumePayData", "initsdk: ");
        // Reset so a true result from an earlier call cannot carry into this query.
        hasPurchased = false;
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // Ignores purchase updates, because this client is only used to query existing purchases.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }
        };
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(params)
                .build();
        Log.d("ResumePayData", "initsdk21: ");
        // Only SUBS purchases are queried, so one-time products with the same ID are not found
        // here.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        // connect BILLING service
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingServiceDisconnected() {
                Log.d("ResumePayData", "onBillingServiceDisconnected");
            }

            // Queries as soon as setup finishes, whatever its response code.
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("ResumePayData", "onBillingSetupFinished");

                // query SUBS type products result
                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null) {
                            Log.d("ResumePayData", "purchase1：" + purchases);
                            for (Purchase purchase : purchases
                            ) {
                                Log.d("ResumePayData", "purchase2：" + purchases);
                                // Matches on the first product ID of each purchase only; the loop
                                // stops at the first purchased match.
                                String productId = purchase.getProducts().get(0);
                                if (productId.equals(sku)
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    hasPurchased = true;
                                    break;
                                }
                            }
                            // Each successful query gives exactly one callback: success when a
                            // match was found, failure with a message otherwise; a non-OK query
                            // gives one failure carrying the debug message.
                            if (hasPurchased) {
                                listener.onSucceed();
                                Log.d("ResumePayData", "用户曾经购买过该商品: " + sku);
                                System.out.println("用户曾经购买过该商品: " + sku);
                            } else {
                                listener.onFailed("用户没有购买过该商品: ");
                                Log.d("ResumePayData", "用户没有购买过该商品: " + sku);
                                System.out.println("用户没有购买过该商品: " + sku);
                            }
                        } else {
                            listener.onFailed("查询购买记录失败: " + billingResult.getDebugMessage());
                            Log.d("ResumePayData", "查询购买记录失败: " + billingResult.getDebugMessage());
                            System.out.println("查询购买记录失败: " + billingResult.getDebugMessage());
                        }
                    }
                });

            }
        });
    }


    /**
     * Clears every static field, including the client reference, so initsdk must run again before
     * pay or contectGoogle.
     */
    public static void Destroy() {
        purchasesUpdatedListener=null;
        billingClient=null;
        productDetailsParamsList=null;
        hasPurchased=false;
        offerToken=null;
        mFirebaseAnalytics=null;
    }
}

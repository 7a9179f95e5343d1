/*
 * Runs the billing queries once the client connects. SKU details for every id in
 * ProStatus.productIds go to SkuDetailsHandler. Subscription purchases are scanned to acknowledge
 * them and restore the Pro flag. The two asynchronous queries answer independently of each other.
 */
package app.overlay.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

/**
 * Once billing is connected, asks for the products' details (to SkuDetailsHandler) and restores
 * the Pro flag from the subscriptions the store reports as purchased. When billing is unavailable
 * (no store), nothing changes and the user stays as stored.
 */
public final class BillingConnectionListener implements BillingClientStateListener {

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        BillingClient client = ProStatus.billingClient;
        // productIds is copied into a new list, so later changes to the set do not affect this
        // request.
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                        .setSkusList(new ArrayList<>(ProStatus.productIds))
                        .setType(BillingClient.SkuType.SUBS)
                        .build(),
                SkuDetailsHandler.MODE_0);
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            // A failed purchase query leaves the stored flag as it is instead of clearing it.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
            // Starts false, so a successful answer with no PURCHASED entry, such as one with only
            // pending purchases, writes false.
            boolean subscribed = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    subscribed = true;
                    // Every purchased subscription is passed on; handlePurchase skips those
                    // already acknowledged.
                    ProStatus.INSTANCE.handlePurchase(purchase);
                }
            }
            ProStatus.INSTANCE.setSubscribed(subscribed);
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next start of the app connects again.
    }
}

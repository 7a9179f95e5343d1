/*
 * Keeps subscription state in statics on one object: the billing client, the offered ids, the last
 * SKU details and the listener lists, with the Pro flag stored in preferences. isPro and
 * setSubscribed read and write that flag. handlePurchase acknowledges purchases through
 * billingClient, and buy launches the store flow. preferences and billingClient start null and
 * must be assigned before these methods run, or they throw NullPointerException.
 */
package app.overlay.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The subscription state: the billing client, the product ids and their SKU details, and the Pro
 * flag kept in the "subscription" preferences. One object, reached as INSTANCE and as instance.
 * The flag is set only by a purchase that billing reports (PurchaseHandler) and restored by
 * BillingConnectionListener from the purchases the store reports.
 */
public final class ProStatus {
    public static final ProStatus INSTANCE = new ProStatus();
    public static final ProStatus instance = INSTANCE;

    /** Key of the Pro flag in {@link #preferences}. */
    private static final String KEY_SUBSCRIBED = "subscribed";

    public static SharedPreferences preferences;
    /** The subscription products to offer. */
    public static final Set<String> productIds = new LinkedHashSet<>();
    public static final PurchasesUpdatedListener purchasesListener = PurchaseHandler.MODE_0;
    public static BillingClient billingClient;
    /** The products' details as billing last reported them (empty until then). */
    public static List<SkuDetails> skuDetails = new ArrayList<>();
    /** Told when new SKU details arrive. */
    public static final List<Function0<Unit>> skuDetailsListeners = new ArrayList<>();
    /** Told when a purchase made the user Pro. */
    public static final List<Function0<Unit>> purchaseListeners = new ArrayList<>();

    private ProStatus() {
    }

    public boolean isPro() {
        // Defaults to false, so a fresh install or a missing key reads as not Pro.
        return preferences.getBoolean(KEY_SUBSCRIBED, false);
    }

    public void setSubscribed(boolean subscribed) {
        // apply saves asynchronously, but isPro on the same preferences sees the new value at
        // once.
        preferences.edit().putBoolean(KEY_SUBSCRIBED, subscribed).apply();
    }

    /**
     * A purchased subscription must be acknowledged, or the store refunds it after three days.
     */
    public void handlePurchase(Purchase purchase) {
        // Pending and already acknowledged purchases are skipped; the result of the request goes
        // to VariantHandler.MODE_0.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, VariantHandler.MODE_0);
        }
    }

    /**
     * Starts the store's purchase flow for the first product; nothing happens before its details
     * are known.
     */
    public void buy(Activity activity) {
        // The list stays empty until SKU details arrive, so an early tap launches nothing.
        if (skuDetails.isEmpty()) return;
        // Only the first entry is offered, so the order in which billing reported the details
        // decides the product.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails.get(0))
                .build();
        billingClient.launchBillingFlow(activity, params);
    }
}

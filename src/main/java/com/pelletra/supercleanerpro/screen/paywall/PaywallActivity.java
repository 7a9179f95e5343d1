/*
 * Registers two callbacks in ProStatus's shared listener lists while the screen lives: one redraws
 * the price when product details arrive, the other closes the screen after a purchase. Both are
 * kept in fields so the very same objects can be removed again in onDestroy.
 */
package com.pelletra.supercleanerpro.screen.paywall;

import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import app.overlay.ads.ProStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Pro subscription offer: shows the price from ProStatus.skuDetails (refreshed when billing
 * reports them), subscribe starts the store's purchase flow, close finishes. Once a purchase makes
 * the user Pro the screen closes.
 */
public class PaywallActivity extends BaseActivity {
    public TextView tvPrice;

    /**
     * A Kotlin Function0<Unit> called from Java must return a value, hence Unit.INSTANCE.
     */
    private final Function0<Unit> skuDetailsListener = () -> {
        showPrice();
        return Unit.INSTANCE;
    };
    private final Function0<Unit> purchaseListener = () -> {
        finish();
        return Unit.INSTANCE;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall);
        tvPrice = findViewById(R.id.tv_paywall_price);
        findViewById(R.id.im_paywall_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_paywall_buy).setOnClickListener(v -> ProStatus.INSTANCE.buy(this));
        ProStatus.skuDetailsListeners.add(skuDetailsListener);
        ProStatus.purchaseListeners.add(purchaseListener);
        showPrice();
    }

    @Override
    protected void onDestroy() {
        // Without this removal the shared lists would keep this destroyed activity reachable and
        // keep calling it.
        ProStatus.skuDetailsListeners.remove(skuDetailsListener);
        ProStatus.purchaseListeners.remove(purchaseListener);
        super.onDestroy();
    }

    private void showPrice() {
        // Until billing has reported products, a loading text shows; after that only the first
        // product's price is used.
        if (ProStatus.skuDetails.isEmpty()) {
            tvPrice.setText(R.string.paywall_price_loading);
        } else {
            SkuDetails details = ProStatus.skuDetails.get(0);
            tvPrice.setText(getString(R.string.paywall_price, details.getPrice()));
        }
    }
}

/*
 * Shows a web page of games inside the app: onCreate binds the toolbar and WebView through
 * ButterKnife, shows the back icon, titles the toolbar, enables JavaScript, loads a fixed URL and
 * puts a banner ad in the ad container. The back key first walks the WebView's history and closes
 * the activity only when there is no earlier page to return to.
 */
package com.pelletra.supercleanerpro.screen.games;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import ads.interstitial.AdManager;

public class GamesActivity extends BaseActivity {
    @BindView(R.id.im_back_toolbar)
    public ImageView imBackToolbar;

    @BindView(R.id.tv_toolbar)
    public TextView tvTitleToolbar;

    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        // The bind call fills the three @BindView fields. It must come after setContentView,
        // because the views are looked up in the decor view, and before any of those fields is
        // used below.
        ButterKnife.bind(this, getWindow().getDecorView());

        imBackToolbar.setVisibility(View.VISIBLE);
        tvTitleToolbar.setText(getString(R.string.game_booster));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        String url = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            // Every link is opened inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        AdManager.loadBanner(findViewById(R.id.ad_container));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

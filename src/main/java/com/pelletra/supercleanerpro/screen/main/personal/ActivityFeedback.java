/*
 * Runs the feedback screen: after inflating its layout, it binds the views, wires the back and
 * send buttons to listener objects, and keeps the send button enabled only while the message field
 * holds text. The text watcher reads and writes the bound button field, so it only works once
 * binding has run in onCreate.
 */
package com.pelletra.supercleanerpro.screen.main.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import ads.interstitial.AdManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import listener.ActivityActionListener;

public class ActivityFeedback extends BaseActivity {
    /**
     * Set to 0 in the static initializer below.
     */
    public static final int defaultIndex;

    @BindView(R.id.btn_feedback)
    public Button feedBackButton;

    @BindView(R.id.et_feedback_message)
    public EditText feedBackEditText;

    @BindView(R.id.et_feedback_email)
    public EditText feedBackEmail;

    @BindView(R.id.feedback_toolbar_btn_back)
    public ImageView imBackToolbar;

    public TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // The send button is only enabled once a message has been typed
            if (text.length() > 0) {
                // Opaque black for the enabled state.
                ActivityFeedback.this.feedBackButton.setTextColor(Color.BLACK);
                ActivityFeedback.this.feedBackButton.setEnabled(true);
                return;
            }
            // An empty message gives grey text and a disabled button, for example after the user
            // deletes the last character.
            ActivityFeedback.this.feedBackButton.setTextColor(Color.parseColor("#828282"));
            ActivityFeedback.this.feedBackButton.setEnabled(false);
        }
    };

    static {
        defaultIndex = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        // Binding needs the layout to be set first, otherwise the required view lookups fail.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.imBackToolbar.setVisibility(View.VISIBLE);
        // Both buttons use the same listener class; only the integer argument, 0 for back and 1
        // for send, tells them apart.
        this.imBackToolbar.setOnClickListener(new ActivityActionListener(this, 0));
        this.feedBackButton.setOnClickListener(new ActivityActionListener(this, 1));
        this.feedBackEditText.addTextChangedListener(this.messageWatcher);
        // The watcher only reacts to edits, so without this the untouched empty field would leave
        // the button enabled.
        this.feedBackButton.setEnabled(false);
        AdManager.loadBanner(findViewById(R.id.ad_container));
    }
}

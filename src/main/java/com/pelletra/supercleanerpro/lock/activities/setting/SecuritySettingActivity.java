/*
 * Security question screen: launchSetup starts it for a result with the mode as an extra, and
 * readArguments reads the mode back and picks the header text. Three SecurityClickListener
 * instances, one per control, work on the public fields questionId and answerInput.
 * proceedAfterSetup replaces this screen with MainLockActivity.
 */
package com.pelletra.supercleanerpro.lock.activities.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.main.MainLockActivity;

import app.toolbar.ToolbarActivity;
import lock.click.SecurityClickListener;

/**
 * Security question: pick one of nine questions (titleView shows it) and type the answer. Its md5
 * is stored (SET_PASS, FIRST_SETUP after the first pattern), or checked to draw a new pattern
 * (FORGOT_PASS). The layout has no toolbar, so titleView stays the question's view.
 */
public class SecuritySettingActivity extends ToolbarActivity {

    /** Why the screen is open. */
    public enum SetupMode {
        SET_PASS, FORGOT_PASS, FIRST_SETUP
    }

    public static int REQUEST_CODE = 4;

    public SetupMode setupMode;
    public int questionId = R.id.password_question_01;
    public EditText answerInput;
    public View questionAnchor;

    /** Opens the screen in the given mode. */
    public static void launchSetup(Activity activity, SetupMode mode) {
        Intent intent = new Intent(activity, SecuritySettingActivity.class);
        // Enum constants are Serializable, so the mode travels as a serializable extra and
        // readArguments reads it back under the same "setup_mode" key.
        intent.putExtra("setup_mode", mode);
        // Started for a result with REQUEST_CODE, so the calling activity can recognise this
        // screen's return in onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_security;
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        // Null when started without the extra; the header below then shows the set text, as it
        // does for every mode but FORGOT_PASS.
        setupMode = (SetupMode) getIntent().getSerializableExtra("setup_mode");
        titleView = findViewById(R.id.tv_security_question);
        answerInput = findViewById(R.id.edt_security_answer);
        questionAnchor = findViewById(R.id.ll_security_question);
        TextView header = findViewById(R.id.tv_security_header);
        header.setText(setupMode == SetupMode.FORGOT_PASS ? R.string.security_header_forgot : R.string.security_header_set);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
        findViewById(R.id.btn_security_confirm).setOnClickListener(new SecurityClickListener(this, 0));
        questionAnchor.setOnClickListener(new SecurityClickListener(this, 1));
        findViewById(R.id.btn_security_back).setOnClickListener(new SecurityClickListener(this, 2));
    }

    /** After the first setup: the lock's main screen. */
    public void proceedAfterSetup() {
        startActivity(new Intent(this, MainLockActivity.class));
        // finish removes this screen, so Back from the main lock screen does not return to the
        // question.
        finish();
    }
}

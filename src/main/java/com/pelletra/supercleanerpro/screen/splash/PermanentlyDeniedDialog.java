package com.pelletra.supercleanerpro.screen.splash;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelletra.supercleanerpro.R;

import app.permission.PermanentlyDeniedClickListener;

/**
 * Dialog that SplashActivity shows after a permission request is denied. Its two action views send
 * their clicks to PermanentlyDeniedClickListener.
 */
public class PermanentlyDeniedDialog extends DialogFragment {

    public TextView actionView1;
    public TextView actionView2;
    public OnClickListener positiveListener;
    public OnClickListener negativeListener;

    public PermanentlyDeniedDialog(OnClickListener positiveListener, OnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    /** For the system, which re-creates the dialog without its listeners. */
    public PermanentlyDeniedDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created dialog has no listeners to act on, so it closes; the splash asks again.
        if (positiveListener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The view is inflated with a null parent because the builder attaches it. Layout params
        // on the layout's root are therefore not applied.
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_permanently_denied, null);
        builder.setView(dialogView);
        actionView1 = dialogView.findViewById(R.id.tv_action_1);
        actionView2 = dialogView.findViewById(R.id.tv_action_2);
        // Index 0 and 1 tell the shared listener class which of the two action views was clicked.
        actionView1.setOnClickListener(new PermanentlyDeniedClickListener(this, 0));
        actionView2.setOnClickListener(new PermanentlyDeniedClickListener(this, 1));

        return builder.create();
    }

    /**
     * The tag passed in is ignored, so callers may pass any string, including an empty one.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Shown under the class name as tag, and only if no fragment with that tag is attached yet
        String className = getClass().getSimpleName();
        if (manager.findFragmentByTag(className) == null) {
            super.show(manager, className);
        }
    }
}

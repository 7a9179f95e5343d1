/*
 * Shows a dialog offered when the user leaves the main screen, presenting one feature with its
 * action label, title, description and icon. The caller must set function (and exitAction) before
 * the dialog is shown, because onCreateDialog reads function's resources straight away. The three
 * tappable views each get an ExitClickListener holding this dialog and a different integer code.
 * onStart then dims the screen behind the dialog and clears the window background, and show keeps
 * a second copy from being added.
 */
package com.pelletra.supercleanerpro.screen.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelletra.supercleanerpro.R;

import app.ui.ExitClickListener;
import app.util.CleanResultHolder;

public class ExitDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public Runnable exitAction;

    public CleanResultHolder.FeatureType function;
    public TextView actionText;
    public TextView exitText;
    public TextView descriptionText;
    public TextView titleText;
    public ImageView closeImage;
    public ImageView iconImage;

    /**
     * Builds an AlertDialog around the inflated dialog_exit layout; a null function throws a
     * NullPointerException here, since its fields are read unguarded.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final LayoutInflater inflater = requireActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_exit, null);
        builder.setView(dialogView);

        actionText = dialogView.findViewById(R.id.tvAction);
        exitText = dialogView.findViewById(R.id.tvExit);
        descriptionText = dialogView.findViewById(R.id.tvDescription);
        titleText = dialogView.findViewById(R.id.tvTitle);
        closeImage = dialogView.findViewById(R.id.ivClose);
        iconImage = dialogView.findViewById(R.id.ivIcon);

        // The listener codes are 0 for the action text, 1 for the close image and 2 for the exit
        // text.
        actionText.setOnClickListener(new ExitClickListener(this, 0));
        actionText.setText(getString(function.action));
        titleText.setText(getString(function.titleRes));
        descriptionText.setText(getString(function.description));

        closeImage
                .setOnClickListener(new ExitClickListener(this, 1));
        iconImage.setImageResource(function.icon);


        exitText.setOnClickListener(new ExitClickListener(this, 2));


        return builder.create();
    }

    /**
     * Window attributes are adjusted here rather than in onCreateDialog, because the dialog's
     * window is set up by the time onStart runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // dimAmount ranges from 0 to 1; 0.7 darkens whatever is behind the dialog by 70%.
            layoutParams.dimAmount = 0.7F;
            // dimAmount only takes effect while FLAG_DIM_BEHIND is set.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            // The attributes are a copy until passed back with setAttributes.
            window.setAttributes(layoutParams);
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // Tags the dialog with its class name so that only one instance is shown at a time.
    @Override
    public void show(FragmentManager manager, String tag) {
        String className = this.getClass().getSimpleName();
        if (manager.findFragmentByTag(className) == null) {
            super.show(manager, className);
        }
    }
}

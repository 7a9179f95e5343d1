/*
 * Builds a plain AlertDialog around an inflated layout whose views are bound by ButterKnife. The
 * shown code sets no text on the title, content or action fields. click dismisses the dialog for
 * any view, so both actions only close it.
 */
package com.pelletra.supercleanerpro.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;

/**
 * A two-button question with a title and content; either action closes the dialog.
 */
public class DialogSelection extends DialogFragment {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvAction1;
    public TextView tvAction2;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_selection, null);
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    public void click(View v) {
        // Ignores which view was tapped.
        dismiss();
    }
}

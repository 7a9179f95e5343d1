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
 * A two-button question: title, content and two actions; each action runs its listener (if any)
 * and closes the dialog.
 */
public class DialogSelection extends DialogFragment {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvAction1;
    public TextView tvAction2;

    public String title;
    public String content;
    public View.OnClickListener action1Listener;
    public View.OnClickListener action2Listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_selection, null);
        ButterKnife.bind(this, view);
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    public void click(View v) {
        View.OnClickListener listener = v.getId() == R.id.tv_action_1 ? action1Listener : action2Listener;
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}

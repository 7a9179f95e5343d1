/*
 * Shows a dismissible dialog asking the user to grant a permission, with a message picked from the
 * permission string it was given, and calls a success callback when the user presses the action
 * button. newInstance stores the permission and callback in plain fields, onCreateDialog inflates
 * and binds the layout and then picks the message, and onStart restyles the window. These fields
 * are not kept in the arguments bundle, so a dialog re-created by the system shows the generic
 * message.
 */
package com.pelletra.supercleanerpro.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletra.supercleanerpro.R;

public class DialogAskPermission extends DialogFragment {
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public OnSuccessListener listener;

    public String permission;

    // Public, so that the system can re-create the dialog; a re-created one has no listener.
    public DialogAskPermission(){

    }
    public static DialogAskPermission newInstance(String permission, OnSuccessListener listener) {
        DialogAskPermission dialog = new DialogAskPermission();
        dialog.listener = listener;
        dialog.permission = permission;
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The caller's tag is ignored and the class name is used instead, so calling show while
        // one of these dialogs is already attached to this manager does nothing.
        tag = this.getClass().getSimpleName();
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ask_permission, null);
        // Binding must come before the message is set, because it is what fills tvContent.
        ButterKnife.bind(this, view);
        builder.setView(view);
        // Null gives the generic text; a value that matches none of the branches leaves whatever
        // text the layout already holds.
        if (permission==null){
            tvContent.setText(getString(R.string.grant_permission));
        }else if (permission.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
            tvContent.setText(getString(R.string.overlay_permission));
        }else if (permission.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)){
            tvContent.setText(getString(R.string.accessibility_setting_permission));
        }else if (permission.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)){
            tvContent.setText(getString(R.string.listen_notification_permission));
        }else if (permission.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)){
            tvContent.setText(getString(R.string.write_setting_permission));
        }else if (permission.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)){
            tvContent.setText(getString(R.string.grant_app_permission));
        }
        else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
            tvContent.setText(getString(R.string.external_storage_permission));
        }
        return builder.create();
    }

    @OnClick(R.id.tv_action_1)
    public void click(View view) {
        if (view.getId() == R.id.tv_action_1) {
            // The dialog is dismissed before the callback runs. With no listener set, the button
            // only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Dims the screen behind the dialog to 70% darkness. The transparent background set
            // below lets the layout's own shape show in place of the default frame.
            layoutParams.dimAmount = 0.7f;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.setAttributes(layoutParams);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}

/*
 * When the dialog is created, it inflates its layout, binds the views with ButterKnife and fills
 * them from PackageManager data for packageName. The data is read once and not refreshed while the
 * dialog is open. The uninstall action hands the package to the system delete screen, and any
 * click closes the dialog.
 */
package com.pelletra.supercleanerpro.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelletra.supercleanerpro.R;

import java.io.File;

/**
 * An installed app's details (icon, name, version, install date, APK size) with cancel and
 * uninstall; {@code packageName} must be set before it is shown.
 */
public class DialogAppInfor extends DialogFragment {
    public RoundedImageView imIconApp;
    public TextView tvAppName;
    public TextView tvVersion;
    public TextView tvDate;
    public TextView tvSize;
    public RecyclerView rcvPermisson;

    public String packageName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_app_infor, null);
        ButterKnife.bind(this, view);
        PackageManager pm = requireActivity().getPackageManager();
        try {
            // Flags 0 reads the basic PackageInfo, which is enough for versionName,
            // firstInstallTime and applicationInfo.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            ApplicationInfo app = info.applicationInfo;
            imIconApp.setImageDrawable(app.loadIcon(pm));
            tvAppName.setText(app.loadLabel(pm));
            tvVersion.setText(info.versionName);
            // firstInstallTime is in epoch milliseconds, and the date follows the user's locale
            // format.
            tvDate.setText(DateFormat.getDateFormat(requireActivity()).format(info.firstInstallTime));
            // The size counts only the base APK at sourceDir, formatted by the platform.
            // File.length gives 0 if the file cannot be read.
            tvSize.setText(Formatter.formatFileSize(requireActivity(), new File(app.sourceDir).length()));
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app is gone: the fields keep the layout's text.
        }
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    public void click(View v) {
        if (v.getId() == R.id.tv_uninstall) {
            // ACTION_DELETE with a package: URI opens the system uninstall confirmation, and no
            // result is awaited.
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
        }
        // This runs for every click, uninstall or not, so the dialog never stays open after an
        // action.
        dismiss();
    }
}

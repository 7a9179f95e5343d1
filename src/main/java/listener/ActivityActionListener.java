/*
 * Handles clicks on the feedback screen. The kind given at construction picks what a click does.
 * Send builds a mail intent from the two text fields, and every kind ends by finishing the
 * activity.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.main.personal.ActivityFeedback;

import app.util.ToastHelper;

/**
 * The feedback screen's buttons: kind 0 is the back icon (closes the screen), kind 1 the send
 * button (hands the message and the reply address to a mail app, then closes the screen).
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final ActivityFeedback activity;
    public final int kind;

    public ActivityActionListener(ActivityFeedback activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 skips straight to finish, so it acts like the back icon.
        if (kind == 1) {
            String message = activity.feedBackEditText.getText().toString();
            String email = activity.feedBackEmail.getText().toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle mail.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
            // The reply-to line is added only when the email field is non-empty; for example "hi"
            // with "a@b" becomes "hi", a blank line, then the formatted reply-to string.
            intent.putExtra(Intent.EXTRA_TEXT, email.isEmpty() ? message
                    : message + "\n\n" + activity.getString(R.string.feedback_reply_to, email));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_feedback)));
            // The thank-you toast appears once the chooser is started, whether or not the user
            // actually sends the mail.
            ToastHelper.show(activity.getString(R.string.thanks_feedback));
        }
        // The screen closes on both paths; on send, the chooser stays up on its own.
        activity.finish();
    }
}

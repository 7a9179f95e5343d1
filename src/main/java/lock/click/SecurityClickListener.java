/*
 * Handles clicks on the security question screen by index: 0 submits the answer, 1 opens the
 * question picker and anything else acts as back. Submitting joins the English text of the chosen
 * question with the typed answer. It stores that string's MD5 when a password is being set, or
 * compares it with the stored hash when recovering a forgotten password and then opens gesture
 * creation.
 */
package lock.click;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.lock.GestureCreateLockActivity;
import com.pelletra.supercleanerpro.lock.activities.setting.SecuritySettingActivity;
import com.yandex.metrica.YandexMetrica;

import app.lock.listener.MenuItemClickListener;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.ToastHelper;

import java.util.Locale;

public final class SecurityClickListener implements View.OnClickListener {
	public final int index;
	public final SecuritySettingActivity activity;

	public SecurityClickListener(SecuritySettingActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String question;
		switch (index) {
			case 0: {
				// An empty answer only shows a toast; nothing is stored or compared.
				if (activity.answerInput.getText().toString().isEmpty()) {
					ToastHelper.show(activity.getString(R.string.answer_blank));
				} else {
					int questionRes;
					switch (activity.questionId) {
						case R.id.password_question_01:
							questionRes = R.string.password_question_01;
							break;
						case R.id.password_question_02:
							questionRes = R.string.password_question_02;
							break;
						case R.id.password_question_03:
							questionRes = R.string.password_question_03;
							break;
						case R.id.password_question_04:
							questionRes = R.string.password_question_04;
							break;
						case R.id.password_question_05:
							questionRes = R.string.password_question_05;
							break;
						case R.id.password_question_06:
							questionRes = R.string.password_question_06;
							break;
						case R.id.password_question_07:
							questionRes = R.string.password_question_07;
							break;
						case R.id.password_question_08:
							questionRes = R.string.password_question_08;
							break;
						case R.id.password_question_09:
							questionRes = R.string.password_question_09;
							break;
						default:
							questionRes = 0;
					}
					// Question text is taken from the English resources
					Configuration configuration = new Configuration(activity.getResources().getConfiguration());
					// Locale.ENGLISH converts to "en", so the question text, and with it the
					// stored hash, is the same whatever language the app runs in.
					configuration.setLocale(new Locale(String.valueOf(Locale.ENGLISH)));
					Context context = activity.createConfigurationContext(configuration);

					// Example: question text "Q?" and answer "Cat " give "Q?Cat "; the answer is
					// neither trimmed nor lower-cased, so case and spaces must match on recovery.
					question = context.getResources().getString(questionRes) + activity.answerInput.getText().toString();
					SecuritySettingActivity.SetupMode setupMode = activity.setupMode;
					// SET_PASS stores the hash, then leaves the if chain and finishes the activity
					// below.
					if (setupMode == SecuritySettingActivity.SetupMode.SET_PASS) {
						AppPreferences.prefs.edit().putString("answer secutiry question", AppUtils.md5(question)).apply();

						ToastHelper.show(activity.getString(R.string.password_answer_set_toast));
						Log.d("EventProviderDebugTag", "Password set");
						YandexMetrica.reportEvent("password_set");
					} else if (setupMode == SecuritySettingActivity.SetupMode.FORGOT_PASS) {
						String password = AppPreferences.prefs.getString("answer secutiry question", "");
						if (!password.equals(AppUtils.md5(question))) {
							ToastHelper.show(activity.getString(R.string.answer_question_error));
							// A wrong answer clears the input and returns, keeping the screen open
							// for another try.
							activity.answerInput.setText("");
							return;
						}
						// A matching answer leads on to creating a new gesture; 3 is the request
						// code the activity receives back in onActivityResult.
						activity.startActivityForResult(new Intent(activity, GestureCreateLockActivity.class), 3);
						activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					} else {
						// FIRST_SETUP stores the hash like SET_PASS but hands control to
						// proceedAfterSetup instead of finishing; any other mode does nothing and
						// also returns.
						if (setupMode == SecuritySettingActivity.SetupMode.FIRST_SETUP) {
							AppPreferences.prefs.edit().putString("answer secutiry question", AppUtils.md5(question)).apply();
							Log.d("EventProviderDebugTag", "Password set");
							YandexMetrica.reportEvent("password_set");
							ToastHelper.show(activity.getString(R.string.password_answer_set_toast));
							activity.proceedAfterSetup();
						}
						return;
					}
					activity.finish();
				}
				break;
			}
			case 1: {
				// The keyboard is closed first so it and the popup are not on screen at the same
				// time.
				AppUtils.hideKeyboard(activity);
				PopupMenu popup = new PopupMenu(activity, activity.questionAnchor);
				popup.getMenuInflater().inflate(R.menu.password_question_menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new MenuItemClickListener(activity));
				popup.show();
				break;
			}
			default: {
				// Every index other than 0 and 1 behaves like the back button.
				activity.onBackPressed();
				break;
			}
		}
	}
}

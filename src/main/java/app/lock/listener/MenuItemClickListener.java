/*
 * Routes popup menu clicks back to whichever screen created the listener. Each constructor records
 * its screen as the target along with a kind tag from 0 to 4. onMenuItemClick switches on that
 * tag, casts the target back to the matching type, and then either opens a follow-up screen or, on
 * the security settings screen, records the picked item.
 */
package app.lock.listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.pelletra.supercleanerpro.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.lock.GestureUnlockLockActivity;
import com.pelletra.supercleanerpro.lock.activities.setting.SecuritySettingActivity;
import com.pelletra.supercleanerpro.screen.antivirus.AntivirusActivity;
import com.pelletra.supercleanerpro.screen.listAppSelect.AppSelectActivity;
import com.pelletra.supercleanerpro.screen.phoneboost.PhoneBoostActivity;

import java.util.Objects;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Only the constructors set this: 0 for self-unlock, 1 for unlock, 2 for security settings, 3
     * for antivirus and 4 for phone boost. It must match the runtime type of the target, or the
     * cast in onMenuItemClick fails.
     */
    public final int kind;
    public final Object target;

    public MenuItemClickListener(GestureSelfUnlockLockActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public MenuItemClickListener(GestureUnlockLockActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public MenuItemClickListener(SecuritySettingActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public MenuItemClickListener(AntivirusActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public MenuItemClickListener(PhoneBoostActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Every branch returns true, which tells the popup menu the click was consumed.
        switch (this.kind) {
            case 0:
                GestureSelfUnlockLockActivity selfUnlockActivity = (GestureSelfUnlockLockActivity) this.target;
                Objects.requireNonNull(selfUnlockActivity);
                SecuritySettingActivity.launchSetup(selfUnlockActivity, SecuritySettingActivity.SetupMode.FORGOT_PASS);
                return true;
            case 1:
                GestureUnlockLockActivity unlockActivity = (GestureUnlockLockActivity) this.target;
                Objects.requireNonNull(unlockActivity);
                SecuritySettingActivity.launchSetup(unlockActivity, SecuritySettingActivity.SetupMode.FORGOT_PASS);
                return true;
            case 2:
                SecuritySettingActivity settingActivity = (SecuritySettingActivity) this.target;
                Objects.requireNonNull(settingActivity);
                // The chosen entry's item id is kept as the selected question, and its title is
                // shown in the title view so the screen reflects the choice.
                settingActivity.questionId = menuItem.getItemId();
                settingActivity.titleView.setText(menuItem.getTitle().toString());
                return true;
            case 3:
                AntivirusActivity antivirusActivity = (AntivirusActivity) this.target;
                Objects.requireNonNull(antivirusActivity);
                AppSelectActivity.openSelect(antivirusActivity, AppSelectActivity.SelectMode.WHILE_LIST_VIRUS);
                return true;
            // Handles kind 4; because the constructors set only 0 to 4, no other value can reach
            // this branch.
            default:
                PhoneBoostActivity boostActivity = (PhoneBoostActivity) this.target;
                Objects.requireNonNull(boostActivity);
                AppSelectActivity.openSelect(boostActivity, AppSelectActivity.SelectMode.IGNORE);
                return true;
        }
    }
}

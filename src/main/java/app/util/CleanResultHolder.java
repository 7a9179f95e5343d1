/*
 * Each feature is an enum constant carrying a numeric code and resource IDs. The lock-screen
 * shortcuts reuse those codes, and a further enum lists the permissions the scan flags. fromCode
 * turns a code read back from an intent into its constant. Codes and ordinals are separate values,
 * so neither can stand in for the other. The List forms come from Arrays.asList and are
 * fixed-size, so add and remove throw UnsupportedOperationException; anyone can change the arrays
 * in place.
 */
package app.util;

import com.pelletra.supercleanerpro.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's feature catalogue: every feature the screens, notifications and the lock screen can open,
 * the lock screen's shortcut options and the permissions the antivirus scan reports.
 *
 * <p>FeatureType keeps one code field ({@code id}) and one title field ({@code titleRes}); every
 * caller reads those two names. BaseActivity.launchFunction switches on the ordinal, so the order of
 * the constants is fixed; the codes travel in intents ("data open function", "data open result
 * screen", "alarm open funtion") and are read back by {@link #fromCode(int)}.
 */
public class CleanResultHolder {

    /** A feature; the ordinal selects its branch in BaseActivity.launchFunction. */
    public enum FeatureType {
        /**
         * The arguments are the code, then the title, description, action-label and icon
         * resources. Up to APP_UNINSTALL the code equals ordinal + 1; JUNK_FILES, for example, is
         * ordinal 0 and code 1.
         */
        JUNK_FILES(1, R.string.junk_files, R.string.feature_desc_junk_files, R.string.feature_action_clean, R.drawable.ic_junk_file),
        CPU_COOLER(2, R.string.cpu_cooler, R.string.feature_desc_cpu_cooler, R.string.feature_action_cool, R.drawable.ic_cpu_cooler),
        PHONE_BOOST(3, R.string.phone_booster, R.string.feature_desc_phone_booster, R.string.feature_action_boost, R.drawable.ic_phone_booster),
        ANTIVIRUS(4, R.string.antivirus, R.string.feature_desc_antivirus, R.string.feature_action_scan, R.drawable.ic_antivirus),
        POWER_SAVING(5, R.string.power_saving, R.string.feature_desc_power_saving, R.string.feature_action_save, R.drawable.ic_power_saving),
        GAME_BOOST(6, R.string.game_booster, R.string.feature_desc_game_booster, R.string.feature_action_boost, R.drawable.ic_game_booster),
        GAMES(7, R.string.games, R.string.feature_desc_games, R.string.feature_action_play, R.drawable.ic_games),
        APP_LOCK(8, R.string.app_lock, R.string.feature_desc_app_lock, R.string.feature_action_protect, R.drawable.ic_app_lock),
        SMART_CHARGE(9, R.string.smart_charge, R.string.feature_desc_smart_charge, R.string.feature_action_turn_on, R.drawable.ic_smart_charge),
        DEEP_CLEAN(10, R.string.deep_clean, R.string.feature_desc_deep_clean, R.string.feature_action_clean, R.drawable.ic_deep_clean),
        APP_UNINSTALL(11, R.string.app_uninstall, R.string.feature_desc_app_uninstall, R.string.feature_action_open, R.drawable.ic_app_uninstall),
        /** The game-mode shortcut; launchFunction opens the game booster for it as for GAME_BOOST. */
        GAME_MODE(13, R.string.game_mode, R.string.feature_desc_game_booster, R.string.feature_action_boost, R.drawable.ic_game_booster),
        /**
         * NOTIFICATION_MANAGER has ordinal 12 and code 12, while GAME_MODE before it has ordinal
         * 11 and code 13. PAYWALL, RATE_APP and SHARE_APP carry codes one above their ordinals, 13
         * to 15.
         */
        NOTIFICATION_MANAGER(12, R.string.notification_manager, R.string.feature_desc_notification_manager, R.string.feature_action_clean, R.drawable.ic_notification_manager),
        PAYWALL(14, R.string.upgrade_pro, R.string.feature_desc_upgrade_pro, R.string.feature_action_upgrade, R.drawable.ic_paywall_icon),
        RATE_APP(15, R.string.rate_app, R.string.feature_desc_rate_app, R.string.feature_action_rate, R.drawable.ic_rate_app),
        SHARE_APP(16, R.string.share_app, R.string.feature_desc_share_app, R.string.feature_action_share, R.drawable.ic_share_app);

        /** The code sent in intents and matched by fromCode. */
        public final int id;
        /**
         * titleRes, description and action are string resource IDs, and icon is a drawable ID.
         */
        public final int titleRes;
        public final int description;
        public final int action;
        public final int icon;
        /** Lottie asset the result screen plays for this feature. */
        public final String animationFile;

        FeatureType(int id, int titleRes, int description, int action, int icon) {
            this.id = id;
            this.titleRes = titleRes;
            this.description = description;
            this.action = action;
            this.icon = icon;
            // Every feature gets this same asset; no constructor argument changes it.
            this.animationFile = "trash_can.json";
        }
    }

    /** A shortcut shown on the lock screens; the code equals the FeatureType code it opens. */
    public enum LockOptionType {
        /**
         * For example, NOTIFICATION_MANAGER is code 12, not 6, so fromCode of a shortcut's code
         * gives the feature it opens.
         */
        JUNK_FILES(1, R.raw.lock_junk_files),
        CPU_COOLER(2, R.raw.lock_cpu_cooler),
        PHONE_BOOST(3, R.raw.lock_phone_boost),
        ANTIVIRUS(4, R.raw.lock_antivirus),
        POWER_SAVING(5, R.raw.lock_power_saving),
        NOTIFICATION_MANAGER(12, R.raw.lock_notification_manager);

        public final int code;
        /**
         * A raw resource ID, unlike the drawable and string IDs of FeatureType.
         */
        public final int animationRes;

        LockOptionType(int code, int animationRes) {
            this.code = code;
            this.animationRes = animationRes;
        }
    }

    /** A permission the antivirus scan counts as dangerous when an app holds it. */
    public enum PermissionType {
        /**
         * Each value holds the platform's full permission string, which is the form in which held
         * permissions are named.
         */
        CAMERA("android.permission.CAMERA"),
        RECORD_AUDIO("android.permission.RECORD_AUDIO"),
        READ_CONTACTS("android.permission.READ_CONTACTS"),
        ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
        READ_SMS("android.permission.READ_SMS"),
        SEND_SMS("android.permission.SEND_SMS"),
        READ_PHONE_STATE("android.permission.READ_PHONE_STATE"),
        READ_CALL_LOG("android.permission.READ_CALL_LOG");

        public final String permissionName;

        PermissionType(String permissionName) {
            this.permissionName = permissionName;
        }
    }

    /** The lock screens draw two of the first six at random. */
    public static final LockOptionType[] LOCK_OPTIONS = LockOptionType.values();

    /** Exit-dialog suggestion order (MainActivity.onBackPressed skips GAMES). */
    public static final FeatureType[] ALL_FEATURES = {
            FeatureType.JUNK_FILES, FeatureType.PHONE_BOOST, FeatureType.CPU_COOLER,
            FeatureType.POWER_SAVING, FeatureType.ANTIVIRUS, FeatureType.GAMES,
            FeatureType.DEEP_CLEAN, FeatureType.GAME_BOOST, FeatureType.APP_UNINSTALL};

    /** The cleaning features: the home tab's first row. */
    public static final FeatureType[] CLEAN_FEATURES = {
            FeatureType.JUNK_FILES, FeatureType.PHONE_BOOST, FeatureType.CPU_COOLER,
            FeatureType.POWER_SAVING};

    /** The other tools: the home tab's list. */
    public static final FeatureType[] TOOL_FEATURES = {
            FeatureType.ANTIVIRUS, FeatureType.DEEP_CLEAN, FeatureType.APP_UNINSTALL,
            FeatureType.NOTIFICATION_MANAGER, FeatureType.GAME_BOOST, FeatureType.SMART_CHARGE,
            FeatureType.APP_LOCK};

    /** The tools tab's "clean and boost" grid. */
    public static final List<FeatureType> cleanBoostFunctions = Arrays.asList(
            FeatureType.JUNK_FILES, FeatureType.PHONE_BOOST, FeatureType.CPU_COOLER,
            FeatureType.POWER_SAVING, FeatureType.DEEP_CLEAN, FeatureType.GAME_BOOST);

    /** The tools tab's "security" grid. */
    public static final List<FeatureType> securityFunctions = Arrays.asList(
            FeatureType.ANTIVIRUS, FeatureType.APP_LOCK, FeatureType.NOTIFICATION_MANAGER,
            FeatureType.APP_UNINSTALL, FeatureType.SMART_CHARGE);

    /** The feature with this code, or null for 0 and unknown codes. */
    public static FeatureType fromCode(int code) {
        // Checks the constants in declaration order and returns the one whose id matches; the ids
        // are unique, so at most one can match. For example, fromCode(13) returns GAME_MODE, whose
        // ordinal is 11. Each call allocates a fresh values() array.
        for (FeatureType feature : FeatureType.values()) {
            if (feature.id == code) {
                return feature;
            }
        }
        // Callers must check for null before switching on the result or reading its fields.
        return null;
    }
}

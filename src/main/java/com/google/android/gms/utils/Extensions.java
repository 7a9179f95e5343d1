/*
 * Holds context helpers under a Companion singleton that callers reach as Extensions.Companion.
 * convert turns a context's package name into a config key.
 */
package com.google.android.gms.utils;

import android.content.Context;

/**
 * Context helpers of the ad layer.
 */
public final class Extensions {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The remote-config key whose value holds this app's ad settings as JSON text: the package
         * name with dots as underscores, since config keys allow only letters, digits and '_'.
         */
        public final String convert(Context context) {
            // Every dot is replaced, not just the first, so a package named a.b.c yields a_b_c.
            return context.getPackageName().replace('.', '_');
        }
    }
}

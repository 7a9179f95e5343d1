/*
 * Groups unrelated static helpers that share no state. One group holds argument and state
 * assertions that throw IllegalStateException or IllegalArgumentException. Others cover trace
 * sections, a remote-config lookup that falls back from activated to default values, span
 * replacement, and Material color, shape and elevation updates. The largest part is lookAheadMode.
 * It adds up per-character costs for six numbered modes, uses findMinimumCost and the
 * character-class predicates to pick the cheapest, and decides early once four characters are
 * read. The file ends with MediaFormat helpers and mapping of a primitive class to its wrapper.
 * beginTraceSection and endTraceSection are meant to be called in matching pairs.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.Trace;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import com.fyber.fairbid.o9_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;

import ga.v_2;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import ib.e_2;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import l0.q_2;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.resources.MaterialAttributes;

import nd.g_2;
import nd.i_2;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

public class CommonUtils {

    /**
     * Throws only when session.g is set. Unlike assertSessionStarted, it does not check session.f.
     */
    public static void assertSessionNotFinished(i_2 session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * The section is opened only when v_2.a is at least 18. endTraceSection checks the same value,
     * so a pair always opens and closes together.
     */
    public static void beginTraceSection(String sectionName) {
        if (v_2.a >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Looks up the key in the activated configs first, then in the defaults. Each lookup treats a
     * JSONException, meaning the key is absent, as null. The result's second argument is 2 for an
     * activated hit, 1 for a default hit and 0 when neither cache has the key.
     */
    public static final FirebaseRemoteConfigValueImpl getRemoteConfigValue(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, String key) {
        Intrinsics.checkNotNullParameter(remoteConfig, "$this$get");
        Intrinsics.checkNotNullParameter(key, "key");
        ConfigGetParameterHandler handler = remoteConfig.getHandler;
        ConfigContainer activeConfigs = ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache);
        String activeValue = null;
        if (activeConfigs != null) {
            try {
                activeValue = activeConfigs.configsJson.getString(key);
            } catch (JSONException e) {
                activeValue = null;
            }
        }
        if (activeValue != null) {
            // The activated cache is read a second time, and listeners get this second snapshot
            // rather than the one the value came from.
            ConfigContainer currentConfigs = ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache);
            if (currentConfigs != null) {
                // Listeners run through handler.executor under the set's lock, and only when an active
                // value is found.
                synchronized (handler.listeners) {
                    for (BiConsumer<String, ConfigContainer> biConsumer : handler.listeners) {
                        handler.executor.execute(new o9_2(biConsumer, key, currentConfigs));
                    }
                }
            }
            return new FirebaseRemoteConfigValueImpl(activeValue, 2, 2);
        }
        ConfigContainer defaultConfigs = ConfigGetParameterHandler.getConfigsFromCache(handler.defaultConfigsCache);
        String defaultValue = null;
        if (defaultConfigs != null) {
            try {
                defaultValue = defaultConfigs.configsJson.getString(key);
            } catch (JSONException e) {
            }
        }
        if (defaultValue != null) {
            return new FirebaseRemoteConfigValueImpl(defaultValue, 1, 2);
        }
        // When neither cache has the key, a warning is logged and an empty string is returned, so
        // callers never get null.
        String format = String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", key);
        Log.w("FirebaseRemoteConfig", format);
        return new FirebaseRemoteConfigValueImpl("", 0, 2);
    }

    /**
     * Removes existing spans of the same class only when start, end and flags all match exactly.
     * Then it sets the new span, so repeated calls don't stack duplicates over the same range.
     */
    public static void replaceSpan(Spannable spannable, Object span, int start, int end, int flags) {
        for (Object existing : spannable.getSpans(start, end, span.getClass())) {
            if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end && spannable.getSpanFlags(existing) == flags) {
                spannable.removeSpan(existing);
            }
        }
        spannable.setSpan(span, start, end, flags);
    }

    /**
     * Throws if the attribute does not resolve, and names the view's class in the error.
     */
    public static int resolveColorAttribute(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static int blendColorWithAlpha(int background, int overlay, float alphaFraction) {
        // The alpha of overlay is scaled by alphaFraction and rounded: alpha 200 with 0.5 gives 100.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alphaFraction)), background);
    }

    public static void assertNativeImpression(i_2 session) {
        // Throws whenever session.b.a is not NATIVE.
        if (g_2.NATIVE != session.b.a) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Both checks must pass. A session that has not started fails first, even if it is also
     * finished.
     */
    public static void assertSessionStarted(i_2 session) {
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Value 1 yields a cut corner; 0 and every other value yield a rounded one.
     */
    public static CornerTreatment createStrategy(int cornerFamily) {
        if (cornerFamily != 0) {
            return cornerFamily != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException, and uses the caller's
     * message.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one throws.
     */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void endTraceSection() {
        if (v_2.a >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Pads the hex code to four digits; 'é' (0xe9) gives "00e9". A char never has more than four
     * hex digits, so the substring length never goes negative.
     */
    public static void throwIllegalCharacter(char c) {
        String hexString = Integer.toHexString(c);
        String substring = "0000".substring(0, 4 - hexString.length());
        StringBuilder sb = new StringBuilder(hexString.length() + substring.length());
        sb.append(substring);
        sb.append(hexString);
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + sb.toString() + ")");
    }

    /**
     * Fills roundedCosts with the ceiling of each of the six costs and returns the lowest. It
     * marks in minFlags every index that ties for that lowest value, and clears the marks whenever
     * a new lower value appears. Example: costs {1.2, 2, 2, 3, 1.1, 5} round to {2, 2, 2, 3, 2,
     * 5}, which returns 2 with flags set at indices 0, 1, 2 and 4. All three arrays need at least
     * six elements.
     */
    public static int findMinimumCost(float[] costs, int[] roundedCosts, int min, byte[] minFlags) {
        Arrays.fill(minFlags, (byte) 0);
        for (int i = 0; i < 6; i++) {
            roundedCosts[i] = (int) Math.ceil(costs[i]);
            if (min > roundedCosts[i]) {
                Arrays.fill(minFlags, (byte) 0);
                min = roundedCosts[i];
            }
            if (min == roundedCosts[i]) {
                minFlags[i] = (byte) (minFlags[i] + 1);
            }
        }
        return min;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isLatin1Supplement(char c) {
        return c >= 128 && c <= 255;
    }

    /**
     * Covers the break characters, space, digits and uppercase A to Z. This is the cheap set for
     * mode 3 in lookAheadMode.
     */
    public static boolean isWordChar(char c) {
        return isBreakChar(c) || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isBreakChar(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        // Falls back to defaultValue when the attribute does not resolve.
        return value != null ? value.data : defaultValue;
    }

    // Accumulates per-mode costs for the upcoming characters and returns the index of the cheapest mode.
    public static int lookAheadMode(CharSequence charSequence, int offset, int currentMode) {
        // At or past the end of the input, the current mode is kept.
        if (offset >= charSequence.length()) {
            return currentMode;
        }
        float[] costs = new float[6];
        int[] roundedCosts = new int[6];
        byte[] minFlags = new byte[6];

        // The current mode starts at cost 0 and the others at 1, or 2 when the current mode is not
        // 0. Mode 5 carries an extra 0.25. Example: currentMode 2 gives {1, 2, 0, 2, 2, 2.25}.
        if (currentMode == 0) {
            costs[0] = 0.0f;
            costs[1] = 1.0f;
            costs[2] = 1.0f;
            costs[3] = 1.0f;
            costs[4] = 1.0f;
            costs[5] = 1.25f;
        } else {
            costs[0] = 1.0f;
            costs[1] = 2.0f;
            costs[2] = 2.0f;
            costs[3] = 2.0f;
            costs[4] = 2.0f;
            costs[5] = 2.25f;
            costs[currentMode] = 0.0f;
        }

        int i = 0;
        // i counts the characters consumed so far, and each one adds to all six running costs.
        while (offset + i != charSequence.length()) {
            char c = charSequence.charAt(offset + i);
            i++;
            // In mode 0 a digit costs half, so two digits cost 1. Any other character first rounds
            // the running cost up, which closes an odd digit, then adds 1, or 2 for codes 128 to
            // 255. Example: "12A" gives 0.5, 1.0, then ceil 1 plus 1, so 2.
            if (isDigit(c)) {
                costs[0] += 0.5f;
            } else if (isLatin1Supplement(c)) {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] += 2.0f;
            } else {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] += 1.0f;
            }
            boolean inBasicRange = true;
            // Modes 1 and 2 charge 2/3 for their own set: space, digits and uppercase for mode 1,
            // lowercase for mode 2. Other characters cost 4/3, and 8/3 for codes 128 to 255.
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
                costs[1] += 0.6666667f;
            } else if (isLatin1Supplement(c)) {
                costs[1] += 2.6666667f;
            } else {
                costs[1] += 1.3333334f;
            }
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
                costs[2] += 0.6666667f;
            } else if (isLatin1Supplement(c)) {
                costs[2] += 2.6666667f;
            } else {
                costs[2] += 1.3333334f;
            }
            if (isWordChar(c)) {
                costs[3] += 0.6666667f;
            } else if (isLatin1Supplement(c)) {
                costs[3] += 4.3333335f;
            } else {
                costs[3] += 3.3333333f;
            }
            // Mode 4 is cheap, at 0.75, only for codes 32 (space) to 94 ('^').
            if (c < ' ' || c > '^') {
                inBasicRange = false;
            }
            if (inBasicRange) {
                costs[4] = (0.75f) + costs[4];
            } else if (isLatin1Supplement(c)) {
                costs[4] = 4.25f + costs[4];
            } else {
                costs[4] = 3.25f + costs[4];
            }
            // Mode 5 costs a flat 1 per character, whatever it is.
            costs[5] = 1.0f + costs[5];
            // From the fourth character on, the loop may return early on a clear winner. Otherwise
            // it keeps reading.
            if (i >= 4) {
                findMinimumCost(costs, roundedCosts, Integer.MAX_VALUE, minFlags);
                int minCount = 0;
                for (byte flag : minFlags) {
                    minCount += flag;
                }
                if (roundedCosts[0] < roundedCosts[5] && roundedCosts[0] < roundedCosts[1] && roundedCosts[0] < roundedCosts[2] && roundedCosts[0] < roundedCosts[3] && roundedCosts[0] < roundedCosts[4]) {
                    return 0;
                }
                // Mode 5 is returned when it is rounded cheaper than mode 0, or when none of modes
                // 1 to 4 share the minimum.
                if (roundedCosts[5] >= roundedCosts[0] && (minFlags[1] + minFlags[2]) + minFlags[3] + minFlags[4] != 0) {
                    // Modes 4, 2 and 3 win only as the sole index at the minimum.
                    if (minCount == 1 && minFlags[4] > 0) {
                        return 4;
                    }
                    if (minCount == 1 && minFlags[2] > 0) {
                        return 2;
                    }
                    if (minCount == 1 && minFlags[3] > 0) {
                        return 3;
                    }
                    // Mode 1 is chosen early only if it beats modes 0, 5, 4 and 2 by at least two
                    // rounded units. Otherwise more input is read.
                    if (roundedCosts[1] + 1 >= roundedCosts[0] || roundedCosts[1] + 1 >= roundedCosts[5] || roundedCosts[1] + 1 >= roundedCosts[4] || roundedCosts[1] + 1 >= roundedCosts[2]) {
                        continue;
                    }
                    if (roundedCosts[1] < roundedCosts[3]) {
                        return 1;
                    }
                    // On a tie with mode 3, the code scans forward from offset+i+1. The first
                    // break character picks 3, the first character outside the word set picks 1,
                    // and reaching the end picks 1.
                    if (roundedCosts[1] == roundedCosts[3]) {
                        for (int j = offset + i + 1; j < charSequence.length(); j++) {
                            char next = charSequence.charAt(j);
                            if (isBreakChar(next)) {
                                return 3;
                            }
                            if (!isWordChar(next)) {
                                return 1;
                            }
                        }
                        return 1;
                    }
                    continue;
                } else {
                    return 5;
                }
            }
        }
        // The input ran out before an early decision. Mode 0 now wins any tie for the minimum,
        // then a sole minimum picks 5, 4, 2 or 3 in that order. Mode 1 is the fallback.
        int minCost = findMinimumCost(costs, roundedCosts, Integer.MAX_VALUE, minFlags);

        int minCount = 0;
        for (byte flag : minFlags) {
            minCount += flag;
        }
        if (roundedCosts[0] == minCost) {
            return 0;
        }
        if (minCount == 1 && minFlags[5] > 0) {
            return 5;
        }
        if (minCount == 1 && minFlags[4] > 0) {
            return 4;
        }
        if (minCount == 1 && minFlags[2] > 0) {
            return 2;
        }
        if (minCount == 1 && minFlags[3] > 0) {
            return 3;
        }
        return 1;
    }

    /**
     * Acts only when the background is an ib.f_2. It writes state.o and calls w() only when the
     * value changes.
     */
    public static void setShapeRadius(View view, float value) {
        Drawable background = view.getBackground();
        if (background instanceof ib.f_2) {
            ib.f_2 drawable = (ib.f_2) background;
            ib.f_2.b_2 state = drawable.a;
            if (state.o != value) {
                state.o = value;
                drawable.w();
            }
        }
    }

    /**
     * Sums getElevation over every View ancestor up to the first parent that is not a View. It
     * does this only when drawable.a.b is non-null with its flag a set. Then it writes state.n and
     * calls w() only if the sum changed.
     */
    public static void updateElevation(View view, ib.f_2 drawable) {
        za.a_2 elevationOverlay = drawable.a.b;
        if (elevationOverlay != null && elevationOverlay.a) {
            float elevation = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = q_2.a;
                elevation += parentView.getElevation();
            }
            ib.f_2.b_2 state = drawable.a;
            if (state.n != elevation) {
                state.n = elevation;
                drawable.w();
            }
        }
    }

    /**
     * -1 is the unset marker, so the key is left absent rather than set to -1.
     */
    public static void setIntegerIfValid(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    public static e_2 createDefaultBuffer() {
        return new e_2(0);
    }

    /**
     * One buffer is set per list element, in index order. ByteBuffer.wrap shares the array, so
     * later changes to an array show through in the format.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(androidx.appcompat.widget.v_2.a("csd-", i), ByteBuffer.wrap(list.get(i)));
        }
    }

    /**
     * Maps each primitive class to its wrapper: int.class gives Integer.class, and void.class
     * gives Void.class. Any non-primitive class, such as String.class, is returned as is.
     */
    public static <T> Class<T> toBoxedType(Class<T> cls) {
        if (cls == Integer.TYPE) {
            return (Class<T>) Integer.class;
        }
        if (cls == Float.TYPE) {
            return (Class<T>) Float.class;
        }
        if (cls == Byte.TYPE) {
            return (Class<T>) Byte.class;
        }
        if (cls == Double.TYPE) {
            return (Class<T>) Double.class;
        }
        if (cls == Long.TYPE) {
            return (Class<T>) Long.class;
        }
        if (cls == Character.TYPE) {
            return (Class<T>) Character.class;
        }
        if (cls == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        }
        if (cls == Short.TYPE) {
            return (Class<T>) Short.class;
        }
        return cls == Void.TYPE ? (Class<T>) Void.class : cls;
    }
}

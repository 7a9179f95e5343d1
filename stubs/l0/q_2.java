package l0;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** Plain stand-in for ViewCompat's private map of view animators, which the copied code reads. */
public final class q_2 {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> a = new WeakHashMap<>();
}

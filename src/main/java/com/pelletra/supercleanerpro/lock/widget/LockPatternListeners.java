/*
 * Adapter from LockPatternView's four callbacks to the one-method PatternListener: starts reset
 * the view's display mode and are passed on, finished patterns are passed on, and clears and added
 * cells are dropped.
 */
package com.pelletra.supercleanerpro.lock.widget;

import java.util.List;

/**
 * Listens to a LockPatternView and hands each finished pattern to its PatternListener, which
 * each lock screen sets to its own handler.
 */
public class LockPatternListeners implements LockPatternView.OnPatternListener {

    /** Receives a finished pattern, and the start of a new drawing. */
    public interface PatternListener {
        void onPatternComplete(List<LockPatternView.Cell> pattern);

        default void onPatternStart() {
        }
    }

    public final LockPatternView patternView;
    /**
     * Null until a screen sets it; while it is null, starts and finished patterns are ignored.
     */
    public PatternListener listener;

    public LockPatternListeners(LockPatternView patternView) {
        this.patternView = patternView;
    }

    @Override
    public void onPatternStart() {
        // A new pattern drops a wrong one still shown, so it is drawn in the normal colour.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
        if (listener != null) {
            listener.onPatternStart();
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (listener != null) {
            listener.onPatternComplete(pattern);
        }
    }
}

/*
 * Implements d_2 with exactly one event, at time 0. The event holds either one a_2 or nothing. d
 * always reports one event and b returns its time. a and c answer time queries against that single
 * point, so any time at or after 0 sees the same cue list.
 */
package media.seek;

import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;

import u9.a_2;
import u9.d_2;

/**
 * A subtitle with a single event at time 0 that holds every cue, or no cues.
 */
public final class SingleEventSubtitle implements d_2 {
    /**
     * Shared instance with no cues, for callers that need an implementation that never shows
     * anything.
     */
    public static final SingleEventSubtitle EMPTY = new SingleEventSubtitle();
    public final List<a_2> cuesAt;

    @Override
    public final int a(long timeUs) {
        // Index of the first event after timeUs. That is 0 only for negative times and -1
        // otherwise.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public final long b(int index) {
        // Index must be 0, matching the single event count from d().
        Preconditions.checkArgument(index == 0);
        return 0L;
    }


    public SingleEventSubtitle() {
        // Collections lists cannot be modified, so callers cannot change cuesAt through the list
        // that c returns.
        this.cuesAt = Collections.emptyList();
    }

    public SingleEventSubtitle(a_2 cue) {
        this.cuesAt = Collections.singletonList(cue);
    }

    @Override
    public final List<a_2> c(long timeUs) {
        // Negative times come before the only event, so no cues apply.
        if (timeUs >= 0) {
            return this.cuesAt;
        }
        return Collections.emptyList();
    }

    @Override
    public final int d() {
        // The count is fixed at 1, which is why b accepts only index 0.
        return 1;
    }
}

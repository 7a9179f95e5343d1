/*
 * Swaps in a new media source and starts preparing it, working on the owner's field a. It takes
 * the player c and the new source e from state k. It then releases the old source u, reporting
 * every queued period to the collector l as released, and settles focus through m. Last, it resets
 * the internal player c and queues the message that carries the new source.
 */
package androidx.media2.player;

import audio.FocusManager;
import collector.PlaybackCollector;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Objects;

public class PrepareTask extends m_2.k_2 {

    public final m_2 owner;

    public PrepareTask(m_2 owner, int what, boolean flag) {
        owner.super(what, flag);
        this.owner = owner;
    }

    /**
     * Replaces the media source: the previous source and its periods are released, focus is
     * settled, then the internal player is reset and prepared with the new source.
     */
    @Override
    public void a() {
        j0_2 player = this.owner.a;
        // Fails with IllegalStateException while n is set, before any state is touched.
        Preconditions.checkState(!player.n);
        final j0_2.d_2 playerState = player.k;
        final androidx.media2.exoplayer.external.l_2 exoPlayer = playerState.c;
        final androidx.media2.exoplayer.external.source.a_2 mediaSource = playerState.e;
        exoPlayer.u();
        androidx.media2.exoplayer.external.source.m_2 previousSource = exoPlayer.u;
        // On the first prepare u is null, so nothing is released and no periods are reported.
        if (previousSource != null) {
            previousSource.d(exoPlayer.l);
            PlaybackCollector playbackCollector = exoPlayer.l;
            Objects.requireNonNull(playbackCollector);
            // Iterates over a copy, so releasing a period can change the queue without disturbing
            // the loop.
            for (PlaybackCollector.PeriodInfo periodInfo : new ArrayList<>(playbackCollector.queue.items)) {
                playbackCollector.onPeriodReleased(periodInfo.index, periodInfo.id);
            }
        }
        // The new source is stored before h is called on it, so u already refers to it during that
        // call.
        exoPlayer.u = mediaSource;
        mediaSource.h(exoPlayer.d, exoPlayer.l);
        FocusManager focusManager = exoPlayer.m;
        boolean playWhenReady = exoPlayer.k();
        Objects.requireNonNull(focusManager);
        // Focus is requested only when k() is true; otherwise -1 is passed on.
        int focusState = playWhenReady ? focusManager.requestFocus() : -1;
        // k() is read again here instead of reusing playWhenReady, with requestFocus having run in
        // between.
        exoPlayer.t(exoPlayer.k(), focusState);
        final androidx.media2.exoplayer.external.d_2 internalPlayer = exoPlayer.c;
        Objects.requireNonNull(internalPlayer);
        // The result of k is taken before n is set and m is raised, and it reaches s only after
        // the message is sent.
        final androidx.media2.exoplayer.external.h_2 playbackInfo = internalPlayer.k(true, true, true, 2);
        internalPlayer.n = true;
        // The pending-operation count is raised before the message is sent.
        internalPlayer.m++;
        internalPlayer.f.g.c(0, 1, 1, mediaSource).sendToTarget();
        internalPlayer.s(playbackInfo, false, 4, 1, false);
    }
}

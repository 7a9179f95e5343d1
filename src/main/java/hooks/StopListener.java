/*
 * Single callback with no arguments; whoever implements it does its own work inside onStop.
 */
package hooks;

/**
 * Told when CleanJunkFileView's cleaning animation has run to its end.
 */
public interface StopListener {
    void onStop();
}

/*
 * Implements StorageTask.StorageListener without overriding anything here; its only state is the
 * fragment, which is final and public for the task to read.
 */
package home;

import com.pelletra.supercleanerpro.screen.main.home.FragmentHome;

import app.task.StorageTask;

/** Carries the home tab to StorageTask, which fills the storage gauge when it finishes. */
public class HomeStorageListener implements StorageTask.StorageListener {
    public final FragmentHome homeFragment;

    public HomeStorageListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }
}

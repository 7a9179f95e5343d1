/*
 * Single-method callback reporting an error together with the failing method's name.
 */
package app.listeners;

public interface ErrorCallback {
    void onError(String method, Throwable error);
}

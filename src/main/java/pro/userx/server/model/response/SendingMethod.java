/*
 * ANY places no limit on the network; WIFI restricts uploads to Wi-Fi.
 */
package pro.userx.server.model.response;

/** On which networks recorded data may be uploaded. */
public enum SendingMethod {
    ANY,
    WIFI
}

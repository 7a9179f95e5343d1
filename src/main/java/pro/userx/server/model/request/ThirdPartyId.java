/*
 * Keys for ids of other analytics SDKs carried with device info.
 */
package pro.userx.server.model.request;

/**
 * Analytics ids of other SDKs that a DEVICE_INFO line can carry (stored under THIRD_PARTY_IDS).
 */
public enum ThirdPartyId {
    APPMETRICA_DEVICE_ID,
    FIREBASE_INSTANCE_ID
}

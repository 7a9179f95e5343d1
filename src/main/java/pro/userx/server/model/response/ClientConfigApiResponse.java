/*
 * Holds the parsed config reply: a fixed status, a public error code assigned after construction,
 * and a ConfigData whose settings are public, mutable fields. data is created with the object, so
 * a parser fills its fields in place and readers never see a null data. Fields the reply leaves
 * unset keep Java defaults: false, 0 and null.
 */
package pro.userx.server.model.response;

/**
 * The api/getConfigs reply: status, error code when not OK, and the settings (or the account
 * block) in data, which is never null.
 */
public class ClientConfigApiResponse {
    private final Status status;
    /**
     * Neither final nor set by the constructor, so it stays null until something assigns it.
     */
    public ErrorCode errorCode;
    public final ConfigData data = new ConfigData();

    public ClientConfigApiResponse(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /** Settings sent by the backend. */
    public static class ConfigData {
        public boolean blocked;
        /** How long the account stays blocked, in ms. */
        public long blockingDuration;
        public boolean allowSaveVideo;
        public int fps;
        /**
         * Null unless the reply sets it; the numeric and boolean fields default to 0 and false
         * instead.
         */
        public SendingMethod sendingMethod;
        public boolean crashlyticsEnabled;
        public boolean googleAnalyticsEnabled;
        public boolean needToUploadAppIcon;
        public boolean allowRecordSession;
        public boolean manualVideoRecordEnabled;
        public boolean debug;
        public boolean screensCompareDisabled;

        public boolean isBlocked() {
            return blocked;
        }

        public long getBlockingDuration() {
            return blockingDuration;
        }
    }
}

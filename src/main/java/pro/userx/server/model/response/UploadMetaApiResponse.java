/*
 * Holds one immutable flag from the session-upload reply, set in the constructor and read through
 * isCanUploadVideo.
 */
package pro.userx.server.model.response;

/** "data" of the api/uploadSessionV2 reply: whether the frames may follow. */
public class UploadMetaApiResponse {
    private final boolean canUploadVideo;

    public UploadMetaApiResponse(boolean canUploadVideo) {
        this.canUploadVideo = canUploadVideo;
    }

    public boolean isCanUploadVideo() {
        return canUploadVideo;
    }
}

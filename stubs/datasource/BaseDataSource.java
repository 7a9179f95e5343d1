package datasource;

import java.io.IOException;

/** Stand-in for an ExoPlayer internal that the copied ExoPlayer code names (ExoPlayer is not served in a fitting form):
 * the base of a data source that reports its transfers (there are no transfer listeners here). */
public abstract class BaseDataSource {
    public final boolean isNetwork;
    public long bytesTransferred;

    protected BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract long open(DataSpec dataSpec) throws IOException;

    public abstract int read(byte[] buffer, int offset, int readLength) throws IOException;

    public abstract android.net.Uri getUri();

    public abstract void close() throws IOException;

    protected void transferInitializing(DataSpec dataSpec) {
    }

    protected void transferStarted(DataSpec dataSpec) {
        bytesTransferred = 0;
    }

    /**
     * Only adds to bytesTransferred; ExoPlayer's BaseDataSource reports the count to each transfer
     * listener instead.
     */
    protected void bytesTransferred(int count) {
        bytesTransferred += count;
    }

    protected void transferEnded() {
    }
}

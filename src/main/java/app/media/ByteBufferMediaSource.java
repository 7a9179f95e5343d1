/*
 * Serves media bytes to Android's media framework from an in-memory ByteBuffer by absolute
 * position, reporting the buffer's limit as the size; the owner argument is not kept.
 */
package app.media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class ByteBufferMediaSource extends MediaDataSource {

	public ByteBufferMediaSource(ReflectionUtils.MediaSourceOwner owner, ByteBuffer buffer) {
		this.buffer = buffer;
	}
	
	public final ByteBuffer buffer;
	
	@Override
	public int readAt(long position, byte[] bytes, int offset, int length) {
		// Positions at or past the limit report end of stream with -1.
		if (position >= buffer.limit()) {
			return -1;
		}
		buffer.position((int)position);
		// Reads are clamped to what is left, e.g. limit 100, position 90, length 32 returns 10.
		int readLen = Math.min(length, buffer.remaining());
		buffer.get(bytes, offset, readLen);
		return readLen;
	}

	@Override
	public long getSize() {
		return buffer.limit();
	}

	@Override
	public void close() {
		
	}
}

/*
 * Signals a failed HTTP request as an IOException; the int-only constructor puts the status code
 * into the message, and no cause is ever attached.
 */
package image.load;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1L;

    public HttpException(int responseCode) {
        super("Http request failed with status code: " + responseCode, null);
    }

    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int responseCode) {
        super(message, null);
    }

}

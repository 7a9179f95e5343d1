/*
 * Pairs a reply's status with its data, held as a plain Object so one class serves every endpoint;
 * data may be null.
 */
package pro.userx.server.model.response;

/**
 * A backend reply: its status and its parsed "data" object, if any.
 */
public class BaseApiResponse {
    private final Status status;
    private final Object data;

    public BaseApiResponse(Status status, Object data) {
        this.status = status;
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}

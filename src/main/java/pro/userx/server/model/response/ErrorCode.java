/*
 * The three error codes a failed reply can carry.
 */
package pro.userx.server.model.response;

/** "errorCode" of a backend reply whose status is not OK. */
public enum ErrorCode {
    ACCOUNT_INACTIVE,
    INVALID_API_KEY,
    OTHER_ERROR
}

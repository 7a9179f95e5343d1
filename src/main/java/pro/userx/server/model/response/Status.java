/*
 * The two outcomes a backend reply can report.
 */
package pro.userx.server.model.response;

/** "status" of a backend reply. */
public enum Status {
    OK,
    ERROR
}

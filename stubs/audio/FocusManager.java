package audio;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * audio focus; -1 when focus is not requested, 1 when granted. */
public class FocusManager {
    public int requestFocus() {
        return 1;
    }
}

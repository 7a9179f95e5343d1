package events;

/** Asks the main screen to refresh its home tab. */
public class HomeUpdateEvent {
}

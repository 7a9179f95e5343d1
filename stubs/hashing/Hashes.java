package hashing;

/**
 * Stand-in for the hash step that Lottie's FontCharacter.hashCode inlines (the copy in app.resource
 * calls it under this name): adds the string's hash to the running value and multiplies.
 */
public final class Hashes {
    public static int combine(String value, int running, int multiplier) {
        return (running + value.hashCode()) * multiplier;
    }
}

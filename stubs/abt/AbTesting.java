package abt;

/** Plain stand-in for Firebase A/B Testing's FirebaseABTesting (firebase-abt is not served): one origin's experiments. */
public final class AbTesting {
    public final String origin;

    public AbTesting(String origin) {
        this.origin = origin;
    }
}

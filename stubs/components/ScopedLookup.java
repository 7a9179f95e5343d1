package components;

import com.google.firebase.components.ComponentContainer;

import java.util.Set;

/** Stand-in for Firebase's package-private RestrictedComponentContainer: a container that also lists every instance of a type. */
public interface ScopedLookup extends ComponentContainer {
    <T> Set<T> getAll(Class<T> type);
}

/*
 * Firebase component factory whose kind field picks what create builds: kind 0 delegates to
 * AbtRegistrar, and every other kind gathers all VersionComponent instances from the container and
 * wraps them, with a process-wide VersionRegistry, in a new VersionPublisher. The registry is
 * created lazily on first use and then shared by every later call.
 */
package app.component;

import com.google.firebase.abt.component.AbtRegistrar;

import com.google.firebase.components.ComponentContainer;
import components.ScopedLookup;

import java.util.Set;

import platform.VersionComponent;
import platform.VersionPublisher;
import platform.VersionRegistry;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory<Object> {
    public static final ComponentFactory abtFactory = new ComponentFactory(0);
    public static final ComponentFactory healthFactory = new ComponentFactory(1);
    // selects which component create() builds
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer components) {
        switch (kind) {
            case 0:
                return AbtRegistrar.createAbtComponent(components);
            default:
                // The container must be a ScopedLookup, otherwise this cast throws
                // ClassCastException.
                Set versions = ((ScopedLookup) components).getAll(VersionComponent.class);
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        // Re-reading under the lock stops two threads that both saw null from each
                        // creating a registry.
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(versions, registry);
        }
    }
}

package app.component;

import android.content.Context;

import abt.AbTesting;
import connector.Connector;
import inject.DependencyProvider;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
  public final Map<String, AbTesting> components = new HashMap<>();
  public final DependencyProvider<Connector> dependencyProvider;

  /**
   * The context argument is not kept; only the dependency provider is stored.
   */
  public ComponentRegistry(Context context, DependencyProvider<Connector> dependencyProvider) {

    this.dependencyProvider = dependencyProvider;
  }
}

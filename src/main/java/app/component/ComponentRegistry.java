package app.component;

import android.content.Context;

import abt.AbTesting;
import connector.Connector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
  public final Map<String, AbTesting> components = new HashMap<>();
  public final Provider<Connector> dependencyProvider;

  /**
   * The context argument is not kept; only the dependency provider is stored.
   */
  public ComponentRegistry(Context context, Provider<Connector> dependencyProvider) {

    this.dependencyProvider = dependencyProvider;
  }
}

/*
 * Holds a string-keyed map of FirebaseABTesting instances, empty at construction, together with a
 * provider of the analytics connector.
 */
package app.component;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
  /**
   * The reference is final but the map itself stays mutable for callers.
   */
  public final Map<String, FirebaseABTesting> components = new HashMap<>();
  public final Provider<AnalyticsConnector> dependencyProvider;

  public ComponentRegistry(Context context, Provider<AnalyticsConnector> dependencyProvider) {

    this.dependencyProvider = dependencyProvider;
  }
}

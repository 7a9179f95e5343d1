/*
 * Decides whether a named feature is supported by passing a single all-zero row of 30 values,
 * labelled with that name, to e_2.g, and treating a "none" result as unsupported. Any Throwable
 * along the way goes to a_2.a.
 */
package app.feature;

import e7.e_2;
import n7.a_2;

import java.util.Arrays;

public final class FeatureChecker {
  public static boolean initialized = false;
  public static boolean disabled = false;

  public static boolean isSupported(String featureName) {
    if (a_2.b(FeatureChecker.class)) {
      return false;
    }
    String model = null;
    boolean crashing;
    try {
      crashing = a_2.b(FeatureChecker.class);
    } catch (Throwable e) {
      a_2.a(e, FeatureChecker.class);
      return false;
    }

    if (!crashing) {
      float[][] input = new float[1][30];
      Arrays.fill(input[0], 0.0f);
      String[] labels = new String[] {featureName};
      try {
        String[] res = e_2.g(1, input, labels);
        // A null result counts as "none". With one label, only res[0] is read. If e_2.g throws and
        // a_2.a returns normally, model stays null and the method returns true.
        model = res == null ? "none" : res[0];
      } catch (Throwable e) {
        try {
          a_2.a(e, FeatureChecker.class);
        } catch (Throwable e2) {
          a_2.a(e2, FeatureChecker.class);
          return false;
        }
      }
    }

    try {
      return !"none".equals(model);
    } catch (Throwable e) {
      a_2.a(e, FeatureChecker.class);
    }
    return false;
  }
}

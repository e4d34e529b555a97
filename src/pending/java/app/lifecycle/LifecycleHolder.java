/*
 * Holds one shared X_2 instance, created once when the class initializes.
 */
package app.lifecycle;

import androidx.lifecycle.X_2;

public abstract class LifecycleHolder {

  public static final X_2 instance;

  static {
    instance = new X_2();
  }
}

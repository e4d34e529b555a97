/*
 * Service-level Hilt component made by AppComponent's service builder; it serves the widget
 * service entry point and reaches app bindings only through appComponent.
 */
package app.ads;

import app.daily_tasks.widget2.WidgetServiceEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements WidgetServiceEntryPoint, GeneratedComponent {
  public final AppComponent appComponent;

  public ServiceComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}

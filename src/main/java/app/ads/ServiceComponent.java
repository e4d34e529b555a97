package app.ads;

import app.daily_tasks.widget2.WidgetServiceEntryPoint;

/**
 * Widget service entry point; holds only the app component.
 */
public final class ServiceComponent implements WidgetServiceEntryPoint, P5.a_2 {
  public final AppComponent appComponent;

  public ServiceComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}

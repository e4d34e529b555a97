package app.ads;

import app.daily_tasks.widget2.WidgetEntryPoint;

public final class AppComponent implements AppEntryPoint, WidgetEntryPoint, K5.a_2, N5.c_2, N5.h_2, P5.a_2 {
  public final AppComponent self = this;
  public final Q5.c_2 cacheProvider;
  public final B3.C_2 context;
  public final O5.a_2 module;
  public final Q5.c_2 networkProvider;
  public final Q5.c_2 storageProvider;
  public final Q5.c_2 syncProvider;

  public AppComponent(B3.C_2 context, O5.a_2 module) {
    this.context = context;
    this.module = module;
    // Each provider is created once here, with its own ServiceFactory index from 0 through 3.
    this.cacheProvider = Q5.a_2.a(new ServiceFactory(this, 0, 0));
    this.networkProvider = Q5.a_2.a(new ServiceFactory(this, 1, 0));
    this.storageProvider = Q5.a_2.a(new ServiceFactory(this, 2, 0));
    this.syncProvider = Q5.a_2.a(new ServiceFactory(this, 3, 0));
  }
}

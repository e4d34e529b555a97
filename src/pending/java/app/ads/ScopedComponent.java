package app.ads;

public final class ScopedComponent implements ActivityEntryPoint, ActivityInjector, M5.f_2, N5.g_2, P5.a_2 {
  /**
   * self always refers to this instance; both parent components are fixed at construction.
   */
  public final ScopedComponent self = this;
  public final AppComponent appComponent;
  public final ModuleComponent subComponent;

  public ScopedComponent(AppComponent appComponent, ModuleComponent moduleComponent) {
    this.appComponent = appComponent;
    this.subComponent = moduleComponent;
  }
}

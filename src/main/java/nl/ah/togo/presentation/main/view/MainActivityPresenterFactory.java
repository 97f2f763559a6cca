package nl.ah.togo.presentation.main.view;

/**
 * Creates a NavigationHideController bound to the MainNavigationActivity that the provider
 * supplies.
 */
public final class MainActivityPresenterFactory implements c.a.c_2<NavigationHideController> {
  private final e.a.a_2<MainNavigationActivity> activityProvider;

  public MainActivityPresenterFactory(e.a.a_2<MainNavigationActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public NavigationHideController get() {
    // The activity is fetched on every get() call, not when the factory is built.
    return newInstance(activityProvider.get());
  }

  public static MainActivityPresenterFactory create(e.a.a_2<MainNavigationActivity> activityProvider) {
    return new MainActivityPresenterFactory(activityProvider);
  }

  public static NavigationHideController newInstance(MainNavigationActivity activity) {
    return new NavigationHideController(activity);
  }
}

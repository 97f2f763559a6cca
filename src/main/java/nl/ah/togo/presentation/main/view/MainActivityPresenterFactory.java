/*
 * Dagger factory for NavigationHideController. get takes a MainNavigationActivity from its
 * provider and hands it to newInstance, which builds a new controller around that activity on
 * every call, so no instance is cached here.
 */
package nl.ah.togo.presentation.main.view;

public final class MainActivityPresenterFactory implements dagger.internal.Factory<NavigationHideController> {
  private final javax.inject.Provider<MainNavigationActivity> activityProvider;

  public MainActivityPresenterFactory(javax.inject.Provider<MainNavigationActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public NavigationHideController get() {
    return newInstance(activityProvider.get());
  }

  public static MainActivityPresenterFactory create(javax.inject.Provider<MainNavigationActivity> activityProvider) {
    return new MainActivityPresenterFactory(activityProvider);
  }

  public static NavigationHideController newInstance(MainNavigationActivity activity) {
    return new NavigationHideController(activity);
  }
}

/*
 * Supplies an Application by taking the ToGoApplication from its provider and returning it typed
 * as Application. Each get() call is routed through the static provideApplication, so both paths
 * share one null check.
 */
package nl.ah.togo.presentation;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<ToGoApplication> applicationProvider;

  public ApplicationFactory(AppModule module, Provider<ToGoApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    return provideApplication(module, applicationProvider.get());
  }

  public static ApplicationFactory create(AppModule module,
      Provider<ToGoApplication> applicationProvider) {
    return new ApplicationFactory(module, applicationProvider);
  }

  /**
   * Calls the module's provideApplication, but returns the application argument itself. A null
   * application throws NullPointerException with the message below.
   */
  public static Application provideApplication(AppModule instance, ToGoApplication application) {
    instance.provideApplication(application);
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}

/*
 * Supplies a Context by taking the ToGoApplication from its provider and returning it typed as
 * Context. Each get() call goes through the static provideContext, so callers that skip the
 * factory instance still get the same null check.
 */
package nl.ah.togo.presentation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<ToGoApplication> applicationProvider;

  public ApplicationContextFactory(AppModule module, Provider<ToGoApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationContextFactory create(AppModule module,
      Provider<ToGoApplication> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  /**
   * Calls the module's provideContext, but the value returned is the application argument itself.
   * A null application throws NullPointerException with the message below.
   */
  public static Context provideContext(AppModule instance, ToGoApplication application) {
    instance.provideContext(application);
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}

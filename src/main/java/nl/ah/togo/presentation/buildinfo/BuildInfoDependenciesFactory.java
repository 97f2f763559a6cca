/*
 * Builds an AppContextHolder in two steps. It creates an empty holder, then fills its context and
 * application fields from the two providers. Both providers are queried on every get(), so each
 * call yields a new holder.
 */
package nl.ah.togo.presentation.buildinfo;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildInfoDependenciesFactory implements Factory<AppContextHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  public BuildInfoDependenciesFactory(Provider<Context> contextProvider,
      Provider<Application> applicationProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppContextHolder get() {
    // The holder is constructed first because the members injector needs an existing instance to
    // write into. If a provider call throws, no holder is returned.
    AppContextHolder instance = provideDependencies();
    BuildInfoDependenciesMembersInjector.injectContext(instance, contextProvider.get());
    BuildInfoDependenciesMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static BuildInfoDependenciesFactory create(Provider<Context> contextProvider,
      Provider<Application> applicationProvider) {
    return new BuildInfoDependenciesFactory(contextProvider, applicationProvider);
  }

  /**
   * Returns a holder whose fields are still unset. Only get() fills them in.
   */
  public static AppContextHolder provideDependencies() {
    return new AppContextHolder();
  }
}

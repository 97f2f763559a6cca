/*
 * Creates a BuildInfoMenuHandler from five providers. The OnboardingCompletionStore goes to the
 * constructor. The Context, AppCompatActivity, ErrorReporter and Tracker are then set as fields
 * through BuildInfoMenuHandlerMembersInjector. Every get() queries all five providers and returns
 * a new handler. The newInstance method builds a handler with only the store set, so its other
 * fields stay unset.
 */
package nl.ah.togo.presentation.buildinfo;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.ah.togo.di.onboarding.sms.OnboardingCompletionStore;
import nl.ah.togo.analytics.Tracker;
import nl.ah.togo.crashlog.ErrorReporter;

public final class BuildInfoMenuHandlerFactory implements Factory<BuildInfoMenuHandler> {
  /**
   * Only this dependency is passed to the constructor. The other four providers are applied after
   * construction.
   */
  private final Provider<OnboardingCompletionStore> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Despite its name, this provider yields an ErrorReporter. Its value ends up in the handler's
   * crashReporter field.
   */
  private final Provider<ErrorReporter> preferencesProvider;

  private final Provider<Tracker> trackerProvider;

  public BuildInfoMenuHandlerFactory(Provider<OnboardingCompletionStore> repositoryProvider,
      Provider<Context> contextProvider, Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<ErrorReporter> preferencesProvider, Provider<Tracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BuildInfoMenuHandler get() {
    // The handler must exist before any field injection, so construction comes first. The four
    // injections after it are independent of each other. If a provider throws partway, the
    // half-filled handler is dropped and nothing is returned.
    BuildInfoMenuHandler instance = newInstance(repositoryProvider.get());
    BuildInfoMenuHandlerMembersInjector.injectContext(instance, contextProvider.get());
    BuildInfoMenuHandlerMembersInjector.injectActivity(instance, appCompatActivityProvider.get());
    BuildInfoMenuHandlerMembersInjector.injectPreferences(instance, preferencesProvider.get());
    BuildInfoMenuHandlerMembersInjector.injectTracker(instance, trackerProvider.get());
    return instance;
  }

  public static BuildInfoMenuHandlerFactory create(Provider<OnboardingCompletionStore> repositoryProvider,
      Provider<Context> contextProvider, Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<ErrorReporter> preferencesProvider, Provider<Tracker> trackerProvider) {
    return new BuildInfoMenuHandlerFactory(repositoryProvider, contextProvider, appCompatActivityProvider, preferencesProvider, trackerProvider);
  }

  /**
   * Creates the handler with only the repository, leaving context, activity, crashReporter and
   * tracker unset.
   */
  public static BuildInfoMenuHandler newInstance(OnboardingCompletionStore repository) {
    return new BuildInfoMenuHandler(repository);
  }
}

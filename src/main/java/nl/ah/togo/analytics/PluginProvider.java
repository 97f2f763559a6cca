/*
 * Exposes the GoogleAnalyticsTracker as a Tracker binding: get fetches the tracker from its
 * provider, and providePlugin passes it through the TrackerAccessor module before returning that
 * same object cast to Tracker.
 */
package nl.ah.togo.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginProvider implements Factory<Tracker> {
  private final TrackerAccessor module;

  private final Provider<GoogleAnalyticsTracker> contextPluginProvider;

  public PluginProvider(TrackerAccessor module, Provider<GoogleAnalyticsTracker> contextPluginProvider) {
    this.module = module;
    this.contextPluginProvider = contextPluginProvider;
  }

  public static PluginProvider create(TrackerAccessor module, Provider<GoogleAnalyticsTracker> contextPluginProvider) {
    return new PluginProvider(module, contextPluginProvider);
  }

  public static Tracker providePlugin(TrackerAccessor module, GoogleAnalyticsTracker contextPlugin) {
    // The module's result is not used; the given tracker itself is provided.
    module.provideTracker(contextPlugin);
    // This check runs only after provideTracker, so a null tracker still reaches the module before
    // this throws a NullPointerException with the given message.
    Preconditions.checkNotNull(contextPlugin, "Cannot return null from a non-@Nullable @Provides method");
    return (Tracker) contextPlugin;
  }

  @Override
  public Tracker get() {
    return providePlugin(module, contextPluginProvider.get());
  }
}

/*
 * Supplies GoogleAnalyticsTracker instances to Dagger: get pulls a Context from the stored
 * provider and hands it to newInstance, so every call constructs a fresh tracker bound to whatever
 * Context the provider returns at that moment.
 */
package nl.ah.togo.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<GoogleAnalyticsTracker> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static GoogleAnalyticsTracker newInstance(Context context) {
    return new GoogleAnalyticsTracker(context);
  }

  @Override
  public GoogleAnalyticsTracker get() {
    return newInstance(contextProvider.get());
  }
}

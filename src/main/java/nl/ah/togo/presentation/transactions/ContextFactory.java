/*
 * Dagger factory that builds a new OrderHistoryAnalyticsTracker each time get() runs. create wraps
 * a Tracker provider in a factory, and provide builds a tracker directly from a Tracker already in
 * hand.
 */
package nl.ah.togo.presentation.transactions;

import dagger.internal.Factory;
import javax.inject.Provider;

import nl.ah.togo.analytics.Tracker;

public final class ContextFactory implements Factory<OrderHistoryAnalyticsTracker> {
  private final Provider<Tracker> contextProvider;

  public ContextFactory(Provider<Tracker> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderHistoryAnalyticsTracker get() {
    // A Tracker is requested from the provider on every call, so whether trackers share one
    // Tracker depends on that provider.
    return provide(contextProvider.get());
  }

  public static ContextFactory create(Provider<Tracker> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static OrderHistoryAnalyticsTracker provide(Tracker context) {
    return new OrderHistoryAnalyticsTracker(context);
  }
}

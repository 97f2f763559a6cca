package nl.ah.togo.presentation.transactions;

import c.a.c_2;
import e.a.a_2;

import nl.ah.togo.analytics.Tracker;

/**
 * Supplies an OrderHistoryAnalyticsTracker that wraps the Tracker taken from the provider.
 */
public final class ContextFactory implements c_2<OrderHistoryAnalyticsTracker> {
  private final a_2<Tracker> contextProvider;

  public ContextFactory(a_2<Tracker> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderHistoryAnalyticsTracker get() {
    // Every get creates a new tracker instance.
    return provide(contextProvider.get());
  }

  public static ContextFactory create(a_2<Tracker> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static OrderHistoryAnalyticsTracker provide(Tracker context) {
    return new OrderHistoryAnalyticsTracker(context);
  }
}

/*
 * Static setters that assign a GoodToGoPresenter and a GoodToGoTracker to a GoodToGoActivity's
 * presenter and tracker fields.
 */
package nl.ah.togo.presentation.goodtogo;

public final class GoodToGoMembersInjector {
  public static void setPresenter(GoodToGoActivity instance, GoodToGoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setNavigator(GoodToGoActivity instance, GoodToGoTracker tracker) {
    instance.tracker = tracker;
  }
}

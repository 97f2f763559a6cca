/*
 * Static setters that write dependencies straight into fields of a ToGoApplication, one field per
 * method. They do no checks, so a null argument is stored as is. Any field stays unset until its
 * setter has run.
 */
package nl.ah.togo.presentation;

import nl.ah.togo.engine.ActivityCounter;
import nl.ah.togo.crashlog.ErrorReporter;
import nl.ah.togo.presentation.buildinfo.AppContextHolder;
import nl.ah.togo.presentation.history.homewidget.TransactionWidgetUpdater;

public final class ToGoApplicationMembersInjector {
  /**
   * Stores the ActivityCounter in appIsInBackgroundChecker.
   */
  public static void injectTrackingManager(ToGoApplication instance,
      ActivityCounter appIsInBackgroundChecker) {
    instance.appIsInBackgroundChecker = appIsInBackgroundChecker;
  }

  public static void injectBuildInfo(ToGoApplication instance, AppContextHolder buildInfo) {
    instance.buildInfo = buildInfo;
  }

  /**
   * Stores the ErrorReporter in the appConfig field.
   */
  public static void injectLocale(ToGoApplication instance, ErrorReporter appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectHomeWidget(ToGoApplication instance,
      TransactionWidgetUpdater transactionWidgetUpdater) {
    instance.transactionWidgetUpdater = transactionWidgetUpdater;
  }
}

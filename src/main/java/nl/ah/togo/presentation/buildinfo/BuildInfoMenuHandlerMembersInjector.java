/*
 * Static setters that assign a BuildInfoMenuHandler's crashReporter, tracker, context and activity
 * fields, one per method, without checking the values.
 */
package nl.ah.togo.presentation.buildinfo;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import nl.ah.togo.analytics.Tracker;
import nl.ah.togo.crashlog.ErrorReporter;

public final class BuildInfoMenuHandlerMembersInjector {
  /**
   * The ErrorReporter is stored in crashReporter.
   */
  public static void injectPreferences(BuildInfoMenuHandler instance, ErrorReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectTracker(BuildInfoMenuHandler instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectContext(BuildInfoMenuHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectActivity(BuildInfoMenuHandler instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}

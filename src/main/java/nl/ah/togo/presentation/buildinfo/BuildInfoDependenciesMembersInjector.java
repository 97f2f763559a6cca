/*
 * Static setters that write a Context and an Application into an AppContextHolder's fields, with
 * no checks on the values.
 */
package nl.ah.togo.presentation.buildinfo;

import android.app.Application;
import android.content.Context;

public final class BuildInfoDependenciesMembersInjector {
  public static void injectContext(AppContextHolder instance, Context context) {
    instance.context = context;
  }

  public static void injectApplication(AppContextHolder instance, Application application) {
    instance.application = application;
  }
}

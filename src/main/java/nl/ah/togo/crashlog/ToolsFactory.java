/*
 * Gives Dagger a stateless factory for CrashlyticsErrorReporter: getInstance returns one shared
 * ToolsFactory, and each get builds a new reporter that needs no dependencies.
 */
package nl.ah.togo.crashlog;

import dagger.internal.Factory;

public final class ToolsFactory implements Factory<CrashlyticsErrorReporter> {
  private static final class ToolsSingletonHolder {
    private static final ToolsFactory INSTANCE = new ToolsFactory();
  }

  public static ToolsFactory getInstance() {
    return ToolsSingletonHolder.INSTANCE;
  }

  public static CrashlyticsErrorReporter newInstance() {
    return new CrashlyticsErrorReporter();
  }

  @Override
  public CrashlyticsErrorReporter get() {
    return newInstance();
  }
}

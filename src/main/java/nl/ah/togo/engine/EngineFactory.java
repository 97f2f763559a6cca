/*
 * Provides ActivityCounter through one shared, stateless factory; get delegates to newInstance,
 * which calls the no-argument constructor, so every request yields a separate counter.
 */
package nl.ah.togo.engine;

import dagger.internal.Factory;

public final class EngineFactory implements Factory<ActivityCounter> {
  private static final class EngineSingletonHolder {
    private static final EngineFactory INSTANCE = new EngineFactory();
  }

  public static EngineFactory getInstance() {
    return EngineSingletonHolder.INSTANCE;
  }

  public static ActivityCounter newInstance() {
    return new ActivityCounter();
  }

  @Override
  public ActivityCounter get() {
    return newInstance();
  }
}

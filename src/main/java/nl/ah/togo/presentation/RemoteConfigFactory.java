/*
 * Supplies FirebaseRemoteConfig from the module. Each get() delegates to the static
 * provideRemoteConfig, which throws NullPointerException when the module returns null.
 */
package nl.ah.togo.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  private final AppModule module;

  public RemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

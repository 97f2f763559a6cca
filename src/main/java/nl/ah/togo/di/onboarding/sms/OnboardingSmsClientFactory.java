/*
 * Creates a new OnboardingCompletionStore on every get call from the Context the provider yields
 * at that moment.
 */
package nl.ah.togo.di.onboarding.sms;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingSmsClientFactory implements Factory<OnboardingCompletionStore> {
  private final Provider<Context> contextProvider;

  public OnboardingSmsClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static OnboardingSmsClientFactory create(Provider<Context> contextProvider) {
    return new OnboardingSmsClientFactory(contextProvider);
  }

  /**
   * For callers that already hold a Context; the store comes straight from its constructor, so no
   * null check is needed.
   */
  public static OnboardingCompletionStore provideOnboardingSmsClient(Context contextProvider) {
    return new OnboardingCompletionStore(contextProvider);
  }

  @Override
  public OnboardingCompletionStore get() {
    return provideOnboardingSmsClient(contextProvider.get());
  }
}

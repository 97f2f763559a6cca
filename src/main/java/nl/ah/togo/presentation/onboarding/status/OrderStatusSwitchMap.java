package nl.ah.togo.presentation.onboarding.status;

import nl.ah.togo.d.account.model.RegistrationStep;

// Maps each onboarding step to its case index in a switch.
public final class OrderStatusSwitchMap {
  /**
   * Sized from RegistrationStep.values(), so new steps get a slot automatically. Any step not set
   * below keeps 0 and matches no case.
   */
  public static final int[] $SwitchMap$nl$ah$togo$usecase$account$onboarding$OnboardingStep = new int[RegistrationStep.values().length];

  static {
    // Indices start at 1 because 0 marks an unmapped step. Ordinals are read at class load, so
    // reordering the enum needs no change here.
    $SwitchMap$nl$ah$togo$usecase$account$onboarding$OnboardingStep[RegistrationStep.COMPLETED.ordinal()] = 1;
    $SwitchMap$nl$ah$togo$usecase$account$onboarding$OnboardingStep[RegistrationStep.REGISTER.ordinal()] = 2;
    $SwitchMap$nl$ah$togo$usecase$account$onboarding$OnboardingStep[RegistrationStep.VERIFY_IBAN.ordinal()] = 3;
    $SwitchMap$nl$ah$togo$usecase$account$onboarding$OnboardingStep[RegistrationStep.VERIFY_PHONE_NUMBER.ordinal()] = 4;
  }
}

package nl.ah.togo.presentation.account.details;

import nl.ah.togo.domain.onboarding.model.Gender;

// Maps each gender to its case index in a switch.
public final class GenderSwitchMap {
  /**
   * Any Gender constant not set below keeps 0, so a switch over this map matches no case for it.
   */
  public static final int[] $SwitchMap$nl$ah$togo$domain$onboarding$model$Gender = new int[Gender.values().length];

  static {
    $SwitchMap$nl$ah$togo$domain$onboarding$model$Gender[Gender.MALE.ordinal()] = 1;
    $SwitchMap$nl$ah$togo$domain$onboarding$model$Gender[Gender.FEMALE.ordinal()] = 2;
  }
}

package nl.ah.togo.presentation.profile.card;

import nl.ah.togo.domain.account.status.model.AccountStatus;

// Maps each account state to its case index in a switch.
public final class AccountStatusSwitchMap {
  /**
   * One slot per CardStatus, filled at class load. States not set below stay 0 and match no case.
   */
  public static final int[] $SwitchMap$nl$ah$togo$domain$account$status$model$AccountStatus$CardStatus = new int[AccountStatus.CardStatus.values().length];

  static {
    // Numbers run 1 to 4 so that 0 can mean unmapped. Ordinals are read at run time, so reordering
    // CardStatus needs no edit here.
    $SwitchMap$nl$ah$togo$domain$account$status$model$AccountStatus$CardStatus[AccountStatus.CardStatus.ACTIVE.ordinal()] = 1;
    $SwitchMap$nl$ah$togo$domain$account$status$model$AccountStatus$CardStatus[AccountStatus.CardStatus.BLOCKED.ordinal()] = 2;
    $SwitchMap$nl$ah$togo$domain$account$status$model$AccountStatus$CardStatus[AccountStatus.CardStatus.BLACKLISTED.ordinal()] = 3;
    $SwitchMap$nl$ah$togo$domain$account$status$model$AccountStatus$CardStatus[AccountStatus.CardStatus.DEPRECATED.ordinal()] = 4;
  }
}

package nl.ah.togo.domain.onboarding.ibanverification.model

import nl.ah.togo.domain.card.bank.model.BankConnectionState

/**
 * The IBAN verification status is the state BankRepository.getSelectedBank() emits.
 */
typealias IbanVerificationStatus = BankConnectionState

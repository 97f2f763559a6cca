package nl.ah.togo.domain.card.bank.repository

import d.a.k
import nl.ah.togo.domain.card.bank.model.BankConnectionState

interface BankRepository {

    fun getSelectedBank(): k<BankConnectionState>

    fun getBankNameById(bankId: String): k<String>
}

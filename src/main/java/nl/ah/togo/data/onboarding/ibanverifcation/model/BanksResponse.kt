package nl.ah.togo.data.onboarding.ibanverifcation.model

import com.google.gson.s.c_2

class BanksResponse {

    @c_2("banks")
    var banks: List<BankDto>? = null
        private set

    /**
     * BankRepositoryImpl copies both fields one-to-one into the domain Bank.
     */
    class BankDto(
        @c_2("code") val code: String,
        @c_2("name") val name: String
    )
}

package nl.ah.togo.data.cart.response

import com.google.gson.annotations.SerializedName
import nl.ah.togo.stampcards.model.StampCard

data class CartSavingCardResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("pointsDelta") val pointsDelta: Int,
    @SerializedName("pointsBalanceBegin") val pointsBalanceBegin: Int,
    @SerializedName("pointsBalanceEnd") val pointsBalanceEnd: Int,
    @SerializedName("rewardsCountEnd") val rewardsCountEnd: Int,
    @SerializedName("rewardsDeltaEarned") val rewardsDeltaEarned: Int
) {

    /**
     * Copies fields without null checks, so a null id or name reaches StampCard as null; stamps
     * takes the starting balance and maxStamps the ending balance.
     */
    fun toDomain(): StampCard =
        StampCard(
            id = id,
            title = name,
            stamps = pointsBalanceBegin,
            maxStamps = pointsBalanceEnd,
            amountOfFullCards = rewardsCountEnd,
            stampsDelta = pointsDelta
        )
}

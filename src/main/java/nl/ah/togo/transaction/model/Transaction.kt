/*
 * Purchase record with a nullable id, time and store name, a status, its products, three Int price
 * totals and whether stamps were redeemed.
 */
package nl.ah.togo.transaction.model

import nl.ah.togo.cart.model.Product
import org.joda.time.DateTime

data class Transaction(val id: String?,
                       val dateTime: DateTime?,
                       val storeName: String?,
                       val transactionStatus: TransactionStatus,
                       val products: List<Product>,
                       val totalPrice: Int,
                       val totalDiscountPrice: Int,
                       val subtotalPrice: Int,
                       val stampsRedeemed: Boolean)

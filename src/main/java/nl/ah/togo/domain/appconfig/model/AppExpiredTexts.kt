/*
 * Serializable holder for the expired-app title, body and button text.
 */
package nl.ah.togo.domain.appconfig.model

import java.io.Serializable

data class AppExpiredTexts(val title: String, val body: String, val button: String) : Serializable

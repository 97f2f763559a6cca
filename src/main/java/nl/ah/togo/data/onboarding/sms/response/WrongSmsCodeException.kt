/*
 * Exception with a fixed message, raised when an entered SMS code is wrong.
 */
package nl.ah.togo.data.onboarding.sms.response

class WrongSmsCodeException : Exception("The entered sms code is wrong")

/*
 * Member-less type that the registration presenter receives at construction;
 * ActivityCardRegistrationRouter implements it.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

interface CardRegistrationRouter

/*
 * Activity-backed implementation of the member-less CardRegistrationRouter interface.
 */
package nl.ah.togo.presentation.onboarding.activity.manual

import android.app.Activity

class ActivityCardRegistrationRouter(activity: Activity) : CardRegistrationRouter

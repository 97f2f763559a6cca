/*
 * Ends the registration flow by finishing the hosting activity, which removes it from the back
 * stack.
 */
package nl.ah.togo.presentation.registeruserform

import androidx.appcompat.app.AppCompatActivity

class RegisterUserNavigator(
  private val activity: AppCompatActivity
) : RegisterUserCloser {

    override fun close() {
        activity.finish()
    }
}

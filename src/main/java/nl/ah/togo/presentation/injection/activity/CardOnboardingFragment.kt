/*
 * Shows the card activation step and forwards its three buttons to the presenter, which decides
 * what happens next. The fragment also acts as the presenter's permission view: it reports whether
 * the camera is allowed, requests it through the permissions library, and shows a dialog that
 * points to settings. Permission outcomes go back to the presenter through onPermissionResult or
 * onPermissionDenied, so the presenter, not the fragment, opens the scanner.
 */
package nl.ah.togo.presentation.injection.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.permissions.callbacks.PermissionDeniedCallback
import com.jalsanix.permissions.callbacks.PermissionGrantedCallback
import com.jalsanix.permissions.request.PermissionRequest
import com.jalsanix.permissions.status.PermissionCheck
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_onboarding_card.*
import nl.ah.togo.R
import nl.ah.togo.presentation.onboarding.OnboardingStep
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboarding.view.OnboardingStepFragment

class CardOnboardingFragment : OnboardingStepFragment(), CardPermissionView {

    @Inject lateinit var activity: AppCompatActivity

    @Inject lateinit var presenter: CardPresenter

    @Inject lateinit var tracker: CardTracker
    /**
     * Lazy because activity is injected in onAttach; building the check earlier would read an
     * uninitialized lateinit property.
     */
    private val permissionCheck by lazy { PermissionCheck(activity, Manifest.permission.CAMERA) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before later
        // lifecycle callbacks use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_onboarding_card, container, false)

    /**
     * Marks the card step on the host when it is an OnboardingActivity, records the screen view,
     * then wires the buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OnboardingActivity)?.showStep(OnboardingStep.CARD)

        // Runs each time the view is created, so coming back to this step records the screen
        // again.
        tracker.trackActivateCardScreen()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        onboardingCardScanButton.setOnClickListener { onScanClicked() }
        onboardingCardManualEntryButton.setOnClickListener { onManualEntryClicked() }
        onboardingCardNoCardLink.setOnClickListener { onNoCardClicked() }
    }

    private fun onScanClicked() {
        presenter.onScanClicked()
    }

    private fun onNoCardClicked() {
        presenter.onNoCardClicked()
    }

    private fun onManualEntryClicked() {
        presenter.onManualEntryClicked()
    }

    override fun showPermissionDeniedDialog() {
        val alertDialog = with(AlertDialog.Builder(activity)) {
            setMessage(R.string.onboarding_step_camera_permission_denied)
            // Settings goes through the presenter to the navigator's app-settings page, then the
            // dialog is closed.
            setPositiveButton(R.string.dialog_settings_button) { di: DialogInterface, _: Int ->
                presenter.onSettingsClicked()
                di.cancel()
            }

            setNegativeButton(android.R.string.cancel) { di: DialogInterface, _: Int ->
                di.cancel()
            }
            create()
        }
        alertDialog.show()
    }

    override fun requestPermission() {
        // A permanently denied permission brings up no system prompt, so the presenter is told
        // directly and shows the settings dialog instead.
        if (permissionCheck.deniedPermanently) {
            presenter.onPermissionDenied()
            return
        }
        val request = PermissionRequest.Builder()
                .forPermission(Manifest.permission.CAMERA)
                .withActivity(activity)
                .withGrantedCallback(object : PermissionGrantedCallback {
                    override fun onPermissionGranted() = presenter.onPermissionResult(true)
                })
                .withDeniedCallback(object : PermissionDeniedCallback {
                    // Any denial reports false, permanent or not; the presenter then only tracks
                    // it and opens nothing.
                    override fun onPermissionDenied(permanently: Boolean) = presenter.onPermissionResult(false)
                })
                .build()
        request.perform()
    }

    override fun hasCameraPermission(): Boolean {
        return permissionCheck.hasPermission()
    }
}

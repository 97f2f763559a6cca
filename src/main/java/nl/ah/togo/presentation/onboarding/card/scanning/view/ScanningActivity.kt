/*
 * Runs a card-scanning screen in which a ScanView fills the window and a ScanningOverlayView sits
 * on top of it, with the overlay's close and torch taps sent to the injected presenter. onCreate
 * tracks the screen and builds the scanner. It then waits for the first layout pass, so the
 * overlay's measured area can go into the ScanSettings before they are applied. The presenter
 * drives the screen through the CardScanView callbacks and receives each scan.
 */
package nl.ah.togo.presentation.onboarding.card.scanning.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import scanner.ui.ResultsProvider
import scanner.ui.ScanListener
import scanner.ui.ScanSettings
import scanner.ui.ScanView
import scanner.ui.AppKeyHolder
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.presentation.onboarding.activity.scan.CardScanPresenter
import nl.ah.togo.presentation.onboarding.activity.scan.CardScanTracker
import nl.ah.togo.presentation.onboarding.activity.scan.CardScanView

class ScanningActivity : DaggerAppCompatActivity(), CardScanView, ScanListener, ViewTreeObserver.OnGlobalLayoutListener {

	@Inject
	lateinit var presenter: CardScanPresenter

	@Inject
	lateinit var tracker: CardScanTracker

	private val overlayView: ScanningOverlayView by lazy {
		ScanningOverlayView(this).apply {
			onCloseClickListener = { presenter.onCancel() }
			onTorchClickListener = { presenter.onPermissionDenied() }
		}
	}

	/**
	 * Building this view also builds scanner, so the settings always exist before the view that
	 * uses them.
	 */
	private val scannerView: ScanView by lazy { ScanView(this, scanner) }

	private val scanner: ScanSettings by lazy {
		ScanSettings.createDefault().apply {
			setSymbologyEnabled(com.scandit.recognition.a_2.e, true)
			setBlockClassification(true)
		}
	}

	private var torchOn: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		tracker.trackScreen()

		setupScanner()

		// Registered after setupScanner has attached the overlay, so onGlobalLayout can read the
		// overlay's laid-out bounds.
		window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)

		presenter.onStart()
	}

	override fun onGlobalLayout() {
		// Removed first so the active area is set once, not again on every later layout pass.
		window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)

		scanner.setActiveArea(1, overlayView.getScannerAreaRectangle())

		scannerView.applySettings(scanner)
	}

	override fun showScanner() {
		// Scanning starts only when the timed message hides and calls resumeScanning.
		overlayView.showMessage(R.drawable.ic_message_finger,
				R.string.scanning_hint,
				::resumeScanning)
	}

	override fun showPermissionError() {
		// Flips the stored flag so the overlay icon and the scanner torch are set from the same
		// value.
		torchOn = torchOn.not()
		overlayView.setTorchState(torchOn)
		scannerView.setTorchEnabled(torchOn)
	}

	override fun hideScanner() {
		scannerView.pauseScanning()
	}

	override fun onScan(session: ResultsProvider?) {
		// A null session or an empty result list is ignored, and only the first result reaches the
		// presenter.
		session?.results?.firstOrNull()?.let { presenter.onCardScanned(it.d()) }
	}

	override fun onPause() {
		scannerView.stopScanning()
		super.onPause()
	}

	override fun onResume() {
		scannerView.resumeScanning()
		super.onResume()
	}

	private fun setupScanner() {
		AppKeyHolder.setAppKey("YOUR_LICENSE_KEY")
		scannerView.setOnScanListener(this)
		scannerView.overlayView.run {
			addView(overlayView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
			setTorchEnabled(false)
			setGuiStyle(2)
			setScanRegion(0.9f, 0.9f, 0.9f, 0.9f)
		}

		setContentView(scannerView)
	}

	private fun resumeScanning() {
		scannerView.startScanning()
	}

	companion object {
		fun createIntent(context: Context): Intent = Intent(context, ScanningActivity::class.java)
	}
}

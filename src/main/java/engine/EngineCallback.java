package engine;

import com.scandit.recognition.ContextStatusException;

import scanner.ui.ResultsProvider;

/**
 * What the engine thread reports to the controller of the view: commands, sessions, errors.
 */
public interface EngineCallback {
	/** The command (0 pause, 1 and 2 start, 3 stop, 4 resume) the engine is about to run. */
	void onStatusChanged(int status);

	void onPreviewLayoutChanged();

	void onScanResults(ResultsProvider session);

	/** The camera could not be opened or configured. */
	void onCameraPermissionMissing();

	void onContextStatusError(ContextStatusException exception);
}

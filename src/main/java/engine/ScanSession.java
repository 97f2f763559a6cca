package engine;

import com.scandit.recognition.a_2;
import com.scandit.recognition.g_2;
import com.scandit.recognition.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.warning.ScanWarning;
import scanner.ui.ResultsProvider;
import scanner.ui.ScanSettings;

/**
 * The codes of one scanning session, as the engine thread updates it after each frame. Listeners
 * read it while the engine holds it (in a scan or frame callback).
 */
public class ScanSession implements ResultsProvider {
	private final long sessionHandle;
	private final g_2 codeTracker;
	/** Every code recognized since start, clear or restore, in order, one per data value. */
	private final List<a_2> results = new ArrayList<a_2>();
	/** The codes the last update brought that were not recognized before. */
	private List<a_2> newCodes = new ArrayList<a_2>();
	/** In tracking mode: the codes seen in the last update, and those seen before but not now. */
	private List<a_2> trackedCodes = new ArrayList<a_2>();
	private List<a_2> lostCodes = new ArrayList<a_2>();
	private final Map<Long, k> scanHistory = new HashMap<Long, k>();
	private final Set<Long> visibleIds = new HashSet<Long>();
	private List<a_2> pendingResult = null;
	private List<a_2> result = null;
	private boolean updated = false;
	private boolean tracking = false;
	private boolean pauseRequested = false;
	private boolean stopRequested = false;
	private boolean inScanCallback = false;
	private boolean inFrameCallback = false;
	private int deviceRotation = 0;
	private int frameWidth = 0;
	private int frameHeight = 0;
	private ScanWarning warning = null;

	public ScanSession(long sessionHandle, g_2 codeTracker) {
		this.sessionHandle = sessionHandle;
		this.codeTracker = codeTracker;
	}

	/** A new session: the codes of the previous one are dropped. */
	public void start() {
		clear();
		pauseRequested = false;
		stopRequested = false;
	}

	/**
	 * Takes in the codes of the frame just processed. Codes whose data was recognized before count
	 * as tracked but not as new; in tracking mode the codes no longer seen become lost.
	 */
	public void update() {
		List<a_2> frameCodes = pendingResult != null ? pendingResult : Collections.<a_2>emptyList();
		List<a_2> fresh = new ArrayList<a_2>();
		for (a_2 code : frameCodes) {
			if (indexOf(results, code.d()) < 0) {
				results.add(code);
				fresh.add(code);
			}
		}
		List<a_2> lost = new ArrayList<a_2>();
		if (tracking) {
			for (a_2 code : trackedCodes) {
				if (indexOf(frameCodes, code.d()) < 0) {
					lost.add(code);
				}
			}
		}
		newCodes = fresh;
		trackedCodes = new ArrayList<a_2>(frameCodes);
		lostCodes = lost;
		result = frameCodes.isEmpty() ? null : new ArrayList<a_2>(frameCodes);
		updated = !fresh.isEmpty() || !lost.isEmpty();
	}

	/** Back to scanning after a pause: codes seen before may be reported again. */
	public void restore() {
		results.clear();
		newCodes = new ArrayList<a_2>();
		trackedCodes = new ArrayList<a_2>();
		lostCodes = new ArrayList<a_2>();
		updated = false;
	}

	public void clear() {
		results.clear();
		scanHistory.clear();
		visibleIds.clear();
		restore();
		result = null;
		pendingResult = null;
	}

	private static int indexOf(List<a_2> codes, String data) {
		for (int i = 0; i < codes.size(); i++) {
			String other = codes.get(i).d();
			if (other == null ? data == null : other.equals(data)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public List<a_2> getResults() {
		return new ArrayList<a_2>(results);
	}

	public List<a_2> getCodes() {
		return newCodes;
	}

	public List<a_2> getTrackedCodes() {
		return trackedCodes;
	}

	public List<a_2> getLostCodes() {
		return lostCodes;
	}

	public Map<Long, k> getScanHistory() {
		return scanHistory;
	}

	public Set<Long> getVisibleIds() {
		return visibleIds;
	}

	public ScanWarning getWarning() {
		return warning;
	}

	public boolean hasUpdates() {
		return updated;
	}

	/** The codes of the last frame, or null when it had none. */
	public List<a_2> getResult() {
		return result;
	}

	/** The codes the engine recognized in the frame being processed; null before recognition. */
	public void setPendingResult(List<a_2> codes) {
		pendingResult = codes;
	}

	public boolean isNewCode() {
		return !newCodes.isEmpty();
	}

	public boolean isTracking() {
		return tracking;
	}

	public boolean isPauseRequested() {
		return pauseRequested;
	}

	public boolean isStopRequested() {
		return stopRequested;
	}

	public void clearPauseRequest() {
		pauseRequested = false;
	}

	public int getOrientation() {
		return deviceRotation;
	}

	public void setDeviceRotation(int rotation) {
		deviceRotation = rotation;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void setFrameSize(int width, int height) {
		frameWidth = width;
		frameHeight = height;
	}

	public void setInScanCallback(boolean inCallback) {
		inScanCallback = inCallback;
	}

	public void setInFrameCallback(boolean inCallback) {
		inFrameCallback = inCallback;
	}

	/** Mode 2 is recognition only; modes 1 and 3 track codes from frame to frame. */
	public void applySettings(ScanSettings settings) {
		tracking = settings.getScanMode() != 2;
	}
}

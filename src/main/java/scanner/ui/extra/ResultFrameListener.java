package scanner.ui.extra;

import com.scandit.recognition.a_2;

import java.util.List;

/**
 * Gets the codes of each frame that had any; returns 0 to go on, 1 to pause, 2 to stop.
 */
public interface ResultFrameListener {
	int onResult(List<a_2> result);
}

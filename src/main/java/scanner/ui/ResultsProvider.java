/*
 * Gives listeners the list of results recognized during a scan.
 */
package scanner.ui;

import com.scandit.recognition.a_2;

import java.util.List;

public interface ResultsProvider {
	public List<a_2> getResults();
}

package scanner.ui;

/**
 * Receives the results of a scan. Set it with
 * {@link ScanView#setOnScanListener(ScanListener)}.
 */
public interface ScanListener {
    /**
     * @param results provider of the recognized codes
     */
    void onScan(ResultsProvider results);
}

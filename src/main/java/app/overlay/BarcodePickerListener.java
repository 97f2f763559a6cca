package app.overlay;

import scanner.ui.PropertyChangeListener;

/**
 * Implements PropertyChangeListener without adding any members.
 */
class BarcodePickerListener implements PropertyChangeListener
{
}

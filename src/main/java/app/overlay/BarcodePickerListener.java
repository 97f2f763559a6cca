/*
 * Declares a package-private abstract type that implements PropertyChangeListener and adds nothing
 * to it.
 */
package app.overlay;

import scanner.ui.PropertyChangeListener;

abstract class BarcodePickerListener implements PropertyChangeListener
{
}

package scanner.ui;

/**
 * Get notified when a property of the scanner changes.
 */
public interface PropertyChangeListener {
		/**
		 * Called when a property of the scanner changes.
		 * 
		 * @param property the changed property
		 * @param data the value belonging to the change
		 */
		void onPropertyChanged(int property, int data);
		
}

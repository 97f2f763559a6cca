package nl.ah.togo.presentation.explanation.tap;

import nl.ah.togo.presentation.explanation.TutorialPagerListener;

public final class TappingFragmentInjection {

	/**
	 * Writes the presenter field directly, so the field must stay non-private; a null listener is
	 * stored as is.
	 */
	public static void injectTappingFragment(TapExplanationFragment instance, TutorialPagerListener tutorialPagerListener) {
		instance.presenter = tutorialPagerListener;
	}
}

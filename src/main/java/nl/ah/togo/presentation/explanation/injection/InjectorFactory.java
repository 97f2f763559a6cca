/*
 * Declares a Dagger AndroidInjector for TapExplanationFragment, with a nested factory type that
 * creates one injector per fragment.
 */
package nl.ah.togo.presentation.explanation.injection;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment;

public interface InjectorFactory extends AndroidInjector<TapExplanationFragment> {

	interface Builder extends AndroidInjector.Factory<TapExplanationFragment> {
	}
}

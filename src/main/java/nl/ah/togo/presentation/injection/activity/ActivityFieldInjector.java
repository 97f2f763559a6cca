/*
 * Three independent static setters fill the activity, presenter and tracker fields of a
 * CardOnboardingFragment, so they may run in any order. Each one overwrites its field.
 */
package nl.ah.togo.presentation.injection.activity;

public final class ActivityFieldInjector {
    public static void injectDelegate(CardOnboardingFragment instance, androidx.appcompat.app.AppCompatActivity delegate) {

        instance.activity = delegate;
    }

    public static void injectNavigator(CardOnboardingFragment instance, CardPresenter navigator) {

        instance.presenter = navigator;
    }

    public static void injectViewModelFactory(CardOnboardingFragment instance, CardTracker viewModelFactory) {

        instance.tracker = viewModelFactory;
    }
}

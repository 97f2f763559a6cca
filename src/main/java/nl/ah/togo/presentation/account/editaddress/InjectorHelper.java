/*
 * Two static setters for EditAddressFragment store an AddressFormView in presenter and a
 * ProfileNavigationCallbacks in profileScreenCallbacks. They are plain assignments with no null
 * check.
 */
package nl.ah.togo.presentation.account.editaddress;

import nl.ah.togo.presentation.profile.edit.AddressFormView;
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks;

public final class InjectorHelper {
    public static void injectNavigator(EditAddressFragment instance, AddressFormView navigator) {

        instance.presenter = navigator;
    }

    public static void injectPresenter(EditAddressFragment instance, ProfileNavigationCallbacks presenter) {

        instance.profileScreenCallbacks = presenter;
    }
}

/*
 * Dagger Android injector for UpdateUserInfoFormFragment; the nested Builder is the factory type
 * that creates an injector for each fragment instance.
 */
package nl.ah.togo.presentation.r.m.address;

import nl.ah.togo.presentation.onboarding.form.UpdateUserInfoFormFragment;

public interface AddressModuleSubcomponent extends dagger.android.AndroidInjector<UpdateUserInfoFormFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<UpdateUserInfoFormFragment> {

    }
}

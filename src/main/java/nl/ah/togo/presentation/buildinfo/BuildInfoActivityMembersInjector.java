/*
 * Static setters that fill a BuildInfoActivity's menu handler and fragment injector fields. The
 * values are assigned as given, with no null checks.
 */
package nl.ah.togo.presentation.buildinfo;

import androidx.fragment.app.Fragment;

import com.jalsanix.buildinfo.BuildInfoFragment;

import dagger.android.DispatchingAndroidInjector;

public final class BuildInfoActivityMembersInjector {
  public static void injectMenuHandler(BuildInfoActivity instance,
      BuildInfoFragment.BuildInfoMenuHandler buildInfoMenuHandler) {
    instance.buildInfoMenuHandler = buildInfoMenuHandler;
  }

  /**
   * The DispatchingAndroidInjector stored here is what the activity has available for injecting
   * its Fragments.
   */
  public static void injectFragmentInjector(BuildInfoActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}

/*
 * Shows a build information screen. onCreate inflates the layout, wires the toolbar, then places a
 * BuildInfoFragment into the buildInfoContent container.
 */
package nl.ah.togo.presentation.buildinfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalsanix.buildinfo.BuildInfoFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_build_info.*
import nl.ah.togo.R

class BuildInfoActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var buildInfoMenuHandler: BuildInfoFragment.BuildInfoMenuHandler

    /**
     * Built on first access in showBuildInfoFragment, which reads the injected menu handler.
     * DaggerAppCompatActivity has already injected it by then.
     */
    private val buildInfoFragment: BuildInfoFragment by lazy {
        BuildInfoFragment.Builder()
            .setMenu(R.menu.menu_build_info)
            .setBuildInfoMenuHandler(buildInfoMenuHandler)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_build_info)

        setupToolbar()

        showBuildInfoFragment()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        // The navigation icon shown by home-as-up below is this toolbar's, so tapping it goes to
        // onBackPressed.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
    }

    /**
     * Shows the fragment which displays build information.
     */
    private fun showBuildInfoFragment() {
        // replace swaps out any fragment restored into the container for the lazily built one.
        // commitAllowingStateLoss lets the commit run even after state was saved.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.buildInfoContent,
                buildInfoFragment,
                BuildInfoFragment::class.java.simpleName
            )
        }.commitAllowingStateLoss()
    }
}

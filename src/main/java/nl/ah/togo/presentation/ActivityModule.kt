/*
 * Declares, for Dagger, the injector factory that dagger.android uses for each class it injects,
 * keyed by that class in the map a DispatchingAndroidInjector reads. Entries arrive two ways. Each
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent together with its map
 * entry. Each @Binds @IntoMap method puts the builder of a subcomponent declared elsewhere into
 * the map under its @ClassKey. Lookup is by the exact runtime class, so a subclass gets nothing
 * from its parent's entry, and injecting a class with no entry fails.
 */
package nl.ah.togo.presentation

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import nl.ah.togo.presentation.account.login.view.LoginActivity
import nl.ah.togo.presentation.auth.login.di.LoginSubcomponent
import nl.ah.togo.presentation.buildinfo.BuildInfoActivity
import nl.ah.togo.presentation.buildinfo.activity.BuildInfoActivitySubcomponent
import nl.ah.togo.presentation.buildinfo.fragment.FragmentSubcomponent
import nl.ah.togo.presentation.buildinfo.fragment.TokenDialogFragment
import nl.ah.togo.presentation.home.di.MainNavigationSubcomponent
import nl.ah.togo.presentation.main.loyaltycard.LoyaltyCardFragment
import nl.ah.togo.presentation.main.loyaltycard.LoyaltyCardSubcomponent
import nl.ah.togo.presentation.promotion.personalised.view.PersonalisedOfferFragment
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import nl.ah.togo.presentation.nfc.NfcEmulationService
import nl.ah.togo.presentation.nfc.injection.NfcEmulationServiceInjectorFactory
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity
import nl.ah.togo.presentation.onboardingflow.welcome.di.WelcomeActivitySubcomponent
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationFragment
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity
import nl.ah.togo.presentation.splash.SplashActivity
import nl.ah.togo.presentation.explanation.injection.InjectorFactory
import nl.ah.togo.presentation.explanation.nfc.NfcExplanationFragment
import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment
import nl.ah.togo.presentation.savingexplanation.SavingExplanationFragment
import nl.ah.togo.presentation.support.SupportActivity
import nl.ah.togo.presentation.support.SupportOnboardingActivity
import nl.ah.togo.presentation.unblock.view.UnblockCardFragment
import nl.ah.togo.presentation.alcohol.AlcoholWarningFragment
import nl.ah.togo.presentation.alcohol.di.ScreenSubcomponent
import nl.ah.togo.presentation.basket.di.CartSubcomponent
import nl.ah.togo.presentation.cart.view.CartFragment
import nl.ah.togo.presentation.history.homewidget.TransactionsWidgetService
import nl.ah.togo.presentation.history.homewidget.di.TransactionsWidgetSubcomponent
import nl.ah.togo.presentation.transactions.TransactionHistoryFragment
import nl.ah.togo.presentation.transactions.di.HostFragmentSubcomponent
import nl.ah.togo.presentation.goodtogo.GoodToGoActivity
import nl.ah.togo.presentation.goodtogo.di.GoodToGoSubcomponent
import nl.ah.togo.presentation.onboarding.card.scanning.view.ScanningActivity
import nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationActivity
import nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationInjectorFactory
import nl.ah.togo.presentation.onboarding.nocard.view.NoCardActivity
import nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.SmsBroadcastReceiver
import nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.injection.SmsBroadcastReceiverInjectorFactory
import nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneActivity
import nl.ah.togo.presentation.onboarding.sms.changephone.injection.ChangePhoneInjectorFactory
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.onboardingflow.activity.scanning.di.ScanningActivitySubcomponent
import nl.ah.togo.presentation.onboardingflow.di.OnboardingActivitySubcomponent
import nl.ah.togo.presentation.onboardingflow.support.di.NoCardActivitySubcomponent
import nl.ah.togo.presentation.taplanding.TapLandingActivity

/**
 * The injector of each activity, keyed by its class. DaggerApplication dispatches from this map;
 * DaggerToGoComponent implements each binding.
 */
@Module(subcomponents = [WelcomeActivitySubcomponent::class, LoginSubcomponent::class,
    InjectorFactory::class, MainNavigationSubcomponent::class, LoyaltyCardSubcomponent::class,
    NfcEmulationServiceInjectorFactory::class, BuildInfoActivitySubcomponent::class, FragmentSubcomponent::class,
    CartSubcomponent::class, ScreenSubcomponent::class, HostFragmentSubcomponent::class,
    TransactionsWidgetSubcomponent::class,
    OnboardingExplanationInjectorFactory::class, OnboardingActivitySubcomponent::class, ScanningActivitySubcomponent::class,
    NoCardActivitySubcomponent::class, ChangePhoneInjectorFactory::class, SmsBroadcastReceiverInjectorFactory::class,
    GoodToGoSubcomponent::class])
/**
 * Abstract because Dagger only reads these signatures while building the graph; none of the
 * methods has a body or is called. Dagger can bind a subcomponent's builder only when a module
 * declares that subcomponent, so every builder bound below must belong to a subcomponent named in
 * the list above.
 */
abstract class ActivityModule {

    /**
     * From this return type Dagger generates a subcomponent for SplashActivity and adds its
     * factory to the map; no hand-written builder is involved.
     */
    @ContributesAndroidInjector
    abstract fun splashActivity(): SplashActivity

    @Binds
    @IntoMap
    @ClassKey(WelcomeActivity::class)
    abstract fun bindWelcomeActivityInjectorFactory(
        builder: WelcomeActivitySubcomponent.Builder
    ): AndroidInjector.Factory<*>

    @Binds
    @IntoMap
    @ClassKey(LoginActivity::class)
    abstract fun bindLoginActivityInjectorFactory(
        builder: LoginSubcomponent.Builder
    ): AndroidInjector.Factory<*>

    /**
     * A generated subcomponent, so RegisterUserActivity needs no builder of its own.
     */
    @ContributesAndroidInjector
    abstract fun registerUserActivity(): RegisterUserActivity

    // the help screens and the sheets they open
    @ContributesAndroidInjector
    abstract fun supportActivity(): SupportActivity

    /**
     * Needs its own entry even next to SupportActivity's, because lookup never falls back from one
     * class to another.
     */
    @ContributesAndroidInjector
    abstract fun supportOnboardingActivity(): SupportOnboardingActivity

    /**
     * The builder of InjectorFactory, which is listed above, serves TapExplanationFragment. The
     * entry is keyed by the fragment class, not by the builder.
     */
    @Binds
    @IntoMap
    @ClassKey(TapExplanationFragment::class)
    abstract fun bindTapExplanationFragmentInjectorFactory(
        builder: InjectorFactory.Builder
    ): AndroidInjector.Factory<*>

    /**
     * Fragments share the activities' map; NfcExplanationFragment gets a generated subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun nfcExplanationFragment(): NfcExplanationFragment

    /**
     * A generated subcomponent for SavingExplanationFragment, added to the same class-keyed map.
     */
    @ContributesAndroidInjector
    abstract fun savingExplanationFragment(): SavingExplanationFragment
    @Binds
    @IntoMap
    @ClassKey(MainNavigationActivity::class)
    abstract fun bindMainNavigationActivityInjectorFactory(
        builder: MainNavigationSubcomponent.MainNavigationSubcomponentBuilder
    ): AndroidInjector.Factory<*>

    /**
     * LoyaltyCardFragment's factory is LoyaltyCardSubcomponent's builder, which resolves only
     * because that subcomponent is in the list above.
     */
    @Binds
    @IntoMap
    @ClassKey(LoyaltyCardFragment::class)
    abstract fun bindLoyaltyCardFragmentInjectorFactory(
        builder: LoyaltyCardSubcomponent.Builder
    ): AndroidInjector.Factory<*>

    /**
     * A generated subcomponent for PersonalisedOfferFragment.
     */
    @ContributesAndroidInjector
    abstract fun personalisedOfferFragment(): PersonalisedOfferFragment

    /**
     * Keyed by a service class. The dispatching injector matches only the instance's class, so a
     * non-activity is injected through the same map.
     */
    @Binds
    @IntoMap
    @ClassKey(NfcEmulationService::class)
    abstract fun bindNfcEmulationServiceInjectorFactory(
        builder: NfcEmulationServiceInjectorFactory.Builder
    ): AndroidInjector.Factory<*>

    /**
     * BuildInfoActivity gets its injector from BuildInfoActivitySubcomponent's builder.
     */
    @Binds
    @IntoMap
    @ClassKey(BuildInfoActivity::class)
    abstract fun bindBuildInfoActivityInjectorFactory(
        builder: BuildInfoActivitySubcomponent.Builder
    ): AndroidInjector.Factory<*>

    /**
     * FragmentSubcomponent's builder, declared in the list above, serves TokenDialogFragment.
     */
    @Binds
    @IntoMap
    @ClassKey(TokenDialogFragment::class)
    abstract fun bindTokenDialogFragmentInjectorFactory(
        builder: FragmentSubcomponent.Builder
    ): AndroidInjector.Factory<*>

    /** The profile sheet; its screens' injectors are the sheet's own (DaggerToGoComponent). */
    @ContributesAndroidInjector
    abstract fun profileNavigationFragment(): ProfileNavigationFragment

    /**
     * UnblockCardFragment has an app-level entry of its own here, through a generated
     * subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun unblockCardFragment(): UnblockCardFragment
    // The shop's screens and the widget's service; the history host injects its list and details.
    @Binds
    @IntoMap
    @ClassKey(CartFragment::class)
    abstract fun bindCartFragmentInjectorFactory(builder: CartSubcomponent.Builder): AndroidInjector.Factory<*>

    /**
     * ScreenSubcomponent's builder serves AlcoholWarningFragment.
     */
    @Binds
    @IntoMap
    @ClassKey(AlcoholWarningFragment::class)
    abstract fun bindAlcoholWarningFragmentInjectorFactory(
        builder: ScreenSubcomponent.Builder
    ): AndroidInjector.Factory<*>

    /**
     * Like the home activity's builder, this one is nested under a longer name,
     * HostFragmentSubcomponentBuilder, and must be named that way here.
     */
    @Binds
    @IntoMap
    @ClassKey(TransactionHistoryFragment::class)
    abstract fun bindTransactionHistoryFragmentInjectorFactory(
        builder: HostFragmentSubcomponent.HostFragmentSubcomponentBuilder
    ): AndroidInjector.Factory<*>

    /**
     * Another non-activity key: the widget's service class, bound to
     * TransactionsWidgetSubcomponent's builder.
     */
    @Binds
    @IntoMap
    @ClassKey(TransactionsWidgetService::class)
    abstract fun bindTransactionsWidgetServiceInjectorFactory(
        builder: TransactionsWidgetSubcomponent.Builder
    ): AndroidInjector.Factory<*>
    // Onboarding: the host's injector (OnboardingActivitySubcomponent) is the parent of its step
    // fragments' injectors, which DaggerToGoComponent.OnboardingInjectors.OnboardingSteps implements.
    @ContributesAndroidInjector
    abstract fun tapLandingActivity(): TapLandingActivity

    /**
     * From here on the three annotations sit on one line; they mean the same as in the longer
     * entries above.
     */
    @Binds @IntoMap @ClassKey(OnboardingExplanationActivity::class)
    abstract fun bindOnboardingExplanationInjectorFactory(builder: OnboardingExplanationInjectorFactory.Builder): AndroidInjector.Factory<*>

    /**
     * The onboarding host. Its step fragments have no key in this module, so this module's map
     * cannot inject them on its own.
     */
    @Binds @IntoMap @ClassKey(OnboardingActivity::class)
    abstract fun bindOnboardingActivityInjectorFactory(builder: OnboardingActivitySubcomponent.Builder): AndroidInjector.Factory<*>

    /**
     * ScanningActivity through ScanningActivitySubcomponent's builder.
     */
    @Binds @IntoMap @ClassKey(ScanningActivity::class)
    abstract fun bindScanningActivityInjectorFactory(builder: ScanningActivitySubcomponent.Builder): AndroidInjector.Factory<*>

    /**
     * NoCardActivity through NoCardActivitySubcomponent's builder, which is listed among the
     * subcomponents.
     */
    @Binds @IntoMap @ClassKey(NoCardActivity::class)
    abstract fun bindNoCardActivityInjectorFactory(builder: NoCardActivitySubcomponent.Builder): AndroidInjector.Factory<*>

    /**
     * ChangePhoneActivity's builder is ChangePhoneInjectorFactory.Builder.
     */
    @Binds @IntoMap @ClassKey(ChangePhoneActivity::class)
    abstract fun bindChangePhoneActivityInjectorFactory(builder: ChangePhoneInjectorFactory.Builder): AndroidInjector.Factory<*>

    /**
     * Keyed by the SMS broadcast receiver's class. As with the services, dispatch does not care
     * that the key is not an activity.
     */
    @Binds @IntoMap @ClassKey(SmsBroadcastReceiver::class)
    abstract fun bindSmsBroadcastReceiverInjectorFactory(builder: SmsBroadcastReceiverInjectorFactory.Builder): AndroidInjector.Factory<*>

    /**
     * GoodToGoActivity is the last entry, and its subcomponent is the last one in the list above.
     */
    @Binds @IntoMap @ClassKey(GoodToGoActivity::class)
    abstract fun bindGoodToGoActivityInjectorFactory(builder: GoodToGoSubcomponent.Builder): AndroidInjector.Factory<*>
}

/*
 * Builds the app's object graph from factories and modules. Builder.build() supplies an AppModule,
 * using a default one when none was set, and the application. The constructor's initialize() then
 * sets up the shared DoubleCheck providers: the tracker, HTTP clients, token manager, account
 * manager, NFC token store, cart source and lock holder. inject() hands the application a
 * DispatchingAndroidInjector over injectorFactories(), a class-to-factory map rebuilt on every
 * call. Each factory's injector builds its screen's presenters and trackers anew and takes the
 * shared pieces from those providers. The profile sheet, the history host and the onboarding
 * activity get child maps of their own.
 */
package nl.ah.togo.presentation;

import android.app.Application;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import nl.ah.togo.account.details.AccountDetailsCacheImpl;
import nl.ah.togo.account.details.AccountDetailsRepositoryImpl;
import nl.ah.togo.alcohollock.AlcoholLockChecker;
import nl.ah.togo.alcohollock.AlcoholLockObserver;
import nl.ah.togo.alcohollock.AlcoholLockReleaser;
import nl.ah.togo.alcohollock.AlcoholLockStamper;
import nl.ah.togo.alcohollock.CartPricingObserver;
import nl.ah.togo.alcohollock.NetworkDelegateFactory;
import nl.ah.togo.d.account.GetAccountDetails;
import nl.ah.togo.data.cart.CartIdHolder;
import nl.ah.togo.data.cart.CartRepositoryFactory;
import nl.ah.togo.data.cart.ShoppingCartRepository;
import nl.ah.togo.data.cart.CartSingletonFactory;
import nl.ah.togo.di.picasso.ImageLoaderFactory;
import nl.ah.togo.di.picasso.PicassoFactory;
import nl.ah.togo.explanation.ExplanationPageStore;
import nl.ah.togo.offers.DateChecker;
import nl.ah.togo.offers.OffersBelowLimitCheck;
import nl.ah.togo.offers.OffersPromotionTrigger;
import nl.ah.togo.option.select.OptionCatalog;
import nl.ah.togo.option.select.OptionResolver;
import nl.ah.togo.option.select.OptionValidator;
import nl.ah.togo.personalised.di.PersonalisedServiceFactory;
import nl.ah.togo.personalised.di.PersonalisedServiceProvider;
import nl.ah.togo.personalisedoffer.OfferMapper;
import nl.ah.togo.personalisedoffer.OfferRepositoryImpl;
import nl.ah.togo.personalisedoffer.SharedPreferencesOfferDateStore;
import nl.ah.togo.presentation.basket.AccountStatusPresenterFactory;
import nl.ah.togo.presentation.home.ActivityHomeNavigator;
import nl.ah.togo.presentation.home.AnalyticsHomeTracker;
import nl.ah.togo.presentation.home.HomePresenter;
import nl.ah.togo.presentation.home.HomeTracker;
import nl.ah.togo.presentation.home.di.MainNavigationSubcomponent;
import nl.ah.togo.cardnumber.CardNumberFetcher;
import nl.ah.togo.cardnumber.SharedPrefsCardNumberStorage;
import nl.ah.togo.cardnumber2.CardNumberProvider;
import nl.ah.togo.offers.OfferStatusUpdater;
import nl.ah.togo.offers.PersonalOfferUseCase;
import nl.ah.togo.presentation.cardnumber.CardNumberPresenterImpl;
import nl.ah.togo.presentation.main.loyaltycard.LoyaltyCardFragment;
import nl.ah.togo.presentation.main.loyaltycard.LoyaltyCardMembersInjector;
import nl.ah.togo.presentation.main.loyaltycard.LoyaltyCardSubcomponent;
import nl.ah.togo.presentation.main.promotion.list.MainNavigationPromotionNavigator;
import nl.ah.togo.presentation.main.promotion.list.OfferNavigator;
import nl.ah.togo.presentation.offerdetails.view.OfferAnalyticsTracker;
import nl.ah.togo.presentation.offerdetails.view.OfferDetailsPresenter2;
import nl.ah.togo.presentation.promotion.personalised.view.PersonalisedOfferFragment;
import nl.ah.togo.presentation.promotion.personalised.view.PersonalisedOfferInjectors;
import dagger.android.support.DaggerFragment_MembersInjector;
import nl.ah.togo.presentation.main.promotion.list.OfferListAdapter;
import nl.ah.togo.presentation.main.promotion.list.PersonalOfferAnalytics;
import nl.ah.togo.presentation.main.promotion.list.PromotionListPresenter;
import nl.ah.togo.presentation.main.promotion.list.PromotionListView;
import nl.ah.togo.presentation.main.view.BottomSheetController;
import nl.ah.togo.presentation.main.view.MainActivityMembersInjector;
import nl.ah.togo.presentation.main.view.MainActivityPresenterFactory;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import nl.ah.togo.presentation.main.view.MainNavigationAnimator;
import nl.ah.togo.presentation.main.view.NavigationHideController;
import nl.ah.togo.presentation.offerdetails.OfferDetailsMapper;
import nl.ah.togo.presentation.personalisedoffer.ContextExpirationTextFormatter;
import nl.ah.togo.presentation.personalisedoffer.OfferCallbackAdapter;
import nl.ah.togo.presentation.personalisedoffer.PersonalisedOfferFragmentOpener;
import nl.ah.togo.presentation.stampcard.StampCardMapper;
import nl.ah.togo.presentation.stampcard.StampCardPresenter;
import nl.ah.togo.saving.StampCardRepository;
import nl.ah.togo.saving.StampCardServiceFactory;
import nl.ah.togo.saving.StampCardServiceProvider;
import nl.ah.togo.stampcards.StampCardsService;
import com.squareup.picasso.Picasso;
import nl.ah.togo.domain.payment.NfcTokenReader;
import nl.ah.togo.domain.payment.NfcTokenSaver;
import nl.ah.togo.di.onboarding.sms.OnboardingCompletionStore;
import nl.ah.togo.presentation.buildinfo.BuildInfoActivity;
import nl.ah.togo.presentation.buildinfo.BuildInfoActivityMembersInjector;
import nl.ah.togo.presentation.buildinfo.BuildInfoMenuHandlerFactory;
import nl.ah.togo.presentation.buildinfo.activity.BuildInfoActivitySubcomponent;
import nl.ah.togo.presentation.buildinfo.fragment.FragmentMembersInjector;
import nl.ah.togo.presentation.buildinfo.fragment.FragmentSubcomponent;
import nl.ah.togo.presentation.buildinfo.fragment.TokenDialogFragment;
import nl.ah.togo.presentation.nfc.EmulationPresenter;
import nl.ah.togo.presentation.nfc.NfcEmulationService;
import nl.ah.togo.presentation.nfc.NfcEmulationServiceInjection;
import nl.ah.togo.presentation.nfc.ServiceLauncher;
import nl.ah.togo.presentation.nfc.injection.NfcEmulationServiceInjectorFactory;
import nl.ah.togo.account.details.AccountHelperFactory;
import nl.ah.togo.account.details.OnboardingErrorTracker;
import nl.ah.togo.account.factory.AccountAuthorizationServiceFactory;
import nl.ah.togo.account.factory.AccountBankServiceFactory;
import nl.ah.togo.account.factory.AccountRegistrationServiceFactory;
import nl.ah.togo.account.factory.AccountServiceFactory;
import nl.ah.togo.account.factory.AccountUpdateServiceFactory;
import nl.ah.togo.account.factory.ServiceFactory;
import nl.ah.togo.account.mapper.AccountErrorMapper;
import nl.ah.togo.account.mapper.AccountMapper;
import nl.ah.togo.account.repository.AccountErrorTracker;
import nl.ah.togo.account.repository.AccountRepositoryImpl;
import nl.ah.togo.account.repository.BankRepositoryImpl;
import nl.ah.togo.accountstatus.AccountStatusHelper;
import nl.ah.togo.accountstatus.AccountStatusHelperFactory;
import nl.ah.togo.accountstatus.AccountStatusRepository;
import nl.ah.togo.accountstatus.AccountStatusServiceFactory;
import nl.ah.togo.accountstatus.AccountStatusServiceModule;
import nl.ah.togo.analytics.ContextBoundFactory;
import nl.ah.togo.analytics.PluginProvider;
import nl.ah.togo.analytics.Tracker;
import nl.ah.togo.analytics.TrackerAccessor;
import nl.ah.togo.appconfig.RemoteConfigAppConfig;
import nl.ah.togo.c.a.token.AccountCacheFactory;
import nl.ah.togo.c.a.token.AccountSessionFactory;
import nl.ah.togo.c.a.token.AccountStorageFactory;
import nl.ah.togo.c.a.token.AuthTokenManager;
import nl.ah.togo.c.features.RemoteFeaturesRepository;
import nl.ah.togo.c.features.SharedPrefsFeaturesStore;
import nl.ah.togo.cardnumber.CardNumberFetcher;
import nl.ah.togo.cardnumber.SharedPrefsCardNumberStorage;
import nl.ah.togo.cardnumber2.CardNumberProvider;
import nl.ah.togo.cardstatus.CardStatusApiFactory;
import nl.ah.togo.cardstatus.CardStatusServiceFactory;
import nl.ah.togo.cardstatus.NetworkCardStatusRepository;
import nl.ah.togo.cardstatus2.CardStatusFetcherFlagged;
import nl.ah.togo.cardstatus2.CardStatusFetcherUnflagged;
import nl.ah.togo.core.loyaltycard.usecase.RegisterLoyaltyCard;
import nl.ah.togo.crashlog.ToolsFactory;
import nl.ah.togo.d.account.GetAccountDetails;
import nl.ah.togo.d.account.GetToken;
import nl.ah.togo.d.account.IsLoggedIn;
import nl.ah.togo.d.account.Login;
import nl.ah.togo.d.account.Logout;
import nl.ah.togo.d.account.Register;
import nl.ah.togo.d.account.UpdateAccountDetails;
import nl.ah.togo.d.account.port.AccountManager;
import nl.ah.togo.data.account.network.factory.AccountApiFactory;
import nl.ah.togo.data.account.network.singleton.AccountClientFactory;
import nl.ah.togo.data.account.network.singleton.AccountHolderFactory;
import nl.ah.togo.data.account.network.singleton.AccountRemoteFactory;
import nl.ah.togo.data.account.network.singleton.AccountSingletonFactory;
import nl.ah.togo.data.network.support.ApiClientProvider;
import nl.ah.togo.data.network.support.HttpClientProvider;
import nl.ah.togo.data.network.support.NetworkErrorMapper;
import nl.ah.togo.data.network.support.NetworkModule;
import nl.ah.togo.data.network.support.RetrofitBuilderProvider;
import nl.ah.togo.data.network.support.RetrofitProvider;
import nl.ah.togo.di.nfc.network.DefaultNfcTokenStore;
import nl.ah.togo.di.nfc.network.NfcTokenServiceFactory;
import nl.ah.togo.di.nfc.network.NfcTokenServiceFactory2;
import nl.ah.togo.domain.appconfig.ConfigRepository;
import nl.ah.togo.domain.nfctoken.NfcTokenStore;
import nl.ah.togo.domain.payment.NfcTokenEnsurer;
import nl.ah.togo.engine.ActivityCounter;
import nl.ah.togo.engine.EngineFactory;
import nl.ah.togo.features.FeaturesProvider;
import nl.ah.togo.loyalty.AccountStatusSource;
import nl.ah.togo.loyalty.LoyaltyCardRegistrar;
import nl.ah.togo.presentation.account.details.AccountDetailsLoader;
import nl.ah.togo.presentation.account.details.AccountNavigatorImpl;
import nl.ah.togo.presentation.account.details.AccountScreenPresenter;
import nl.ah.togo.presentation.account.details.SalutationResources;
import nl.ah.togo.presentation.account.details.di.AccountDetailsPresenterFactory;
import nl.ah.togo.presentation.account.details.di.GenderPresenterProvider;
import nl.ah.togo.presentation.account.details.di.GenderSubcomponent;
import nl.ah.togo.presentation.account.details.view.AccountDetailsFragment;
import nl.ah.togo.presentation.account.details.view.GenderViewInjector;
import nl.ah.togo.presentation.account.details.view.LogoutMessageViewImpl;
import nl.ah.togo.presentation.account.editaddress.EditAddressFragment;
import nl.ah.togo.presentation.account.editaddress.InjectorHelper;
import nl.ah.togo.presentation.account.login.view.LoginActivity;
import nl.ah.togo.presentation.account.login.view.LoginActivityMembersInjector;
import nl.ah.togo.presentation.account.message.AccountMessageViewImpl;
import nl.ah.togo.presentation.accountname.ActivityScreenCloser;
import nl.ah.togo.presentation.accountname.NameGenderPresenterImpl;
import nl.ah.togo.presentation.accountname.view.EditAccountNameFragment;
import nl.ah.togo.presentation.accountname.view.FormInjector;
import nl.ah.togo.presentation.auth.login.di.LoginSubcomponent;
import nl.ah.togo.presentation.buildinfo.BuildInfoDependenciesFactory;
import nl.ah.togo.presentation.cardnumber.CardNumberPresenterImpl;
import nl.ah.togo.presentation.cardnumber.CardNumberView;
import nl.ah.togo.presentation.cardnumber.di.CardNumberModule;
import nl.ah.togo.presentation.error.ErrorPresenter;
import nl.ah.togo.presentation.error.view.ErrorView2;
import nl.ah.togo.presentation.history.homewidget.TransactionWidgetUpdater;
import nl.ah.togo.presentation.login.account.AnalyticsLoginTracker;
import nl.ah.togo.presentation.login.account.DefaultLoginPresenter;
import nl.ah.togo.presentation.main.view.MainNavigationActivity;
import nl.ah.togo.presentation.nfc.settings.NfcDialogs;
import nl.ah.togo.presentation.nfc.settings.NfcPresenterImpl;
import nl.ah.togo.presentation.nfc.settings.NfcStateProviderImpl;
import nl.ah.togo.presentation.nfc.settings.SettingsNavigatorImpl;
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity;
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivityInjection;
import nl.ah.togo.presentation.onboarding.profile.ProfileFieldErrorReporter;
import nl.ah.togo.presentation.onboardingflow.welcome.di.WelcomeActivitySubcomponent;
import nl.ah.togo.presentation.profile.ProfileDetailNavigator;
import nl.ah.togo.presentation.profile.bankdetails.BankDetailsPresenterImpl;
import nl.ah.togo.presentation.profile.bankdetails.IbanAnalyticsTracker;
import nl.ah.togo.presentation.profile.bankdetails.ui.BankDetailsFragment;
import nl.ah.togo.presentation.profile.bankdetails.ui.ScreenInjector;
import nl.ah.togo.presentation.profile.card.CardStatusAnalyticsTracker;
import nl.ah.togo.presentation.profile.card.view.CardDetailsFragment;
import nl.ah.togo.presentation.profile.card.view.CardViewInjectors;
import nl.ah.togo.presentation.profile.edit.AccountDetailsPresenter;
import nl.ah.togo.presentation.profile.edit.ActivityCloser;
import nl.ah.togo.presentation.profile.edit.AddressFormPresenter;
import nl.ah.togo.presentation.profile.main.ProfileMainPresenterImpl;
import nl.ah.togo.presentation.profile.main.ProfileMainTrackerImpl;
import nl.ah.togo.presentation.profile.main.view.ProfileMainFragment;
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationFragment;
import nl.ah.togo.presentation.profile.navigation.ProfileTrackerImpl;
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity;
import nl.ah.togo.presentation.registeruser.view.RegisterUserInjector;
import nl.ah.togo.presentation.registeruser.view.RegisterUserValidator;
import nl.ah.togo.presentation.registeruserform.ConfirmUseCase;
import nl.ah.togo.presentation.registeruserform.RegisterUserNavigator;
import nl.ah.togo.presentation.registeruserform.RegisterUserUi;
import nl.ah.togo.presentation.registeruserform.UserInfoInteractor;
import nl.ah.togo.presentation.splash.AppVersionProvider;
import nl.ah.togo.presentation.splash.SplashActivity;
import nl.ah.togo.presentation.splash.SplashPresenterImpl;
import nl.ah.togo.presentation.splash.SplashTrackerImpl;
import nl.ah.togo.presentation.stores.availablestores.AvailableStoresFragment;
import nl.ah.togo.presentation.stores.availablestores.AvailableStoresPresenterImpl;
import nl.ah.togo.presentation.stores.availablestores.StoreTrackerImpl;
import nl.ah.togo.presentation.storesection.StoreSectionMapper;
import nl.ah.togo.presentation.support.SupportNavigatorImpl;
import nl.ah.togo.presentation.unblock.UnblockCardAnalyticsImpl;
import nl.ah.togo.presentation.unblock.di.UnblockCardModule;
import nl.ah.togo.presentation.unblock.view.UnblockCardFragment;
import nl.ah.togo.presentation.userinfoform.AccountCreationErrorHandler;
import nl.ah.togo.presentation.userinfoform.ActivityLegalLinkNavigator;
import nl.ah.togo.presentation.userinfoform.FormErrorMessages;
import nl.ah.togo.presentation.userinfoform.ResourceFormErrors;
import nl.ah.togo.presentation.userinfoform.ServerErrorReporter;
import nl.ah.togo.presentation.welcome.ActivityWelcomeNavigator;
import nl.ah.togo.presentation.welcome.AnalyticsWelcomeTracker;
import nl.ah.togo.presentation.welcome.WelcomePresenter;
import nl.ah.togo.base.analytics.AnalyticsTracker;
import nl.ah.togo.option.select.OptionSelector;
import nl.ah.togo.presentation.explanation.AnalyticsTutorialTracker;
import nl.ah.togo.presentation.explanation.TutorialPresenter;
import nl.ah.togo.presentation.explanation.injection.InjectorFactory;
import nl.ah.togo.presentation.explanation.nfc.NfcExplanationFragment;
import nl.ah.togo.presentation.explanation.nfc.NfcTracker;
import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment;
import nl.ah.togo.presentation.explanation.tap.TappingFragmentInjection;
import nl.ah.togo.presentation.nfc.settings.NfcDialogs;
import nl.ah.togo.presentation.nfc.settings.NfcPresenterImpl;
import nl.ah.togo.presentation.nfc.settings.NfcStateProviderImpl;
import nl.ah.togo.presentation.nfc.settings.SettingsNavigatorImpl;
import nl.ah.togo.presentation.savingexplanation.AnalyticsSavingExplanationTracker;
import nl.ah.togo.presentation.savingexplanation.SavingExplanationFragment;
import nl.ah.togo.presentation.support.SupportActivity;
import nl.ah.togo.presentation.support.SupportOnboardingActivity;
import nl.ah.togo.presentation.support.SupportPresenterImpl;
import nl.ah.togo.presentation.support.tracking.NeedHelpTracker;
import nl.ah.togo.presentation.support.tracking.SupportOnboardingTracker;
import nl.ah.togo.stores.StoreGroupsProvider;
import nl.ah.togo.stores.data.AvailableStoresRepository;
import nl.ah.togo.version.check.ExpiredTextsProvider;
import nl.ah.togo.version.check.VersionChecker;
import androidx.appcompat.app.AppCompatActivity;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import nl.ah.togo.carts.data.CartsRepository;
import nl.ah.togo.loyalty.AccountStatusSource;
import nl.ah.togo.presentation.alcohol.AlcoholTracker;
import nl.ah.togo.presentation.alcohol.AlcoholWarningFragment;
import nl.ah.togo.presentation.alcohol.ScreenMembersInjector;
import nl.ah.togo.presentation.alcohol.di.ScreenSubcomponent;
import nl.ah.togo.presentation.basket.BasketScreenTracker;
import nl.ah.togo.presentation.basket.CartPresenter;
import nl.ah.togo.presentation.basket.CartUpdater;
import nl.ah.togo.presentation.basket.ResourceStampPrefixProvider;
import nl.ah.togo.presentation.basket.di.CartSubcomponent;
import nl.ah.togo.presentation.cart.view.CartFragment;
import nl.ah.togo.presentation.cart.view.CartViewMembersInjector;
import nl.ah.togo.presentation.history.details.view.TransactionDetailsFragment;
import nl.ah.togo.presentation.history.details.view.TransactionDetailsMembersInjector;
import nl.ah.togo.presentation.history.homewidget.TransactionsWidgetMembersInjector;
import nl.ah.togo.presentation.history.homewidget.TransactionsWidgetService;
import nl.ah.togo.presentation.history.homewidget.di.TransactionsWidgetSubcomponent;
import nl.ah.togo.presentation.transactiondetails.share.ShareImageCache;
import nl.ah.togo.presentation.transactiondetails.share.ShareTransactionAction;
import nl.ah.togo.presentation.transactiondetails.share.TransactionDetailsAnalytics;
import nl.ah.togo.presentation.transactiondetails.share.TransactionDetailsPresenter;
import nl.ah.togo.presentation.transactionhistory.HostFragmentInjectors;
import nl.ah.togo.presentation.transactionhistory.OrderHistoryAnalyticsImpl;
import nl.ah.togo.presentation.transactions.ContextFactory;
import nl.ah.togo.presentation.transactions.FragmentInjectors;
import nl.ah.togo.presentation.transactions.HostFragmentFactory;
import nl.ah.togo.presentation.transactions.OrderHistoryAnalyticsTracker;
import nl.ah.togo.presentation.transactions.TransactionHistoryFragment;
import nl.ah.togo.presentation.transactions.TransactionHistoryPresenterImpl;
import nl.ah.togo.presentation.transactions.TransactionViewModelMapper;
import nl.ah.togo.presentation.transactions.details.di.HistoryDetailsSubcomponent;
import nl.ah.togo.presentation.transactions.di.HostFragmentSubcomponent;
import nl.ah.togo.presentation.transactions.list.TransactionListFragment;
import nl.ah.togo.transaction.repository.TransactionRepository;
import okhttp3.OkHttpClient;
import nl.ah.togo.presentation.onboarding.card.scanning.view.ScanningActivity;
import nl.ah.togo.presentation.onboarding.nocard.view.NoCardActivity;
import nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.SmsBroadcastReceiver;
import nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneActivity;
import nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationActivity;
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity;
import nl.ah.togo.presentation.goodtogo.GoodToGoActivity;
import nl.ah.togo.presentation.taplanding.TapLandingActivity;

/**
 * The app's object graph, written by hand in the form Dagger generates for ToGoComponent. It builds
 * each dependency from the factories and modules beside the classes, keeps one instance where the
 * app needs one (DoubleCheck), and hands each activity its injector through the map that
 * DaggerApplication dispatches from (ActivityModule lists them).
 */
public final class DaggerToGoComponent implements ToGoComponent {
  /**
   * Read by initialize() for the context, application and remote config, and later for Gson and
   * the carts service. The constructor sets it before anything else runs.
   */
  private final AppModule appModule;
  /**
   * Created with the object, before the constructor body runs, so initialize() can pass it to the
   * Retrofit builder and HTTP client factories.
   */
  private final NetworkModule networkModule = new NetworkModule();
  /**
   * One factory object, shared by every account, authorization, registration, update and bank
   * service built in this class.
   */
  private final ServiceFactory serviceFactory = new ServiceFactory();

  /**
   * These providers are assigned once, in initialize(), and never reassigned. Reading one before
   * initialize() has run gives null.
   */
  private Provider<ToGoApplication> seedInstanceProvider;
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  private Provider<ActivityCounter> activityCounterProvider;
  private Provider<Tracker> trackerProvider;
  private Provider<FirebaseRemoteConfig> remoteConfigProvider;
  /**
   * Stored with its concrete type; tokenProvider() re-casts it to the TokenManager type that the
   * holder and API factories ask for.
   */
  private Provider<AuthTokenManager> tokenManagerProvider;
  private Provider<OkHttpClient.Builder> clientBuilderProvider;
  /**
   * The first of three OkHttpClient providers. This one is built with the account client and the
   * token holder and API factories. Most services here use it: account, update, bank, status,
   * carts, offers, stamp cards, SMS and IBAN.
   */
  private Provider<OkHttpClient> authenticatedClientProvider;
  /**
   * Built through ApiClientProvider; only the NFC token store uses it.
   */
  private Provider<OkHttpClient> tokenClientProvider;
  /**
   * Built without the token holder and API factories; account registration and Picasso use it.
   */
  private Provider<OkHttpClient> clientProvider;
  /**
   * One cache for the app. Every AccountDetailsRepositoryImpl that accountDetailsRepository()
   * builds receives this instance.
   */
  private Provider<AccountDetailsCacheImpl> accountDetailsCacheProvider;
  /**
   * Typed as the AccountManager port, but initialize() fills it with an AccountRepositoryImpl.
   */
  private Provider<AccountManager> accountManagerProvider;
  private Provider<NfcTokenStore> nfcTokenStoreProvider;
  private Provider<AccountStatusHelper> accountStatusHelperProvider;
  /**
   * Holds the single CartIdHolder. Every alcohol-lock checker, observer, releaser and stamper
   * built here receives this instance.
   */
  private Provider<CartIdHolder> syncTimestampsProvider;
  /**
   * The one ShoppingCartRepository, read by home, the basket, the NFC emulation service and
   * cartUpdaterProvider.
   */
  private Provider<ShoppingCartRepository> cartSourceProvider;
  /**
   * One Picasso, shared by home's offer list adapter and the personalised offer screen.
   */
  private Provider<Picasso> picassoProvider;

  /**
   * Private: instances come only from Builder.build(), which has already rejected a null
   * application.
   */
  private DaggerToGoComponent(AppModule appModule, ToGoApplication seedInstance) {
    // Must precede initialize(), which hands appModule to the context, application and remote
    // config factories.
    this.appModule = appModule;
    initialize(seedInstance);
  }

  /**
   * Callers may set the module, must set the application, and then call build().
   */
  public static ToGoComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(ToGoApplication seedInstance) {
    // Returns the same application object on every get(); the context and application providers
    // below derive from it.
    this.seedInstanceProvider = InstanceFactory.create(seedInstance);
    // Not wrapped in DoubleCheck, so nothing here memoises the context; each get() asks the
    // factory again.
    this.contextProvider = ApplicationContextFactory.create(appModule, seedInstanceProvider);
    this.applicationProvider = ApplicationFactory.create(appModule, seedInstanceProvider);
    // DoubleCheck builds its value on the first get() and returns that same object afterwards,
    // from any thread. That gives one ActivityCounter for the app, which inject() also hands to
    // the application.
    this.activityCounterProvider = DoubleCheck.provider(EngineFactory.getInstance());
    // One Tracker for the app. The plugin provider is built over a context-bound factory, and
    // DoubleCheck keeps the result, so every trackerProvider.get() in this class returns the same
    // tracker.
    this.trackerProvider = DoubleCheck.provider(PluginProvider.create(new TrackerAccessor(),
        ContextBoundFactory.create(contextProvider)));
    // One FirebaseRemoteConfig; configRepository() wraps it in a new RemoteConfigAppConfig on each
    // call.
    this.remoteConfigProvider = DoubleCheck.provider(new RemoteConfigFactory(appModule));
    // The token manager is the lock the refresh runs under, so there is one.
    this.tokenManagerProvider = DoubleCheck.provider(AccountSessionFactory.create(
        AccountAuthorizationServiceFactory.create(serviceFactory,
            AccountSingletonFactory.getInstance(), AccountRemoteFactory.getInstance(),
            RetrofitBuilderProvider.create(networkModule, contextProvider)),
        (Provider) AccountStorageFactory.create(contextProvider),
        AccountCacheFactory.create(contextProvider, activityCounterProvider)));
    // Not wrapped in DoubleCheck: each get() goes back to RetrofitBuilderProvider. All three HTTP
    // client providers below and accountRepository() take their OkHttpClient.Builder from here.
    this.clientBuilderProvider = RetrofitBuilderProvider.create(networkModule, contextProvider);
    // Must come after tokenManagerProvider is assigned. tokenProvider() returns the field's
    // current value, so calling it earlier would hand the holder and API factories a null
    // provider. The client itself is built once, on first get().
    this.authenticatedClientProvider = DoubleCheck.provider(HttpClientProvider.create(networkModule,
        AccountClientFactory.getInstance(), AccountHolderFactory.create(tokenProvider()),
        AccountApiFactory.create(tokenProvider()), clientBuilderProvider));
    // Same arguments as the authenticated client except AccountSingletonFactory in place of
    // AccountClientFactory, and ApiClientProvider builds it. Only the NFC token store uses it.
    this.tokenClientProvider = DoubleCheck.provider(ApiClientProvider.create(networkModule,
        AccountSingletonFactory.getInstance(), AccountHolderFactory.create(tokenProvider()),
        AccountApiFactory.create(tokenProvider()), clientBuilderProvider));
    // Takes only the account client factory and the builder, with no token holder or API factory.
    this.clientProvider = DoubleCheck.provider(RetrofitProvider.create(networkModule,
        AccountClientFactory.getInstance(), clientBuilderProvider));
    // Only the repositories from accountDetailsRepository() receive this single cache, so it is
    // the part they share.
    this.accountDetailsCacheProvider = DoubleCheck.provider(AccountHelperFactory.getInstance());
    // The method reference defers accountRepository() until the first get(), by which time every
    // provider it reads is set. DoubleCheck then keeps that one repository, so login, logout,
    // registration and IsLoggedIn all use the same AccountManager.
    this.accountManagerProvider = DoubleCheck.provider(this::accountRepository);
    // Built on first get() over the token client and the context, then kept. Logout,
    // NfcTokenEnsurer, NfcTokenReader and NfcTokenSaver all receive this one store object.
    this.nfcTokenStoreProvider = DoubleCheck.provider(() -> new DefaultNfcTokenStore(
        NfcTokenServiceFactory2.provideNfcTokenService(new NfcTokenServiceFactory(),
            tokenClientProvider.get()),
        contextProvider.get()));
    // One AccountStatusHelper. Every AccountStatusRepository, RemoteFeaturesRepository,
    // CardNumberFetcher and IBAN verification repository built in this class receives it.
    this.accountStatusHelperProvider = DoubleCheck.provider(AccountStatusHelperFactory.getInstance());
    // The cart's sync and observe share one subject, and the lock stamps one holder.
    this.syncTimestampsProvider = DoubleCheck.provider(CartSingletonFactory.getInstance());
    // One cart repository over a carts service bound to the authenticated client.
    // cartUpdaterProvider is set when the object is created, before initialize() runs, but it
    // reaches this provider only through a lambda, so it reads the value assigned here.
    this.cartSourceProvider = DoubleCheck.provider(CartRepositoryFactory.create(
        CartsServiceFactory.create(appModule, authenticatedClientProvider)));
    // Built over the plain client and kept, so every screen showing offer images shares one
    // Picasso.
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(new ImageLoaderFactory(),
        contextProvider, clientProvider));
  }

  /**
   * Java generics are invariant: Provider<AuthTokenManager> is not a Provider<TokenManager>, so
   * the field is cast through Provider<?>. The cast is unchecked at run time, and a value of the
   * wrong type would fail only where get()'s result is used.
   */
  @SuppressWarnings("unchecked")
  private Provider<nl.ah.togo.c.a.token.TokenManager> tokenProvider() {
    // Returns whatever the field holds now, so callers must run after initialize() assigns it.
    return (Provider<nl.ah.togo.c.a.token.TokenManager>) (Provider<?>) tokenManagerProvider;
  }

  /**
   * Builds the account repository from three services on different clients: authorization on a
   * builder from clientBuilderProvider, account on the authenticated client and registration on
   * the plain client. It is called only through accountManagerProvider, so it runs once.
   */
  private AccountRepositoryImpl accountRepository() {
    // Gson comes from appModule and is fetched again on every call; accountDetailsRepository()
    // does the same.
    AccountErrorMapper accountErrorMapper = new AccountErrorMapper(GsonFactory.provideGson(appModule));
    AccountMapper accountMapper = new AccountMapper();
    NetworkErrorMapper networkErrorMapper = new NetworkErrorMapper();
    // A details repository of its own, which shares the details cache with every other one through
    // accountDetailsRepository().
    AccountDetailsRepositoryImpl detailsRepository = accountDetailsRepository();
    // The token manager passed here is the singleton the authenticated client was also built with.
    return new AccountRepositoryImpl(
        AccountAuthorizationServiceFactory.provideAccountAuthorizationService(serviceFactory,
            AccountSingletonFactory.newInstance(), AccountRemoteFactory.newInstance(),
            clientBuilderProvider.get()),
        AccountServiceFactory.provideAccountService(serviceFactory, authenticatedClientProvider.get()),
        AccountRegistrationServiceFactory.provideAccountRegistrationService(serviceFactory,
            clientProvider.get()),
        accountMapper, detailsRepository, tokenManagerProvider.get(), networkErrorMapper,
        accountErrorMapper, new AccountErrorTracker(trackerProvider.get()));
  }

  /**
   * A new wrapper over the single remote config on every call. The splash injector calls it twice,
   * once for the version checker and once for the expired texts.
   */
  private ConfigRepository configRepository() {
    return new RemoteConfigAppConfig(remoteConfigProvider.get());
  }

  /**
   * A new use case per call, over the shared account manager.
   */
  private IsLoggedIn isLoggedIn() {
    return new IsLoggedIn(accountManagerProvider.get());
  }

  /**
   * Builds a new FeaturesProvider, RemoteFeaturesRepository and SharedPrefsFeaturesStore on every
   * call. Of those parts, only the account status helper inside is shared between calls.
   */
  private FeaturesProvider featuresProvider() {
    return new FeaturesProvider(new RemoteFeaturesRepository(accountStatusHelperProvider.get(),
        new SharedPrefsFeaturesStore(contextProvider.get())));
  }

  /**
   * An ensurer over the one NFC token store, with its own FeaturesProvider from
   * featuresProvider().
   */
  private NfcTokenEnsurer nfcTokenEnsurer() {
    return new NfcTokenEnsurer(nfcTokenStoreProvider.get(), featuresProvider());
  }

  /**
   * Pairs an AccountStatusRepository, the status service on the authenticated client plus the
   * shared helper, with RegisterLoyaltyCard, whose invoke() returns the update service's
   * registerLoyaltyCard() Completable. Login, home, tap registration and the bank step each get a
   * new one.
   */
  private LoyaltyCardRegistrar loyaltyCardRegistrar() {
    return new LoyaltyCardRegistrar(
        new AccountStatusRepository(AccountStatusServiceFactory.provideAccountStatusService(
            new AccountStatusServiceModule(), authenticatedClientProvider.get()),
            accountStatusHelperProvider.get()),
        new RegisterLoyaltyCard(AccountUpdateServiceFactory.provideAccountUpdateService(serviceFactory,
            authenticatedClientProvider.get())));
  }

  /**
   * The login screen's use case: the shared account manager, plus a token ensurer and a loyalty
   * card registrar built for this call.
   */
  private Login login() {
    return new Login(accountManagerProvider.get(), nfcTokenEnsurer(), loyaltyCardRegistrar());
  }

  /**
   * A new repository with new services, mappers and tracker on every call. The details cache it is
   * given is always the same one.
   */
  private AccountDetailsRepositoryImpl accountDetailsRepository() {
    return new AccountDetailsRepositoryImpl(
        AccountServiceFactory.provideAccountService(serviceFactory, authenticatedClientProvider.get()),
        AccountUpdateServiceFactory.provideAccountUpdateService(serviceFactory,
            authenticatedClientProvider.get()),
        accountDetailsCacheProvider.get(), new AccountMapper(), new NetworkErrorMapper(),
        new AccountErrorMapper(GsonFactory.provideGson(appModule)),
        new OnboardingErrorTracker(trackerProvider.get()));
  }

  /**
   * A new repository and personalised service on every call. The personalised offer screen calls
   * it twice, so its status updater and its use case hold separate repositories.
   */
  private OfferRepositoryImpl offerRepository() {
    return new OfferRepositoryImpl(new OfferMapper(), PersonalisedServiceProvider.providePersonalisedService(
        new PersonalisedServiceFactory(), authenticatedClientProvider.get()), new NetworkErrorMapper());
  }

  /**
   * Used by home's promotion list. It builds its own SharedPreferencesOfferDateStore and
   * FeaturesProvider and uses the single DateChecker object.
   */
  private OffersPromotionTrigger offersPromotionTrigger() {
    return new OffersPromotionTrigger(offerRepository(),
        new SharedPreferencesOfferDateStore(contextProvider.get()), featuresProvider(), DateChecker.INSTANCE);
  }

  /**
   * Card numbers for the loyalty card screen: shared-preferences storage plus the shared account
   * status helper.
   */
  private CardNumberProvider cardNumberProvider() {
    return new CardNumberProvider(new CardNumberFetcher(new SharedPrefsCardNumberStorage(contextProvider.get()),
        accountStatusHelperProvider.get()));
  }

  /**
   * Builds a new map on every call, so no two dispatchers share one. Each value is a Provider that
   * makes a new factory when asked. The keys are the same 29 classes ActivityModule binds.
   * HashMap.put replaces an earlier value for the same key without error, so a repeated key would
   * keep only its last entry.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    // The lambda is the map's Provider. It creates a SplashActivity factory only when one is
    // injected, and a new one each time.
    factories.put(SplashActivity.class, () -> new SplashActivitySubcomponentFactory());
    factories.put(WelcomeActivity.class, () -> new WelcomeActivitySubcomponentFactory());
    factories.put(LoginActivity.class, () -> new LoginSubcomponentFactory());
    factories.put(RegisterUserActivity.class, () -> new RegisterUserActivitySubcomponentFactory());
    // the help screens and the sheets they open
    factories.put(SupportActivity.class, () -> new SupportActivitySubcomponentFactory());
    factories.put(SupportOnboardingActivity.class, () -> new SupportOnboardingActivitySubcomponentFactory());
    factories.put(TapExplanationFragment.class, () -> new TapExplanationFragmentSubcomponentFactory());
    factories.put(NfcExplanationFragment.class, () -> new NfcExplanationFragmentSubcomponentFactory());
    factories.put(SavingExplanationFragment.class, () -> new SavingExplanationFragmentSubcomponentFactory());
    // The home activity. Its injector wires the bottom sheet, the promotion list, the stamp cards
    // and the cart updater.
    factories.put(MainNavigationActivity.class, () -> new MainNavigationSubcomponentFactory());
    factories.put(LoyaltyCardFragment.class, () -> new LoyaltyCardSubcomponentFactory());
    factories.put(PersonalisedOfferFragment.class, () -> new PersonalisedOfferFragmentInjectorFactory());
    // A service key: dispatch works on any object whose class is in the map.
    factories.put(NfcEmulationService.class, () -> new NfcEmulationServiceInjectorFactoryImpl());
    factories.put(BuildInfoActivity.class, () -> new BuildInfoActivitySubcomponentFactory());
    factories.put(TokenDialogFragment.class, () -> new FragmentSubcomponentFactory());
    // A new ProfileInjectors for each map; it adds ProfileNavigationFragment and
    // UnblockCardFragment.
    new ProfileInjectors().putInto(factories);
    // Adds the basket, the alcohol warning, the order history host and the widget service.
    putShopInjectors(factories);
    // The qualified new binds each factory to the single onboardingInjectors, so all eight share
    // its one SMS repository provider.
    factories.put(TapLandingActivity.class, () -> onboardingInjectors.new TapLandingFactory());
    factories.put(OnboardingExplanationActivity.class, () -> onboardingInjectors.new ExplanationFactory());
    // This entry's injector builds a copy of the app map with the step fragments added, and gives
    // the activity that copy.
    factories.put(OnboardingActivity.class, () -> onboardingInjectors.new OnboardingFactory());
    factories.put(ScanningActivity.class, () -> onboardingInjectors.new ScanningFactory());
    factories.put(NoCardActivity.class, () -> onboardingInjectors.new NoCardFactory());
    factories.put(ChangePhoneActivity.class, () -> onboardingInjectors.new ChangePhoneFactory());
    factories.put(SmsBroadcastReceiver.class, () -> onboardingInjectors.new SmsReceiverFactory());
    factories.put(GoodToGoActivity.class, () -> onboardingInjectors.new GoodToGoFactory());
    return factories;
  }

  /**
   * A new dispatcher over a new map on every call. The string-keyed map is empty, so only the
   * class-keyed entries count. dagger.android's inject() throws IllegalArgumentException for an
   * object whose class has no entry.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Fills the application's fields: the dispatcher DaggerApplication uses for everything it
   * injects, plus four app-level objects.
   */
  @Override
  public void inject(ToGoApplication instance) {
    // This map is built when the application is injected; activities that call
    // injectActivityBase() later get dispatchers of their own.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    // Each inject() call makes a new tools object for the locale field.
    ToGoApplicationMembersInjector.injectLocale(instance, ToolsFactory.newInstance());
    ToGoApplicationMembersInjector.injectHomeWidget(instance, new TransactionWidgetUpdater());
    // The factory's provider is read at once, so each inject() call makes one build-info object.
    ToGoApplicationMembersInjector.injectBuildInfo(instance,
        BuildInfoDependenciesFactory.create(contextProvider, applicationProvider).get());
    // The same ActivityCounter the token manager's account cache was built with, since both read
    // the DoubleCheck provider.
    ToGoApplicationMembersInjector.injectTrackingManager(instance, activityCounterProvider.get());
  }

  /** Injects the fields an activity's dagger base class declares. */
  private void injectActivityBase(dagger.android.support.DaggerAppCompatActivity instance) {
    // Gives each activity a dispatcher of its own over the full app map, so fragments that resolve
    // through their activity find every app-level entry.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
  }

  /**
   * Collects the component's two inputs: the module is optional, the application is required.
   */
  private static final class Builder extends ToGoComponent.Builder {
    private AppModule appModule;
    private ToGoApplication seedInstance;

    @Override
    public ToGoComponent.Builder module(AppModule appModule) {
      // Rejects null at once with a NullPointerException rather than letting build() fall back to
      // a default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public void seedInstance(ToGoApplication instance) {
      // Null also fails here, with a NullPointerException, so build() only ever sees a real
      // application or none.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ToGoComponent build() {
      // When module() was never called, a plain AppModule is used.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException if seedInstance() was never called, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(seedInstance, ToGoApplication.class);
      return new DaggerToGoComponent(appModule, seedInstance);
    }
  }

  /**
   * Like each factory class nested directly in this component, create() null-checks its argument
   * and returns a lambda as the injector. The lambda works on the object later passed to inject(),
   * not on the one given to create().
   */
  private final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
    @Override
    public AndroidInjector<SplashActivity> create(SplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        // Activities first get their own dispatcher, then their presenters.
        injectActivityBase(activity);
        // configRepository() is called twice, so the version checker and the expired texts get
        // separate wrappers over one remote config. IsLoggedIn runs on the shared account manager.
        activity.presenter = new SplashPresenterImpl(activity, new SplashTrackerImpl(trackerProvider.get()),
            new AppVersionProvider(), new VersionChecker(configRepository()),
            new ExpiredTextsProvider(configRepository()), isLoggedIn());
      };
    }
  }

  /**
   * The welcome screen's injector: base dispatcher, then presenter, then the tracker slot.
   */
  private final class WelcomeActivitySubcomponentFactory implements WelcomeActivitySubcomponent.Builder {
    @Override
    public WelcomeActivitySubcomponent create(WelcomeActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // One tracker instance goes to both the presenter and the activity's second injected slot.
        AnalyticsWelcomeTracker tracker = new AnalyticsWelcomeTracker(trackerProvider.get());
        // Logout is built over the shared account manager and the one NFC token store, the same
        // pair the profile's account screen uses.
        WelcomeActivityInjection.injectWelcomePresenter(activity, new WelcomePresenter(activity, tracker,
            new ActivityWelcomeNavigator(activity), new Logout(accountManagerProvider.get(),
            nfcTokenStoreProvider.get()), isLoggedIn()));
        WelcomeActivityInjection.injectWelcomeViewModel(activity, tracker);
      };
    }
  }

  private final class LoginSubcomponentFactory implements LoginSubcomponent.Builder {
    @Override
    public LoginSubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // Shared by the presenter and the activity's navigator slot.
        AnalyticsLoginTracker tracker = new AnalyticsLoginTracker(trackerProvider.get());
        // The activity fills two of the presenter's parameters, and login() builds a fresh Login
        // for this activity.
        LoginActivityMembersInjector.injectPresenter(activity, new DefaultLoginPresenter(activity, activity,
            tracker, new SupportNavigatorImpl(activity), login(), new ErrorPresenter(activity)));
        LoginActivityMembersInjector.injectNavigator(activity, tracker);
      };
    }
  }

  private final class RegisterUserActivitySubcomponentFactory
      implements AndroidInjector.Factory<RegisterUserActivity> {
    @Override
    public AndroidInjector<RegisterUserActivity> create(RegisterUserActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // One tracker, one set of form error messages and one UserInfoInteractor are shared by the
        // UI, the validator and the creation error handler.
        Tracker tracker = trackerProvider.get();
        FormErrorMessages errorMessages = new ResourceFormErrors(contextProvider.get());
        UserInfoInteractor formView = new UserInfoInteractor(tracker, new ServerErrorReporter(tracker));
        // RegisterUserUi receives the activity in two parameters; Register runs on the shared
        // account manager.
        RegisterUserInjector.injectViewModelFactory(activity, new RegisterUserUi(activity, activity,
            new RegisterUserNavigator(activity), formView, new Register(accountManagerProvider.get()),
            new RegisterUserValidator(activity, errorMessages, new ProfileFieldErrorReporter(tracker)),
            new AccountCreationErrorHandler(activity, errorMessages, activity, formView,
                new ConfirmUseCase(activity, errorMessages)),
            new SupportNavigatorImpl(activity)));
        // The legal links open through the same activity.
        RegisterUserInjector.injectNavigator(activity, new ActivityLegalLinkNavigator(activity));
      };
    }
  }
  // ---- help and support: the help screens, the tap tutorial and the saving explanation sheet

  /** The support trackers' analytics: the app's tracker, an event's label and key as its category and action. */
  private AnalyticsTracker analyticsTracker() {
    // Reads the singleton tracker once; the adapter returned keeps that reference.
    Tracker tracker = trackerProvider.get();
    return new AnalyticsTracker() {
      @Override
      public void trackScreen(String screen) {
        tracker.trackScreen(screen);
      }

      @Override
      public void trackEvent(String label, String key) {
        // Passes label and key through unchanged, with null as the third argument.
        tracker.trackEvent(label, key, null);
      }
    };
  }

  /**
   * The help screen's injector; the raw-type warnings come from the fragmentInjector cast below.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private final class SupportActivitySubcomponentFactory implements AndroidInjector.Factory<SupportActivity> {
    @Override
    public AndroidInjector<SupportActivity> create(SupportActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // Must be assigned before the next line, which passes activity.tracker to the presenter.
        activity.tracker = new NeedHelpTracker(analyticsTracker());
        // The presenter gets its own FeaturesProvider and a navigator over this activity.
        activity.presenter = new SupportPresenterImpl(activity, activity.tracker, featuresProvider(),
            new SupportNavigatorImpl(activity));
        // The raw cast lets the Object-typed dispatcher fill a field typed for another element
        // type. Generics are erased, so nothing is checked at run time.
        activity.fragmentInjector = (DispatchingAndroidInjector) dispatchingAndroidInjector();
      };
    }
  }

  /**
   * Wired the same way as the help screen, but the tracker is a SupportOnboardingTracker.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private final class SupportOnboardingActivitySubcomponentFactory
      implements AndroidInjector.Factory<SupportOnboardingActivity> {
    @Override
    public AndroidInjector<SupportOnboardingActivity> create(SupportOnboardingActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // Also assigned first, because the presenter line reads activity.tracker.
        activity.tracker = new SupportOnboardingTracker(analyticsTracker());
        activity.presenter = new SupportPresenterImpl(activity, activity.tracker, featuresProvider(),
            new SupportNavigatorImpl(activity));
        activity.fragmentInjector = (DispatchingAndroidInjector) dispatchingAndroidInjector();
      };
    }
  }

  /**
   * A fragment factory, so there is no activity base to inject.
   */
  private final class TapExplanationFragmentSubcomponentFactory implements InjectorFactory.Builder {
    @Override
    public InjectorFactory create(TapExplanationFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // One page store backs both the OptionSelector and the OptionResolver, and one
        // OptionCatalog serves the presenter and the resolver.
        ExplanationPageStore store = new ExplanationPageStore(contextProvider.get());
        OptionCatalog catalog = new OptionCatalog();
        TappingFragmentInjection.injectTappingFragment(fragment, new TutorialPresenter(fragment,
            new OptionSelector(store), catalog, new OptionResolver(store, catalog),
            new AnalyticsTutorialTracker(trackerProvider.get())));
      };
    }
  }

  private final class NfcExplanationFragmentSubcomponentFactory
      implements AndroidInjector.Factory<NfcExplanationFragment> {
    @Override
    public AndroidInjector<NfcExplanationFragment> create(NfcExplanationFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // Assigned first, because the NfcDialogs built on the next line reads fragment.presenter.
        // Both the NFC state and the settings navigator use the context from contextProvider.
        fragment.presenter = new NfcPresenterImpl(fragment, new NfcStateProviderImpl(contextProvider.get()),
            new SettingsNavigatorImpl(contextProvider.get()));
        fragment.nfcSettingsDialogHelper = new NfcDialogs(fragment, fragment.presenter);
        // The NFC tracker is built with no arguments.
        fragment.tracker = new NfcTracker();
      };
    }
  }

  private final class SavingExplanationFragmentSubcomponentFactory
      implements AndroidInjector.Factory<SavingExplanationFragment> {
    @Override
    public AndroidInjector<SavingExplanationFragment> create(SavingExplanationFragment instance) {
      Preconditions.checkNotNull(instance);
      // An expression lambda: the whole injection is this one assignment.
      return fragment -> fragment.tracker = new AnalyticsSavingExplanationTracker(trackerProvider.get());
    }
  }

  /**
   * The profile sheet (ProfileNavigationFragment, which home opens) and its child screens, whose
   * injector is the sheet's own; the unblock screen, which the basket opens too.
   */
  private final class ProfileInjectors {
    /**
     * Adds the two app-level entries. UnblockCardFragment is registered again in the sheet's child
     * map, so either injector can serve it.
     */
    void putInto(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
      factories.put(ProfileNavigationFragment.class, injector(this::injectProfileNavigation));
      factories.put(UnblockCardFragment.class, injector(this::injectUnblockCard));
    }

    /**
     * Runs once per sheet injection and builds a child map for that sheet alone, with eight
     * classes. Each child injection closes over this sheet. dagger.android resolves a fragment
     * through its nearest parent fragment that has an injector, so the sheet's children use this
     * map and not the app's.
     */
    private void injectProfileNavigation(ProfileNavigationFragment sheet) {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> children = new HashMap<>();
      // injector() wraps a Consumer; this lambda fixes the sheet as the second argument.
      children.put(ProfileMainFragment.class, injector((ProfileMainFragment f) -> injectProfileMain(f, sheet)));
      // The casts give each lambda its target type. The outer one becomes the subcomponent
      // builder, whose create() ignores its argument and returns the inner lambda as the
      // subcomponent that injects.
      children.put(AccountDetailsFragment.class, () -> (GenderSubcomponent.Builder) instance ->
          (GenderSubcomponent) f -> injectAccountDetails(f, sheet));
      children.put(EditAddressFragment.class, () -> (nl.ah.togo.presentation.profile.account.edit.di.SubcomponentModule.Builder)
          instance -> (nl.ah.togo.presentation.profile.account.edit.di.SubcomponentModule) f -> injectEditAddress(f, sheet));
      children.put(EditAccountNameFragment.class, () -> (nl.ah.togo.presentation.profile.account.name.di.SubcomponentModule.Builder)
          instance -> (nl.ah.togo.presentation.profile.account.name.di.SubcomponentModule) f -> injectEditName(f, sheet));
      children.put(BankDetailsFragment.class, () -> (nl.ah.togo.presentation.profile.bankdetails.di.SubcomponentModule.Builder)
          instance -> (nl.ah.togo.presentation.profile.bankdetails.di.SubcomponentModule) f -> injectBankDetails(f, sheet));
      children.put(CardDetailsFragment.class, injector((CardDetailsFragment f) -> injectCardDetails(f, sheet)));
      // The same method as the app map's entry, so the unblock screen is wired alike inside and
      // outside the sheet.
      children.put(UnblockCardFragment.class, injector(this::injectUnblockCard));
      children.put(AvailableStoresFragment.class, injector(this::injectAvailableStores));
      // A fresh dispatcher over these children only; the string-keyed map is empty.
      DispatchingAndroidInjector<Object> childInjector = DispatchingAndroidInjector_Factory.newInstance(children,
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      // The same child dispatcher fills both the DaggerFragment field and the sheet's own injector
      // field.
      DaggerFragment_MembersInjector.injectAndroidInjector(sheet, childInjector);
      sheet.injector = (DispatchingAndroidInjector) childInjector;
      // requireActivity() throws IllegalStateException when the sheet is not attached, and the
      // cast needs an AppCompatActivity host.
      sheet.supportNavigator = new SupportNavigatorImpl((AppCompatActivity) sheet.requireActivity());
      sheet.tracker = new ProfileTrackerImpl(trackerProvider.get());
    }

    private void injectProfileMain(ProfileMainFragment fragment, ProfileNavigationFragment sheet) {
      ProfileMainTrackerImpl tracker = new ProfileMainTrackerImpl(trackerProvider.get());
      // The presenter receives the sheet first and the fragment as its view;
      // profileScreenCallbacks below holds the sheet too.
      fragment.presenter = new ProfileMainPresenterImpl(sheet, featuresProvider(), fragment, tracker);
      // The same tracker object the presenter was built with.
      fragment.tracker = tracker;
      fragment.profileScreenCallbacks = sheet;
    }

    private void injectAccountDetails(AccountDetailsFragment fragment, ProfileNavigationFragment sheet) {
      // The sheet's activity serves as the Context for the salutation resources and the account
      // navigator.
      Context context = sheet.requireActivity();
      AccountDetailsLoader loader = GenderPresenterProvider.providePresenter(new AccountDetailsPresenterFactory(),
          fragment, new SalutationResources(context), getAccountDetails(), fragment);
      // One ProfileDetailNavigator goes into AccountScreenPresenter and also into the fragment's
      // presenter slot.
      ProfileDetailNavigator sessionHandler = new ProfileDetailNavigator(trackerProvider.get());
      // The cast needs the sheet hosted by MainNavigationActivity; with any other host it throws
      // ClassCastException here.
      GenderViewInjector.injectNavigator(fragment, new AccountScreenPresenter(loader,
          new Logout(accountManagerProvider.get(), nfcTokenStoreProvider.get()), sessionHandler, fragment,
          new LogoutMessageViewImpl((MainNavigationActivity) sheet.requireActivity()),
          featuresProvider(), new AccountNavigatorImpl(context, sheet)));
      GenderViewInjector.injectPresenter(fragment, sessionHandler);
      // The sheet fills the fragment's view model factory slot.
      GenderViewInjector.injectViewModelFactory(fragment, sheet);
    }

    private void injectEditAddress(EditAddressFragment fragment, ProfileNavigationFragment sheet) {
      // The same cast as above, so the address form also works only under MainNavigationActivity.
      MainNavigationActivity activity = (MainNavigationActivity) sheet.requireActivity();
      // The form loads through GetAccountDetails and saves through UpdateAccountDetails. Each has
      // its own repository from accountDetailsRepository(), and both repositories share the one
      // details cache.
      InjectorHelper.injectNavigator(fragment, new AddressFormPresenter(fragment,
          new AccountDetailsPresenter(fragment, getAccountDetails(), new ErrorPresenter(fragment)),
          new UpdateAccountDetails(accountDetailsRepository()), new AccountMessageViewImpl(activity),
          new ActivityCloser(activity)));
      InjectorHelper.injectPresenter(fragment, sheet);
    }

    private void injectEditName(EditAccountNameFragment fragment, ProfileNavigationFragment sheet) {
      MainNavigationActivity activity = (MainNavigationActivity) sheet.requireActivity();
      // Mirrors the address form, using the accountname package's AccountDetailsLoader and an
      // ActivityScreenCloser.
      FormInjector.injectNavigator(fragment, new NameGenderPresenterImpl(fragment,
          new nl.ah.togo.presentation.accountname.AccountDetailsLoader(fragment, getAccountDetails(),
              new ErrorPresenter(fragment)),
          new UpdateAccountDetails(accountDetailsRepository()), new AccountMessageViewImpl(activity),
          new ActivityScreenCloser(activity)));
      FormInjector.injectViewModelFactory(fragment, sheet);
    }

    private void injectBankDetails(BankDetailsFragment fragment, ProfileNavigationFragment sheet) {
      // GetToken wraps a BankRepositoryImpl on the bank service over the authenticated client; the
      // fragment fills two presenter parameters.
      ScreenInjector.injectHelper(fragment, new BankDetailsPresenterImpl(fragment, fragment,
          new GetToken(new BankRepositoryImpl(AccountBankServiceFactory.provideAccountBankService(serviceFactory,
              authenticatedClientProvider.get()), new NetworkErrorMapper())),
          new ErrorPresenter(fragment)));
      // The IBAN tracker goes into the navigator slot.
      ScreenInjector.injectNavigator(fragment, new IbanAnalyticsTracker(trackerProvider.get()));
      ScreenInjector.injectViewModelFactory(fragment, sheet);
    }

    private void injectCardDetails(CardDetailsFragment fragment, ProfileNavigationFragment sheet) {
      Context context = sheet.requireActivity();
      // One tracker serves both the card presenter and the fragment's listener slot.
      CardStatusAnalyticsTracker tracker = new CardStatusAnalyticsTracker(trackerProvider.get());
      // The card presenter gets a CardStatusFetcherFlagged; the unblock screen gets a
      // CardStatusFetcherUnflagged over the same two kinds of parts.
      CardViewInjectors.injectCardMapper(fragment, new CardNumberModule().createCardNumberPresenter(fragment,
          fragment, new SupportNavigatorImpl((AppCompatActivity) sheet.requireActivity()), tracker,
          new ErrorPresenter(fragment), new AccountStatusSource(accountStatusRepository()),
          new CardStatusFetcherFlagged(cardNumberFetcher(), cardStatusRepository())));
      // The fragment is both the view and the error view of this presenter.
      CardViewInjectors.injectPresenter(fragment, cardNumberPresenter(fragment, fragment));
      // One NfcPresenterImpl feeds both the navigator slot and the NfcDialogs in the router slot.
      NfcPresenterImpl nfcPresenter = new NfcPresenterImpl(fragment, new NfcStateProviderImpl(context),
          new SettingsNavigatorImpl(context));
      CardViewInjectors.injectCardNavigator(fragment, nfcPresenter);
      CardViewInjectors.injectCardRouter(fragment, new NfcDialogs(fragment, nfcPresenter));
      // The sheet fills the formatter slot.
      CardViewInjectors.injectCardFormatter(fragment, sheet);
      CardViewInjectors.injectCardListener(fragment, tracker);
    }

    /**
     * Called by both the app map's entry and the sheet's child entry, so it takes no sheet.
     */
    private void injectUnblockCard(UnblockCardFragment fragment) {
      UnblockCardAnalyticsImpl analytics = new UnblockCardAnalyticsImpl(trackerProvider.get());
      // The host comes from the fragment itself, so either host works as long as it is an
      // AppCompatActivity.
      fragment.presenter = new UnblockCardModule().createUnblockCardPresenter(fragment, analytics,
          new CardStatusFetcherUnflagged(cardNumberFetcher(), cardStatusRepository()),
          new SupportNavigatorImpl((AppCompatActivity) fragment.requireActivity()));
      // The fragment is both view and error view, as on the card details screen.
      fragment.cardNumberPresenter = cardNumberPresenter(fragment, fragment);
      fragment.tracker = analytics;
    }

    private void injectAvailableStores(AvailableStoresFragment fragment) {
      // The stores repository takes the fragment's activity as its context.
      fragment.presenter = new AvailableStoresPresenterImpl(fragment, new StoreSectionMapper(),
          new StoreGroupsProvider(new AvailableStoresRepository(fragment.requireActivity())));
      fragment.tracker = new StoreTrackerImpl(trackerProvider.get());
    }

    /**
     * The helpers from here on build new objects on every call.
     */
    private GetAccountDetails getAccountDetails() {
      return new GetAccountDetails(accountDetailsRepository());
    }

    /**
     * Inside ProfileInjectors this method shadows the outer method of the same name. It is built
     * the same way, from a status service on the authenticated client and the shared helper.
     */
    private AccountStatusRepository accountStatusRepository() {
      return new AccountStatusRepository(AccountStatusServiceFactory.provideAccountStatusService(
          new AccountStatusServiceModule(), authenticatedClientProvider.get()), accountStatusHelperProvider.get());
    }

    /**
     * Shared-preferences storage plus the shared status helper; both card status fetchers and the
     * card number presenter use it.
     */
    private CardNumberFetcher cardNumberFetcher() {
      return new CardNumberFetcher(new SharedPrefsCardNumberStorage(contextProvider.get()),
          accountStatusHelperProvider.get());
    }

    /**
     * A card status service on the authenticated client, with a new error mapper each time.
     */
    private NetworkCardStatusRepository cardStatusRepository() {
      return new NetworkCardStatusRepository(CardStatusServiceFactory.provideCardStatusService(
          new CardStatusApiFactory(), authenticatedClientProvider.get()), new NetworkErrorMapper());
    }

    private CardNumberPresenterImpl cardNumberPresenter(CardNumberView view, ErrorView2 errorView) {
      return new CardNumberPresenterImpl(view, new CardNumberProvider(cardNumberFetcher()),
          new ErrorPresenter(errorView));
    }
  }

  /** An injector that calls the given injection on each instance. */
  private static <T> Provider<AndroidInjector.Factory<?>> injector(java.util.function.Consumer<T> injection) {
    // AndroidInjector has one method, inject(T), so injection::accept serves as the injector;
    // create() ignores its argument.
    AndroidInjector.Factory<T> factory = instance -> injection::accept;
    // Returns the same factory object on every get(), unlike the map's other values, which make a
    // new factory each time.
    return () -> factory;
  }

  /**
   * The home activity's factory, which wires the most shared state of any screen.
   */
  private final class MainNavigationSubcomponentFactory
      implements MainNavigationSubcomponent.MainNavigationSubcomponentBuilder {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MainNavigationSubcomponent create(MainNavigationActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // One home tracker, shared by the bottom sheet controller and the activity's tracker slot.
        HomeTracker tracker = new AnalyticsHomeTracker(trackerProvider.get());
        // One NavigationHideController for the activity. It fills the activity presenter slot and
        // is passed to the promotion list presenter and the stamp card presenter.
        NavigationHideController refreshView = MainActivityPresenterFactory.newInstance(activity);
        // The home's fragments (sheet screens, dialogs) find their injectors in the same map.
        MainActivityMembersInjector.setInjector(activity, (DispatchingAndroidInjector) dispatchingAndroidInjector());
        MainActivityMembersInjector.setActivityNavigator(activity,
            new BottomSheetController(activity, tracker, new MainNavigationAnimator(activity)));
        MainActivityMembersInjector.setActivityPresenter(activity, refreshView);
        // Built over the single cart source and the single CartIdHolder, which it shares with the
        // lock classes passed to HomePresenter below.
        CartPricingObserver cartObserver = new CartPricingObserver(cartSourceProvider.get(),
            new AlcoholLockChecker(syncTimestampsProvider.get()));
        // cartUpdaterProvider returns the one CartUpdater the basket also gets. All three lock
        // classes receive the one CartIdHolder. The OptionValidator reads a page store built over
        // the activity.
        MainActivityMembersInjector.setMainViewModel(activity, new HomePresenter(activity,
            new ActivityHomeNavigator(activity), new SupportNavigatorImpl(activity), tracker, cartObserver,
            cartUpdaterProvider.get(),
            new AlcoholLockReleaser(syncTimestampsProvider.get()),
            new AlcoholLockObserver(cartSourceProvider.get(), syncTimestampsProvider.get()),
            new AlcoholLockStamper(syncTimestampsProvider.get()),
            new OptionValidator(new OptionResolver(new ExplanationPageStore(activity), new OptionCatalog())),
            featuresProvider(), loyaltyCardRegistrar(), nfcTokenEnsurer(),
            new GetAccountDetails(accountDetailsRepository())));
        // Used only by the below-limit check; offersPromotionTrigger() builds a separate store
        // over the same context.
        SharedPreferencesOfferDateStore offerDates = new SharedPreferencesOfferDateStore(contextProvider.get());
        // The promotion list view, its presenter and its adapter are built together. The adapter
        // gets the shared Picasso, and the presenter gets the hide controller from above.
        MainActivityMembersInjector.setPromotionListView(activity, new PromotionListView(activity,
            new PromotionListPresenter(new MainNavigationPromotionNavigator(activity),
                new PersonalOfferAnalytics(trackerProvider.get()),
                new OfferDetailsMapper(new ContextExpirationTextFormatter(activity)), offersPromotionTrigger(),
                refreshView, new OffersBelowLimitCheck(offerDates, DateChecker.INSTANCE)),
            new OfferListAdapter(picassoProvider.get())));
        // Opening a personalised offer goes through this activity.
        MainActivityMembersInjector.setDeepLinkHandler(activity,
            new OfferCallbackAdapter(new PersonalisedOfferFragmentOpener(activity)));
        // Stamp cards run from the presenter through StampCardsService and the repository to the
        // stamp card service on the authenticated client.
        MainActivityMembersInjector.setSessionManager(activity, new StampCardPresenter(
            new StampCardsService(new StampCardRepository(StampCardServiceProvider.provideStampCardService(
                new StampCardServiceFactory(), authenticatedClientProvider.get()))),
            new StampCardMapper(), activity, refreshView));
        // The same home tracker, placed in the activity's own tracker slot.
        MainActivityMembersInjector.setTracker(activity, tracker);
      };
    }
  }

  private final class LoyaltyCardSubcomponentFactory implements LoyaltyCardSubcomponent.Builder {
    @Override
    public LoyaltyCardSubcomponent create(LoyaltyCardFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // The fragment gets a fresh dispatcher over the app map, so its children resolve against
        // the app-level entries.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
        // The fragment is both the view and the error view.
        LoyaltyCardMembersInjector.setSessionViewModel(fragment,
            new CardNumberPresenterImpl(fragment, cardNumberProvider(), new ErrorPresenter(fragment)));
      };
    }
  }

  private final class PersonalisedOfferFragmentInjectorFactory
      implements AndroidInjector.Factory<PersonalisedOfferFragment> {
    @Override
    public AndroidInjector<PersonalisedOfferFragment> create(PersonalisedOfferFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // The same Picasso home's offer list adapter uses.
        PersonalisedOfferInjectors.injectPicasso(fragment, picassoProvider.get());
        // The cast needs a MainNavigationActivity host. offerRepository() is called twice, so the
        // status updater and the use case hold separate repositories.
        PersonalisedOfferInjectors.injectImageLoader(fragment, new OfferDetailsPresenter2(fragment,
            new OfferNavigator((MainNavigationActivity) fragment.requireActivity()), fragment,
            new OfferAnalyticsTracker(trackerProvider.get()), new OfferStatusUpdater(offerRepository()),
            new OfferDetailsMapper(new ContextExpirationTextFormatter(fragment.requireContext())),
            new PersonalOfferUseCase(offerRepository()), new ErrorPresenter(fragment)));
      };
    }
  }

  private final class NfcEmulationServiceInjectorFactoryImpl implements NfcEmulationServiceInjectorFactory.Builder {
    @Override
    public AndroidInjector<NfcEmulationService> create(NfcEmulationService instance) {
      Preconditions.checkNotNull(instance);
      // The presenter gets a token reader over the one token store and a cart-side object built
      // here from the cart source, not the instance cartUpdaterProvider holds.
      return service -> NfcEmulationServiceInjection.injectNfcEmulationService(service, new EmulationPresenter(
          service, new ServiceLauncher(service), new NfcTokenReader(nfcTokenStoreProvider.get()),
          AccountStatusPresenterFactory.newInstance(NetworkDelegateFactory.newInstance(cartSourceProvider.get()))));
    }
  }

  private final class BuildInfoActivitySubcomponentFactory implements BuildInfoActivitySubcomponent.Builder {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BuildInfoActivitySubcomponent create(BuildInfoActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        // A second fresh dispatcher, for the activity's fragment field, besides the one
        // injectActivityBase() sets.
        BuildInfoActivityMembersInjector.injectFragmentInjector(activity,
            (DispatchingAndroidInjector) dispatchingAndroidInjector());
        // The lambdas act as Providers: a completion store is built on each get(), and the
        // activity fills two parameters. The singleton trackerProvider is passed as it is. get()
        // is called at once, so the handler exists as soon as injection ends.
        BuildInfoActivityMembersInjector.injectMenuHandler(activity, BuildInfoMenuHandlerFactory.create(
            () -> new OnboardingCompletionStore(activity), () -> activity, () -> activity,
            ToolsFactory::newInstance, trackerProvider).get());
      };
    }
  }

  private final class FragmentSubcomponentFactory implements FragmentSubcomponent.Builder {
    @Override
    public FragmentSubcomponent create(TokenDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // Reader and saver wrap the same NFC token store that the emulation service's reader
        // wraps.
        FragmentMembersInjector.injectAnalytics(fragment, new NfcTokenReader(nfcTokenStoreProvider.get()));
        FragmentMembersInjector.injectSession(fragment, new NfcTokenSaver(nfcTokenStoreProvider.get()));
      };
    }
  }

  // The shop: the basket, the alcohol warning, the order history with its details, and the
  // widget's service. Home and the basket share the cart source, the lock stamps and one poller,
  // which home stops when it stops.
  private final Provider<CartUpdater> cartUpdaterProvider = DoubleCheck.provider(
      AccountStatusPresenterFactory.create(NetworkDelegateFactory.create(() -> cartSourceProvider.get())));

  /**
   * Adds four entries; each value builds a new factory on every get().
   */
  private void putShopInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    factories.put(CartFragment.class, () -> new CartSubcomponentFactory());
    factories.put(AlcoholWarningFragment.class, () -> new ScreenSubcomponentFactory());
    factories.put(TransactionHistoryFragment.class, () -> new HostFragmentSubcomponentFactory());
    factories.put(TransactionsWidgetService.class, () -> new TransactionsWidgetSubcomponentFactory());
  }

  /**
   * A new carts service on every call; the cart source in initialize() was built from its own.
   */
  private nl.ah.togo.data.network.support.CartsService cartsService() {
    return CartsServiceFactory.provideCartsService(appModule, authenticatedClientProvider.get());
  }

  /**
   * New on every call, so the widget service and each history list hold separate repositories.
   */
  private TransactionRepository transactionRepository() {
    return new TransactionRepository(new CartsRepository(cartsService()));
  }

  /**
   * Built the same way as the ProfileInjectors and OnboardingInjectors copies; only the basket
   * uses this outer one.
   */
  private AccountStatusRepository accountStatusRepository() {
    return new AccountStatusRepository(AccountStatusServiceFactory.provideAccountStatusService(
        new AccountStatusServiceModule(), authenticatedClientProvider.get()),
        accountStatusHelperProvider.get());
  }

  private final class CartSubcomponentFactory implements CartSubcomponent.Builder {
    @Override
    public AndroidInjector<CartFragment> create(CartFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // The basket gets its own dispatcher over the app map.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
        // Throws ClassCastException unless the host is an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
        BasketScreenTracker tracker = new BasketScreenTracker(trackerProvider.get());
        // A new CartPricingObserver, but over the same cart source and CartIdHolder home uses, and
        // the same CartUpdater. The tracker is shared with the controller slot.
        CartViewMembersInjector.setPresenter(fragment, new CartPresenter(fragment, tracker,
            new ResourceStampPrefixProvider(activity), new ActivityHomeNavigator(activity),
            new SupportNavigatorImpl(activity), new CartPricingObserver(
                cartSourceProvider.get(), new AlcoholLockChecker(syncTimestampsProvider.get())),
            cartUpdaterProvider.get(), new AccountStatusSource(accountStatusRepository())));
        CartViewMembersInjector.setController(fragment, tracker);
      };
    }
  }

  private final class ScreenSubcomponentFactory implements ScreenSubcomponent.Builder {
    @Override
    public AndroidInjector<AlcoholWarningFragment> create(AlcoholWarningFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        // This dialog fragment's injector field is filled like the other fragments', from a fresh
        // dispatcher over the app map.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
        // The card number chain is built inline here, in the same way cardNumberProvider() builds
        // it.
        ScreenMembersInjector.setSessionViewModel(fragment, new CardNumberPresenterImpl(fragment,
            new CardNumberProvider(new CardNumberFetcher(
                new SharedPrefsCardNumberStorage(contextProvider.get()), accountStatusHelperProvider.get())),
            new ErrorPresenter(fragment)));
        // The alcohol tracker goes into the screen presenter slot.
        ScreenMembersInjector.setScreenPresenter(fragment, new AlcoholTracker(trackerProvider.get()));
      };
    }
  }

  /** The history host; its list and details are its children and get their injectors from it. */
  private final class HostFragmentSubcomponentFactory
      implements HostFragmentSubcomponent.HostFragmentSubcomponentBuilder {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AndroidInjector<TransactionHistoryFragment> create(TransactionHistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      // Runs once per host injection and builds that host's child map, so every child closes over
      // this host, its activity and its presenter.
      return host -> {
        AppCompatActivity activity = (AppCompatActivity) host.requireActivity();
        // One order history tracker for the host's presenter and its view model factory slot.
        OrderHistoryAnalyticsTracker tracker = ContextFactory.provide(trackerProvider.get());
        // This presenter serves as the host's navigator and as each list's click listener, so
        // clicks in the list reach the host's presenter.
        TransactionHistoryPresenterImpl presenter = HostFragmentFactory.newInstance(host,
            new SupportNavigatorImpl(activity), tracker);
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> children = new HashMap<>();
        // The list's presenter is a different class with the same simple name, from the
        // transactionhistory package, and it gets its own transaction repository.
        children.put(TransactionListFragment.class, () ->
            (nl.ah.togo.presentation.transactions.history.di.HostFragmentSubcomponent.HostFragmentSubcomponentBuilder)
            list -> fragment -> {
              HostFragmentInjectors.injectPresenter(fragment,
                  new nl.ah.togo.presentation.transactionhistory.TransactionHistoryPresenterImpl(fragment,
                      new OrderHistoryAnalyticsImpl(trackerProvider.get()), transactionRepository(),
                      new SupportNavigatorImpl(activity), activity, new TransactionViewModelMapper(activity)));
              HostFragmentInjectors.injectTransactionClickListener(fragment, presenter);
              // The host fills the list's screen callbacks.
              HostFragmentInjectors.injectScreenCallbacks(fragment, host);
            });
        children.put(TransactionDetailsFragment.class, () ->
            (HistoryDetailsSubcomponent.HistoryDetailsSubcomponentBuilder) details -> fragment -> {
              // The share action gets a new image cache over the host's activity for each details
              // injection.
              TransactionDetailsMembersInjector.setModel(fragment, new TransactionDetailsPresenter(fragment,
                  new TransactionDetailsAnalytics(trackerProvider.get()),
                  new ShareTransactionAction(activity, fragment, new ShareImageCache(activity))));
              // The host fills the details' presenter slot.
              TransactionDetailsMembersInjector.setPresenter(fragment, host);
            });
        // Holds only the list and details entries; any other child of the host finds no factory
        // here.
        DispatchingAndroidInjector childInjector = DispatchingAndroidInjector_Factory.newInstance(children,
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        // The same child dispatcher is set as the DaggerFragment injector and again through
        // FragmentInjectors.
        DaggerFragment_MembersInjector.injectAndroidInjector(host, childInjector);
        FragmentInjectors.injectAndroidInjector(host, childInjector);
        FragmentInjectors.injectNavigator(host, presenter);
        FragmentInjectors.injectViewModelFactory(host, tracker);
      };
    }
  }

  private final class TransactionsWidgetSubcomponentFactory implements TransactionsWidgetSubcomponent.Builder {
    @Override
    public AndroidInjector<TransactionsWidgetService> create(TransactionsWidgetService instance) {
      Preconditions.checkNotNull(instance);
      // A new TransactionRepository for each injected service.
      return service -> TransactionsWidgetMembersInjector.setRepository(service, transactionRepository());
    }
  }

  // Onboarding (tap landing, explanation, the onboarding host and its steps, scanner, no card,
  // change phone, the SMS receiver, good to go). The host's injector is the parent of its step
  // fragments' injectors: one BankSelection per host; one SmsRepository for the app, so that the
  // receiver's code reaches the step that waits for it.
  private final OnboardingInjectors onboardingInjectors = new OnboardingInjectors();

  /**
   * Holds the onboarding state shared across activities, the SMS repository provider. Every
   * onboarding factory in injectorFactories() is created through the one instance of this class.
   */
  private final class OnboardingInjectors {
    /**
     * Built at most once, on first get(). This field is set when the component object is created,
     * before initialize(), but the lambda defers its reads until the context, client and tracker
     * providers are assigned. The SMS step, the change phone screen and the SMS receiver all
     * receive this instance.
     */
    private final Provider<nl.ah.togo.di.onboarding.sms.network.SmsRepository> smsRepositoryProvider =
        DoubleCheck.provider(() -> nl.ah.togo.di.onboarding.sms.network.SmsSessionFactory.provideSmsSession(
            contextProvider.get(),
            nl.ah.togo.di.onboarding.sms.network.SmsVerificationServiceFactory.provideSmsVerificationService(
                new nl.ah.togo.di.onboarding.sms.network.SmsServiceFactory(), authenticatedClientProvider.get()),
            nl.ah.togo.di.onboarding.sms.network.SmsHelperFactory.provideSmsHelper(trackerProvider.get())));

    /**
     * The same construction as the outer and ProfileInjectors copies; only the tap landing screen
     * uses it.
     */
    private AccountStatusRepository accountStatus() {
      return new AccountStatusRepository(AccountStatusServiceFactory.provideAccountStatusService(
          new AccountStatusServiceModule(), authenticatedClientProvider.get()), accountStatusHelperProvider.get());
    }

    /**
     * A new registration use case per call: a card repository on the update service and a details
     * repository, plus a token ensurer and a loyalty card registrar. The manual step and the
     * confirmation step each call it.
     */
    private nl.ah.togo.domain.card.tap.TapRegistrationUseCase tapRegistration() {
      return new nl.ah.togo.domain.card.tap.TapRegistrationUseCase(new nl.ah.togo.onboarding.card.CardRepository(
          AccountUpdateServiceFactory.provideAccountUpdateService(serviceFactory, authenticatedClientProvider.get()),
          accountDetailsRepository(), new nl.ah.togo.onboarding.card.CardErrorHandler(trackerProvider.get())),
          nfcTokenEnsurer(), loyaltyCardRegistrar());
    }

    /**
     * A new IBAN service per call, so the bank step and the bank list each build their own.
     */
    private nl.ah.togo.data.onboarding.ibanverifcation.IbanVerificationService ibanService() {
      return nl.ah.togo.c.iban.IbanVerificationServiceFactory.provideIbanVerificationService(
          new nl.ah.togo.c.iban.IbanServiceFactory(), authenticatedClientProvider.get());
    }

    final class TapLandingFactory implements AndroidInjector.Factory<TapLandingActivity> {
      @Override
      public AndroidInjector<TapLandingActivity> create(TapLandingActivity instance) {
        return activity -> {
          injectActivityBase(activity);
          // Onboarding status runs from the account status source to a status presenter that uses
          // the activity as its view; the tap landing presenter wraps that.
          activity.presenter = new nl.ah.togo.presentation.taplanding.TapLandingPresenterImpl(
              new nl.ah.togo.presentation.onboarding.status.OnboardingStatusPresenter(
                  new nl.ah.togo.onboarding.OnboardingStatusSource(accountStatus()),
                  new nl.ah.togo.presentation.onboarding.status.OnboardingNavigatorImpl(activity), activity));
          activity.tracker = new nl.ah.togo.presentation.taplanding.TapLandingTrackerImpl(trackerProvider.get());
        };
      }
    }

    final class ExplanationFactory
        implements nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationInjectorFactory.Builder {
      @Override
      public AndroidInjector<OnboardingExplanationActivity> create(OnboardingExplanationActivity instance) {
        return activity -> {
          injectActivityBase(activity);
          // The explanation presenter navigates through this activity, and the tracker goes into
          // the view model slot.
          nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationInjection.injectExplanationPresenter(
              activity, new nl.ah.togo.presentation.onboarding.explanation.ExplanationPresenterImpl(
                  new nl.ah.togo.presentation.onboarding.explanation.OnboardingNavigatorImpl(activity),
                  new SupportNavigatorImpl(activity)));
          nl.ah.togo.presentation.onboarding.explanation.OnboardingExplanationInjection.injectExplanationViewModel(
              activity, new nl.ah.togo.presentation.onboarding.explanation.ExplanationTrackerImpl(trackerProvider.get()));
        };
      }
    }

    final class OnboardingFactory implements nl.ah.togo.presentation.onboardingflow.di.OnboardingActivitySubcomponent.Builder {
      @Override
      public AndroidInjector<OnboardingActivity> create(OnboardingActivity instance) {
        return activity -> {
          // A new OnboardingSteps, and with it a new BankSelection, for each injected activity.
          OnboardingSteps steps = new OnboardingSteps(activity);
          // Starts from every app-level entry, so the activity can still inject fragments keyed in
          // the app map, then adds the seven step fragments.
          Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>(injectorFactories());
          steps.addTo(factories);
          DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector =
              DispatchingAndroidInjector_Factory.newInstance(factories,
                  Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
          // Takes the place of injectActivityBase(). The activity's own injector must be this
          // extended dispatcher, or its step fragments would find no factory.
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, (DispatchingAndroidInjector) fragmentInjector);
          // The same dispatcher also fills the activity's fragment injector field.
          nl.ah.togo.presentation.onboarding.view.OnboardingActivityInjection.injectFragmentInjector(activity, fragmentInjector);
          // One onboarding tracker, built with the activity, for the presenter slot and the
          // secondary presenter.
          nl.ah.togo.presentation.onboarding.OnboardingTrackerImpl tracker =
              new nl.ah.togo.presentation.onboarding.OnboardingTrackerImpl(trackerProvider.get(), activity);
          nl.ah.togo.presentation.onboarding.view.OnboardingActivityInjection.injectOnboardingViewModel(activity,
              new nl.ah.togo.presentation.onboarding.view.OnboardingAnimator(activity));
          nl.ah.togo.presentation.onboarding.view.OnboardingActivityInjection.injectOnboardingPresenter(activity, tracker);
          nl.ah.togo.presentation.onboarding.view.OnboardingActivityInjection.injectOnboardingSecondaryPresenter(activity,
              new nl.ah.togo.presentation.onboarding.OnboardingPresenter(activity, tracker,
                  new nl.ah.togo.presentation.onboarding.GoodToGoNavigatorImpl(activity), new SupportNavigatorImpl(activity)));
        };
      }
    }

    /** The step fragments' injectors, children of one host's; they share its BankSelection. */
    final class OnboardingSteps {
      private final OnboardingActivity activity;
      /**
       * Created with OnboardingSteps, so there is one per onboarding activity; bankStep and
       * bankSheet pass this same object to their presenters.
       */
      private final nl.ah.togo.presentation.bankselect.BankSelection bankSelection =
          nl.ah.togo.presentation.bankselect.AccountFlowStepFactory.newInstance();

      OnboardingSteps(OnboardingActivity activity) {
        this.activity = activity;
      }

      /**
       * A new LoadingDelegate over the host activity on every call.
       */
      private nl.ah.togo.presentation.onboarding.view.LoadingDelegate loading() {
        return new nl.ah.togo.presentation.onboarding.view.LoadingDelegate(activity);
      }

      /**
       * Each value returns a method reference cast to the step's builder type, so the builder's
       * create(instance) runs the matching step method and returns that step's injector.
       */
      void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
        factories.put(nl.ah.togo.presentation.injection.activity.CardOnboardingFragment.class,
            () -> (nl.ah.togo.presentation.onboardingflow.activity.di.ActivitySubcomponent.Builder) this::cardStep);
        factories.put(nl.ah.togo.presentation.onboarding.form.UpdateUserInfoFormFragment.class,
            () -> (nl.ah.togo.presentation.r.m.address.AddressModuleSubcomponent.Builder) this::formStep);
        factories.put(nl.ah.togo.presentation.onboarding.card.manual.view.ManualCardFragment.class,
            () -> (nl.ah.togo.presentation.onboardingflow.activity.manualcard.di.ManualCardSubcomponent.Builder) this::manualStep);
        factories.put(nl.ah.togo.presentation.cardregistration.view.CardConfirmationFragment.class,
            () -> (nl.ah.togo.presentation.onboardingflow.activity.cardregistration.di.CardConfirmationSubcomponent.Builder) this::confirmationStep);
        factories.put(nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationFragment.class,
            () -> (nl.ah.togo.presentation.onboarding.sms.verification.injection.SmsVerificationInjectorFactory.Builder) this::smsStep);
        factories.put(nl.ah.togo.presentation.onboarding.bank.OnboardingBankFragment.class,
            () -> (nl.ah.togo.presentation.onboarding.iban.di.AccountFlowSubcomponent.AccountFlowSubcomponentBuilder) this::bankStep);
        factories.put(nl.ah.togo.presentation.bankselect.BankSelectFragment.class,
            () -> (nl.ah.togo.presentation.onboarding.iban.bankselect.di.AccountFlowStepSubcomponent.AccountFlowStepSubcomponentBuilder) this::bankSheet);
      }

      private nl.ah.togo.presentation.onboardingflow.activity.di.ActivitySubcomponent cardStep(
          nl.ah.togo.presentation.injection.activity.CardOnboardingFragment instance) {
        return fragment -> {
          nl.ah.togo.presentation.injection.activity.CardTrackerImpl tracker =
              new nl.ah.togo.presentation.injection.activity.CardTrackerImpl(trackerProvider.get());
          // The host activity fills the card step's delegate slot.
          nl.ah.togo.presentation.injection.activity.ActivityFieldInjector.injectDelegate(fragment, activity);
          // The card presenter navigates through the host, and its tracker also fills the view
          // model factory slot.
          nl.ah.togo.presentation.injection.activity.ActivityFieldInjector.injectNavigator(fragment,
              new nl.ah.togo.presentation.injection.activity.CardPresenterImpl(fragment, tracker,
                  new nl.ah.togo.presentation.injection.activity.CardNavigatorImpl(activity)));
          nl.ah.togo.presentation.injection.activity.ActivityFieldInjector.injectViewModelFactory(fragment, tracker);
        };
      }

      private nl.ah.togo.presentation.r.m.address.AddressModuleSubcomponent formStep(
          nl.ah.togo.presentation.onboarding.form.UpdateUserInfoFormFragment instance) {
        return fragment -> {
          // One tracker and one set of error messages feed the form tracker, the creation error
          // handler and the validator.
          Tracker tracker = trackerProvider.get();
          FormErrorMessages errorMessages = new ResourceFormErrors(contextProvider.get());
          nl.ah.togo.presentation.onboarding.profile.ProfileCheckFormTracker formTracker =
              new nl.ah.togo.presentation.onboarding.profile.ProfileCheckFormTracker(tracker, new ServerErrorReporter(tracker));
          // One details repository serves both reading the account details and updating the phone
          // number.
          AccountDetailsRepositoryImpl details = accountDetailsRepository();
          nl.ah.togo.presentation.onboarding.form.UserInfoFormInjector.injectPresenter(fragment, formTracker);
          nl.ah.togo.presentation.onboarding.form.UserInfoFormInjector.injectNavigator(fragment,
              new ActivityLegalLinkNavigator(activity));
          // The address completion runs through an address repository on an address service over
          // the authenticated client.
          nl.ah.togo.presentation.onboarding.form.UserInfoFormInjector.injectHelper(fragment,
              new nl.ah.togo.presentation.r.m.account.AddressCompletionPresenter(fragment,
                  new nl.ah.togo.domain.card.CardRegistrationUseCase(new nl.ah.togo.di.onboarding.sms.AddressRepositoryImpl(
                      nl.ah.togo.presentation.r.m.address.AddressServiceProvider.provideAddressService(
                          new nl.ah.togo.presentation.r.m.address.AddressServiceFactory(),
                          authenticatedClientProvider.get())))));
          // The form presenter takes the fragment in two parameters, and the host activity also
          // goes to UpdatePhoneNumber.
          nl.ah.togo.presentation.onboarding.form.UserInfoFormInjector.injectFactory(fragment,
              new nl.ah.togo.presentation.r.m.account.AccountDetailsPresenter(fragment, fragment, loading(),
                  new AccountCreationErrorHandler(fragment, errorMessages, fragment, formTracker,
                      new nl.ah.togo.presentation.onboarding.profile.ProfileCheckErrorMapper(fragment, errorMessages)),
                  formTracker,
                  new nl.ah.togo.presentation.onboarding.profile.ProfileFormValidator(fragment, errorMessages,
                      new ProfileFieldErrorReporter(tracker)),
                  new nl.ah.togo.presentation.userinfoform.BirthDateParser(),
                  new nl.ah.togo.d.account.GetAccountDetails(details),
                  new nl.ah.togo.d.account.UpdatePhoneNumber(details, activity, new nl.ah.togo.d.account.PhoneNumberFormatter())));
        };
      }

      private nl.ah.togo.presentation.onboardingflow.activity.manualcard.di.ManualCardSubcomponent manualStep(
          nl.ah.togo.presentation.onboarding.card.manual.view.ManualCardFragment instance) {
        return fragment -> {
          // The same tracker fills the presenter and the view model slot.
          nl.ah.togo.presentation.onboarding.activity.manual.ManualCardEntryTracker tracker =
              new nl.ah.togo.presentation.onboarding.activity.manual.ManualCardEntryTracker(trackerProvider.get());
          // The manual step registers through tapRegistration() and routes through the host
          // activity.
          nl.ah.togo.presentation.onboarding.card.manual.view.CardManualViewInjection.injectCardManualPresenter(fragment,
              new nl.ah.togo.presentation.onboarding.activity.manual.CardRegistrationPresenterImpl(fragment,
                  new nl.ah.togo.presentation.onboarding.card.manual.view.ManualCardMessageView(activity), loading(), tracker,
                  new nl.ah.togo.presentation.onboarding.activity.manual.ActivityCardRegistrationRouter(activity),
                  tapRegistration()));
          nl.ah.togo.presentation.onboarding.card.manual.view.CardManualViewInjection.injectCardManualViewModel(fragment, tracker);
        };
      }

      private nl.ah.togo.presentation.onboardingflow.activity.cardregistration.di.CardConfirmationSubcomponent confirmationStep(
          nl.ah.togo.presentation.cardregistration.view.CardConfirmationFragment instance) {
        // The host activity fills the message view and the navigator and is the presenter's last
        // argument. Registration runs through tapRegistration().
        return fragment -> nl.ah.togo.presentation.cardregistration.view.ViewInjector.injectPresenter(fragment,
            new nl.ah.togo.presentation.cardregistration.CardConfirmationPresenterImpl(fragment,
                new nl.ah.togo.presentation.cardregistration.view.CardMessageViewImpl(activity), loading(),
                new nl.ah.togo.presentation.cardregistration.CardScanTrackerImpl(trackerProvider.get()),
                new nl.ah.togo.presentation.cardregistration.ActivityOnboardingNavigator(activity),
                tapRegistration(), activity));
      }

      private nl.ah.togo.presentation.onboarding.sms.verification.injection.SmsVerificationInjectorFactory smsStep(
          nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationFragment instance) {
        return fragment -> {
          nl.ah.togo.presentation.onboarding.sms.verification.SmsTrackerImpl tracker =
              new nl.ah.togo.presentation.onboarding.sms.verification.SmsTrackerImpl(trackerProvider.get());
          // The app's single SMS repository, the same one the SMS receiver's injector hands over.
          nl.ah.togo.di.onboarding.sms.network.SmsRepository sms = smsRepositoryProvider.get();
          // One details repository shared by the details reader, the phone linker and the phone
          // sync.
          AccountDetailsRepositoryImpl details = accountDetailsRepository();
          // The SMS repository feeds four domain classes here: the phone linker, the phone sync,
          // the registration checker and the card number fetcher.
          nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationInjection.injectSmsVerificationPresenter(fragment,
              new nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationPresenterImpl(fragment,
                  new nl.ah.togo.presentation.onboarding.sms.verification.OnboardingSmsResultView(activity), fragment, tracker,
                  new nl.ah.togo.d.account.GetAccountDetails(details),
                  new nl.ah.togo.domain.card.phone.AccountPhoneLinker(sms, details),
                  new nl.ah.togo.domain.card.phone.AccountPhoneSync(sms, details),
                  new nl.ah.togo.domain.card.phone.CardRegistrationChecker(sms),
                  new nl.ah.togo.domain.card.phone.CardNumberFetcher(sms)));
          nl.ah.togo.presentation.onboarding.sms.verification.SmsVerificationInjection.injectSmsVerificationViewModel(fragment, tracker);
        };
      }

      private nl.ah.togo.presentation.onboarding.iban.di.AccountFlowSubcomponent bankStep(
          nl.ah.togo.presentation.onboarding.bank.OnboardingBankFragment instance) {
        return fragment -> {
          nl.ah.togo.presentation.onboarding.iban.OnboardingAnalyticsImpl analytics =
              new nl.ah.togo.presentation.onboarding.iban.OnboardingAnalyticsImpl(trackerProvider.get());
          // One IBAN verification repository behind both the bank name lookup and the connection
          // observer.
          nl.ah.togo.data.onboarding.ibanverifcation.IbanVerificationRepositoryImpl banks =
              new nl.ah.togo.data.onboarding.ibanverifcation.IbanVerificationRepositoryImpl(ibanService(),
                  new nl.ah.togo.data.onboarding.ibanverifcation.OnboardingBankStatusTracker(trackerProvider.get()),
                  accountStatusHelperProvider.get());
          // The presenter gets the shared BankSelection, the host activity as a parameter, and a
          // loyalty card registrar.
          nl.ah.togo.presentation.onboarding.bank.AccountFlowViewInjectors.injectAccountFlowNavigator(fragment,
              new nl.ah.togo.presentation.onboarding.iban.IbanVerificationPresenterImpl(fragment,
                  new nl.ah.togo.presentation.onboarding.bank.BankVerificationView(activity), analytics,
                  new nl.ah.togo.presentation.onboarding.iban.HelpNavigatorImpl(activity), activity, bankSelection,
                  new nl.ah.togo.domain.card.bank.BankNameLookup(banks),
                  new nl.ah.togo.domain.card.bank.BankConnectionObserver(banks), loyaltyCardRegistrar()));
          // The same analytics object fills the presenter slot.
          nl.ah.togo.presentation.onboarding.bank.AccountFlowViewInjectors.injectAccountFlowPresenter(fragment, analytics);
        };
      }

      private nl.ah.togo.presentation.onboarding.iban.bankselect.di.AccountFlowStepSubcomponent bankSheet(
          nl.ah.togo.presentation.bankselect.BankSelectFragment instance) {
        // The bank list's presenter receives the same BankSelection as the bank step; its bank
        // list comes from a new IBAN service.
        return fragment -> nl.ah.togo.presentation.bankselect.AccountFlowStepInjectors.injectFlowRouter(fragment,
            new nl.ah.togo.presentation.bankselect.BankSelectPresenterImpl(fragment, new SupportNavigatorImpl(activity),
                activity, bankSelection, new nl.ah.togo.domain.card.bank.BankListUseCase(
                    new nl.ah.togo.data.onboarding.ibanverifcation.BankRepositoryImpl(ibanService()))));
      }
    }

    final class ScanningFactory
        implements nl.ah.togo.presentation.onboardingflow.activity.scanning.di.ScanningActivitySubcomponent.Builder {
      @Override
      public AndroidInjector<ScanningActivity> create(ScanningActivity instance) {
        return activity -> {
          injectActivityBase(activity);
          nl.ah.togo.presentation.onboarding.activity.scan.CardScanTrackerImpl tracker =
              new nl.ah.togo.presentation.onboarding.activity.scan.CardScanTrackerImpl(trackerProvider.get());
          // The scan presenter routes results through the activity, and the same tracker fills the
          // view model slot.
          nl.ah.togo.presentation.onboarding.card.scanning.view.ScanningViewInjection.injectScanningPresenter(activity,
              new nl.ah.togo.presentation.onboarding.activity.scan.CardScanPresenterImpl(activity, tracker,
                  new nl.ah.togo.presentation.onboarding.activity.scan.CardScanResultNavigator(activity)));
          nl.ah.togo.presentation.onboarding.card.scanning.view.ScanningViewInjection.injectScanningViewModel(activity, tracker);
        };
      }
    }

    final class NoCardFactory implements nl.ah.togo.presentation.onboardingflow.support.di.NoCardActivitySubcomponent.Builder {
      @Override
      public AndroidInjector<NoCardActivity> create(NoCardActivity instance) {
        return activity -> {
          injectActivityBase(activity);
          // The no-card screen's support navigation wraps a navigator over the activity.
          nl.ah.togo.presentation.onboarding.nocard.view.NoCardInjection.injectNoCardPresenter(activity,
              new nl.ah.togo.presentation.onboarding.support.SupportNavigationImpl(new SupportNavigatorImpl(activity)));
          nl.ah.togo.presentation.onboarding.nocard.view.NoCardInjection.injectNoCardViewModel(activity,
              new nl.ah.togo.presentation.onboarding.support.AnalyticsActionImpl(trackerProvider.get()));
        };
      }
    }

    final class ChangePhoneFactory
        implements nl.ah.togo.presentation.onboarding.sms.changephone.injection.ChangePhoneInjectorFactory.Builder {
      @Override
      public AndroidInjector<ChangePhoneActivity> create(ChangePhoneActivity instance) {
        return activity -> {
          injectActivityBase(activity);
          nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneTrackerImpl tracker =
              new nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneTrackerImpl(trackerProvider.get());
          // PhoneNumberLinker uses the shared SMS repository and a fresh details repository.
          nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneInjection.injectChangePhonePresenter(activity,
              new nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhonePresenterImpl(activity, activity, tracker,
                  new nl.ah.togo.domain.card.phone.PhoneNumberLinker(smsRepositoryProvider.get(), accountDetailsRepository())));
          nl.ah.togo.presentation.onboarding.sms.changephone.ChangePhoneInjection.injectChangePhoneViewModel(activity, tracker);
        };
      }
    }

    final class SmsReceiverFactory implements
        nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.injection.SmsBroadcastReceiverInjectorFactory.Builder {
      @Override
      public AndroidInjector<SmsBroadcastReceiver> create(SmsBroadcastReceiver instance) {
        // The receiver gets the same SMS repository the SMS step uses.
        return receiver -> nl.ah.togo.presentation.onboarding.sms.broadcastreceiver.SmsBroadcastReceiverInjection
            .injectSmsReceiverHelper(receiver, smsRepositoryProvider.get());
      }
    }

    final class GoodToGoFactory implements nl.ah.togo.presentation.goodtogo.di.GoodToGoSubcomponent.Builder {
      @Override
      public AndroidInjector<GoodToGoActivity> create(GoodToGoActivity instance) {
        return activity -> {
          injectActivityBase(activity);
          // The presenter takes only the activity, and the tracker goes into the navigator slot.
          nl.ah.togo.presentation.goodtogo.GoodToGoMembersInjector.setPresenter(activity,
              new nl.ah.togo.presentation.goodtogo.GoodToGoPresenterImpl(activity));
          nl.ah.togo.presentation.goodtogo.GoodToGoMembersInjector.setNavigator(activity,
              new nl.ah.togo.presentation.goodtogo.GoodToGoTrackerImpl(trackerProvider.get()));
        };
      }
    }
  }
}

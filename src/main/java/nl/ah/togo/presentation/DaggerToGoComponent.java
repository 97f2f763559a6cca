package nl.ah.togo.presentation;

import android.app.Application;
import android.content.Context;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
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
import nl.ah.togo.account.details.AccountHelperFactory;
import nl.ah.togo.account.details.OnboardingErrorTracker;
import nl.ah.togo.account.factory.AccountAuthorizationServiceFactory;
import nl.ah.togo.account.factory.AccountRegistrationServiceFactory;
import nl.ah.togo.account.factory.AccountServiceFactory;
import nl.ah.togo.account.factory.AccountUpdateServiceFactory;
import nl.ah.togo.account.factory.ServiceFactory;
import nl.ah.togo.account.mapper.AccountErrorMapper;
import nl.ah.togo.account.mapper.AccountMapper;
import nl.ah.togo.account.repository.AccountErrorTracker;
import nl.ah.togo.account.repository.AccountRepositoryImpl;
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
import nl.ah.togo.core.loyaltycard.usecase.RegisterLoyaltyCard;
import nl.ah.togo.crashlog.ToolsFactory;
import nl.ah.togo.d.account.IsLoggedIn;
import nl.ah.togo.d.account.Login;
import nl.ah.togo.d.account.Logout;
import nl.ah.togo.d.account.Register;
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
import nl.ah.togo.loyalty.LoyaltyCardRegistrar;
import nl.ah.togo.presentation.account.login.view.LoginActivity;
import nl.ah.togo.presentation.account.login.view.LoginActivityMembersInjector;
import nl.ah.togo.presentation.auth.login.di.LoginSubcomponent;
import nl.ah.togo.presentation.buildinfo.BuildInfoDependenciesFactory;
import nl.ah.togo.presentation.error.ErrorPresenter;
import nl.ah.togo.presentation.history.homewidget.TransactionWidgetUpdater;
import nl.ah.togo.presentation.login.account.AnalyticsLoginTracker;
import nl.ah.togo.presentation.login.account.DefaultLoginPresenter;
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity;
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivityInjection;
import nl.ah.togo.presentation.onboarding.profile.ProfileFieldErrorReporter;
import nl.ah.togo.presentation.onboardingflow.welcome.di.WelcomeActivitySubcomponent;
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
import nl.ah.togo.presentation.support.SupportNavigatorImpl;
import nl.ah.togo.presentation.userinfoform.AccountCreationErrorHandler;
import nl.ah.togo.presentation.userinfoform.ActivityLegalLinkNavigator;
import nl.ah.togo.presentation.userinfoform.FormErrorMessages;
import nl.ah.togo.presentation.userinfoform.ResourceFormErrors;
import nl.ah.togo.presentation.userinfoform.ServerErrorReporter;
import nl.ah.togo.presentation.welcome.ActivityWelcomeNavigator;
import nl.ah.togo.presentation.welcome.AnalyticsWelcomeTracker;
import nl.ah.togo.presentation.welcome.WelcomePresenter;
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

/**
 * The app's object graph, written by hand in the form Dagger generates for ToGoComponent. It builds
 * each dependency from the factories and modules beside the classes, keeps one instance where the
 * app needs one (DoubleCheck), and hands each activity its injector through the map that
 * DaggerApplication dispatches from (ActivityModule lists them).
 */
public final class DaggerToGoComponent implements ToGoComponent {
  private final AppModule appModule;
  private final NetworkModule networkModule = new NetworkModule();
  private final ServiceFactory serviceFactory = new ServiceFactory();

  private Provider<ToGoApplication> seedInstanceProvider;
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  private Provider<ActivityCounter> activityCounterProvider;
  private Provider<Tracker> trackerProvider;
  private Provider<FirebaseRemoteConfig> remoteConfigProvider;
  private Provider<AuthTokenManager> tokenManagerProvider;
  private Provider<OkHttpClient.Builder> clientBuilderProvider;
  private Provider<OkHttpClient> authenticatedClientProvider;
  private Provider<OkHttpClient> tokenClientProvider;
  private Provider<OkHttpClient> clientProvider;
  private Provider<AccountDetailsCacheImpl> accountDetailsCacheProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<NfcTokenStore> nfcTokenStoreProvider;
  private Provider<AccountStatusHelper> accountStatusHelperProvider;
  private Provider<CartIdHolder> syncTimestampsProvider;
  private Provider<ShoppingCartRepository> cartSourceProvider;
  private Provider<Picasso> picassoProvider;

  private DaggerToGoComponent(AppModule appModule, ToGoApplication seedInstance) {
    this.appModule = appModule;
    initialize(seedInstance);
  }

  public static ToGoComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(ToGoApplication seedInstance) {
    this.seedInstanceProvider = InstanceFactory.create(seedInstance);
    this.contextProvider = ApplicationContextFactory.create(appModule, seedInstanceProvider);
    this.applicationProvider = ApplicationFactory.create(appModule, seedInstanceProvider);
    this.activityCounterProvider = DoubleCheck.provider(EngineFactory.getInstance());
    this.trackerProvider = DoubleCheck.provider(PluginProvider.create(new TrackerAccessor(),
        ContextBoundFactory.create(contextProvider)));
    this.remoteConfigProvider = DoubleCheck.provider(new RemoteConfigFactory(appModule));
    // The token manager is the lock the refresh runs under, so there is one.
    this.tokenManagerProvider = DoubleCheck.provider(AccountSessionFactory.create(
        AccountAuthorizationServiceFactory.create(serviceFactory,
            AccountSingletonFactory.getInstance(), AccountRemoteFactory.getInstance(),
            RetrofitBuilderProvider.create(networkModule, contextProvider)),
        (Provider) AccountStorageFactory.create(contextProvider),
        AccountCacheFactory.create(contextProvider, activityCounterProvider)));
    this.clientBuilderProvider = RetrofitBuilderProvider.create(networkModule, contextProvider);
    this.authenticatedClientProvider = DoubleCheck.provider(HttpClientProvider.create(networkModule,
        AccountClientFactory.getInstance(), AccountHolderFactory.create(tokenProvider()),
        AccountApiFactory.create(tokenProvider()), clientBuilderProvider));
    this.tokenClientProvider = DoubleCheck.provider(ApiClientProvider.create(networkModule,
        AccountSingletonFactory.getInstance(), AccountHolderFactory.create(tokenProvider()),
        AccountApiFactory.create(tokenProvider()), clientBuilderProvider));
    this.clientProvider = DoubleCheck.provider(RetrofitProvider.create(networkModule,
        AccountClientFactory.getInstance(), clientBuilderProvider));
    this.accountDetailsCacheProvider = DoubleCheck.provider(AccountHelperFactory.getInstance());
    this.accountManagerProvider = DoubleCheck.provider(this::accountRepository);
    this.nfcTokenStoreProvider = DoubleCheck.provider(() -> new DefaultNfcTokenStore(
        NfcTokenServiceFactory2.provideNfcTokenService(new NfcTokenServiceFactory(),
            tokenClientProvider.get()),
        contextProvider.get()));
    this.accountStatusHelperProvider = DoubleCheck.provider(AccountStatusHelperFactory.getInstance());
    // The cart's sync and observe share one subject, and the lock stamps one holder.
    this.syncTimestampsProvider = DoubleCheck.provider(CartSingletonFactory.getInstance());
    this.cartSourceProvider = DoubleCheck.provider(CartRepositoryFactory.create(
        CartsServiceFactory.create(appModule, authenticatedClientProvider)));
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(new ImageLoaderFactory(),
        contextProvider, clientProvider));
  }

  @SuppressWarnings("unchecked")
  private Provider<nl.ah.togo.c.a.token.TokenManager> tokenProvider() {
    return (Provider<nl.ah.togo.c.a.token.TokenManager>) (Provider<?>) tokenManagerProvider;
  }

  private AccountRepositoryImpl accountRepository() {
    AccountErrorMapper accountErrorMapper = new AccountErrorMapper(GsonFactory.provideGson(appModule));
    AccountMapper accountMapper = new AccountMapper();
    NetworkErrorMapper networkErrorMapper = new NetworkErrorMapper();
    AccountDetailsRepositoryImpl detailsRepository = accountDetailsRepository();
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

  private ConfigRepository configRepository() {
    return new RemoteConfigAppConfig(remoteConfigProvider.get());
  }

  private IsLoggedIn isLoggedIn() {
    return new IsLoggedIn(accountManagerProvider.get());
  }

  private FeaturesProvider featuresProvider() {
    return new FeaturesProvider(new RemoteFeaturesRepository(accountStatusHelperProvider.get(),
        new SharedPrefsFeaturesStore(contextProvider.get())));
  }

  private NfcTokenEnsurer nfcTokenEnsurer() {
    return new NfcTokenEnsurer(nfcTokenStoreProvider.get(), featuresProvider());
  }

  private LoyaltyCardRegistrar loyaltyCardRegistrar() {
    return new LoyaltyCardRegistrar(
        new AccountStatusRepository(AccountStatusServiceFactory.provideAccountStatusService(
            new AccountStatusServiceModule(), authenticatedClientProvider.get()),
            accountStatusHelperProvider.get()),
        new RegisterLoyaltyCard(AccountUpdateServiceFactory.provideAccountUpdateService(serviceFactory,
            authenticatedClientProvider.get())));
  }

  private Login login() {
    return new Login(accountManagerProvider.get(), nfcTokenEnsurer(), loyaltyCardRegistrar());
  }

  private AccountDetailsRepositoryImpl accountDetailsRepository() {
    return new AccountDetailsRepositoryImpl(
        AccountServiceFactory.provideAccountService(serviceFactory, authenticatedClientProvider.get()),
        AccountUpdateServiceFactory.provideAccountUpdateService(serviceFactory,
            authenticatedClientProvider.get()),
        accountDetailsCacheProvider.get(), new AccountMapper(), new NetworkErrorMapper(),
        new AccountErrorMapper(GsonFactory.provideGson(appModule)),
        new OnboardingErrorTracker(trackerProvider.get()));
  }

  private OfferRepositoryImpl offerRepository() {
    return new OfferRepositoryImpl(new OfferMapper(), PersonalisedServiceProvider.providePersonalisedService(
        new PersonalisedServiceFactory(), authenticatedClientProvider.get()), new NetworkErrorMapper());
  }

  private OffersPromotionTrigger offersPromotionTrigger() {
    return new OffersPromotionTrigger(offerRepository(),
        new SharedPreferencesOfferDateStore(contextProvider.get()), featuresProvider(), DateChecker.INSTANCE);
  }

  private CardNumberProvider cardNumberProvider() {
    return new CardNumberProvider(new CardNumberFetcher(new SharedPrefsCardNumberStorage(contextProvider.get()),
        accountStatusHelperProvider.get()));
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(SplashActivity.class, () -> new SplashActivitySubcomponentFactory());
    factories.put(WelcomeActivity.class, () -> new WelcomeActivitySubcomponentFactory());
    factories.put(LoginActivity.class, () -> new LoginSubcomponentFactory());
    factories.put(RegisterUserActivity.class, () -> new RegisterUserActivitySubcomponentFactory());
    factories.put(MainNavigationActivity.class, () -> new MainNavigationSubcomponentFactory());
    factories.put(LoyaltyCardFragment.class, () -> new LoyaltyCardSubcomponentFactory());
    factories.put(PersonalisedOfferFragment.class, () -> new PersonalisedOfferFragmentInjectorFactory());
    putShopInjectors(factories);
    return factories;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(ToGoApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    ToGoApplicationMembersInjector.injectLocale(instance, ToolsFactory.newInstance());
    ToGoApplicationMembersInjector.injectHomeWidget(instance, new TransactionWidgetUpdater());
    ToGoApplicationMembersInjector.injectBuildInfo(instance,
        BuildInfoDependenciesFactory.create(contextProvider, applicationProvider).get());
    ToGoApplicationMembersInjector.injectTrackingManager(instance, activityCounterProvider.get());
  }

  /** Injects the fields an activity's dagger base class declares. */
  private void injectActivityBase(dagger.android.support.DaggerAppCompatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
  }

  private static final class Builder extends ToGoComponent.Builder {
    private AppModule appModule;
    private ToGoApplication seedInstance;

    @Override
    public ToGoComponent.Builder module(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public void seedInstance(ToGoApplication instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ToGoComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(seedInstance, ToGoApplication.class);
      return new DaggerToGoComponent(appModule, seedInstance);
    }
  }

  private final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
    @Override
    public AndroidInjector<SplashActivity> create(SplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        activity.presenter = new SplashPresenterImpl(activity, new SplashTrackerImpl(trackerProvider.get()),
            new AppVersionProvider(), new VersionChecker(configRepository()),
            new ExpiredTextsProvider(configRepository()), isLoggedIn());
      };
    }
  }

  private final class WelcomeActivitySubcomponentFactory implements WelcomeActivitySubcomponent.Builder {
    @Override
    public WelcomeActivitySubcomponent create(WelcomeActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        AnalyticsWelcomeTracker tracker = new AnalyticsWelcomeTracker(trackerProvider.get());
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
        AnalyticsLoginTracker tracker = new AnalyticsLoginTracker(trackerProvider.get());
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
        Tracker tracker = trackerProvider.get();
        FormErrorMessages errorMessages = new ResourceFormErrors(contextProvider.get());
        UserInfoInteractor formView = new UserInfoInteractor(tracker, new ServerErrorReporter(tracker));
        RegisterUserInjector.injectViewModelFactory(activity, new RegisterUserUi(activity, activity,
            new RegisterUserNavigator(activity), formView, new Register(accountManagerProvider.get()),
            new RegisterUserValidator(activity, errorMessages, new ProfileFieldErrorReporter(tracker)),
            new AccountCreationErrorHandler(activity, errorMessages, activity, formView,
                new ConfirmUseCase(activity, errorMessages)),
            new SupportNavigatorImpl(activity)));
        RegisterUserInjector.injectNavigator(activity, new ActivityLegalLinkNavigator(activity));
      };
    }
  }

  private final class MainNavigationSubcomponentFactory
      implements MainNavigationSubcomponent.MainNavigationSubcomponentBuilder {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MainNavigationSubcomponent create(MainNavigationActivity instance) {
      Preconditions.checkNotNull(instance);
      return activity -> {
        injectActivityBase(activity);
        HomeTracker tracker = new AnalyticsHomeTracker(trackerProvider.get());
        NavigationHideController refreshView = MainActivityPresenterFactory.newInstance(activity);
        // The home's fragments (sheet screens, dialogs) find their injectors in the same map.
        MainActivityMembersInjector.setInjector(activity, (DispatchingAndroidInjector) dispatchingAndroidInjector());
        MainActivityMembersInjector.setActivityNavigator(activity,
            new BottomSheetController(activity, tracker, new MainNavigationAnimator(activity)));
        MainActivityMembersInjector.setActivityPresenter(activity, refreshView);
        CartPricingObserver cartObserver = new CartPricingObserver(cartSourceProvider.get(),
            new AlcoholLockChecker(syncTimestampsProvider.get()));
        MainActivityMembersInjector.setMainViewModel(activity, new HomePresenter(activity,
            new ActivityHomeNavigator(activity), new SupportNavigatorImpl(activity), tracker, cartObserver,
            cartUpdaterProvider.get(),
            new AlcoholLockReleaser(syncTimestampsProvider.get()),
            new AlcoholLockObserver(cartSourceProvider.get(), syncTimestampsProvider.get()),
            new AlcoholLockStamper(syncTimestampsProvider.get()),
            new OptionValidator(new OptionResolver(new ExplanationPageStore(activity), new OptionCatalog())),
            featuresProvider(), loyaltyCardRegistrar(), nfcTokenEnsurer(),
            new GetAccountDetails(accountDetailsRepository())));
        SharedPreferencesOfferDateStore offerDates = new SharedPreferencesOfferDateStore(contextProvider.get());
        MainActivityMembersInjector.setPromotionListView(activity, new PromotionListView(activity,
            new PromotionListPresenter(new MainNavigationPromotionNavigator(activity),
                new PersonalOfferAnalytics(trackerProvider.get()),
                new OfferDetailsMapper(new ContextExpirationTextFormatter(activity)), offersPromotionTrigger(),
                refreshView, new OffersBelowLimitCheck(offerDates, DateChecker.INSTANCE)),
            new OfferListAdapter(picassoProvider.get())));
        MainActivityMembersInjector.setDeepLinkHandler(activity,
            new OfferCallbackAdapter(new PersonalisedOfferFragmentOpener(activity)));
        MainActivityMembersInjector.setSessionManager(activity, new StampCardPresenter(
            new StampCardsService(new StampCardRepository(StampCardServiceProvider.provideStampCardService(
                new StampCardServiceFactory(), authenticatedClientProvider.get()))),
            new StampCardMapper(), activity, refreshView));
        MainActivityMembersInjector.setTracker(activity, tracker);
      };
    }
  }

  private final class LoyaltyCardSubcomponentFactory implements LoyaltyCardSubcomponent.Builder {
    @Override
    public LoyaltyCardSubcomponent create(LoyaltyCardFragment instance) {
      Preconditions.checkNotNull(instance);
      return fragment -> {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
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
        PersonalisedOfferInjectors.injectPicasso(fragment, picassoProvider.get());
        PersonalisedOfferInjectors.injectImageLoader(fragment, new OfferDetailsPresenter2(fragment,
            new OfferNavigator((MainNavigationActivity) fragment.requireActivity()), fragment,
            new OfferAnalyticsTracker(trackerProvider.get()), new OfferStatusUpdater(offerRepository()),
            new OfferDetailsMapper(new ContextExpirationTextFormatter(fragment.requireContext())),
            new PersonalOfferUseCase(offerRepository()), new ErrorPresenter(fragment)));
      };
    }
  }

  // The shop: the basket, the alcohol warning, the order history with its details, and the
  // widget's service. Home and the basket share the cart source, the lock stamps and one poller,
  // which home stops when it stops.
  private final Provider<CartUpdater> cartUpdaterProvider = DoubleCheck.provider(
      AccountStatusPresenterFactory.create(NetworkDelegateFactory.create(() -> cartSourceProvider.get())));

  private void putShopInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    factories.put(CartFragment.class, () -> new CartSubcomponentFactory());
    factories.put(AlcoholWarningFragment.class, () -> new ScreenSubcomponentFactory());
    factories.put(TransactionHistoryFragment.class, () -> new HostFragmentSubcomponentFactory());
    factories.put(TransactionsWidgetService.class, () -> new TransactionsWidgetSubcomponentFactory());
  }

  private nl.ah.togo.data.network.support.CartsService cartsService() {
    return CartsServiceFactory.provideCartsService(appModule, authenticatedClientProvider.get());
  }

  private TransactionRepository transactionRepository() {
    return new TransactionRepository(new CartsRepository(cartsService()));
  }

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
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
        AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
        BasketScreenTracker tracker = new BasketScreenTracker(trackerProvider.get());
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
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
        ScreenMembersInjector.setSessionViewModel(fragment, new CardNumberPresenterImpl(fragment,
            new CardNumberProvider(new CardNumberFetcher(
                new SharedPrefsCardNumberStorage(contextProvider.get()), accountStatusHelperProvider.get())),
            new ErrorPresenter(fragment)));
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
      return host -> {
        AppCompatActivity activity = (AppCompatActivity) host.requireActivity();
        OrderHistoryAnalyticsTracker tracker = ContextFactory.provide(trackerProvider.get());
        TransactionHistoryPresenterImpl presenter = HostFragmentFactory.newInstance(host,
            new SupportNavigatorImpl(activity), tracker);
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> children = new HashMap<>();
        children.put(TransactionListFragment.class, () ->
            (nl.ah.togo.presentation.transactions.history.di.HostFragmentSubcomponent.HostFragmentSubcomponentBuilder)
            list -> fragment -> {
              HostFragmentInjectors.injectPresenter(fragment,
                  new nl.ah.togo.presentation.transactionhistory.TransactionHistoryPresenterImpl(fragment,
                      new OrderHistoryAnalyticsImpl(trackerProvider.get()), transactionRepository(),
                      new SupportNavigatorImpl(activity), activity, new TransactionViewModelMapper(activity)));
              HostFragmentInjectors.injectTransactionClickListener(fragment, presenter);
              HostFragmentInjectors.injectScreenCallbacks(fragment, host);
            });
        children.put(TransactionDetailsFragment.class, () ->
            (HistoryDetailsSubcomponent.HistoryDetailsSubcomponentBuilder) details -> fragment -> {
              TransactionDetailsMembersInjector.setModel(fragment, new TransactionDetailsPresenter(fragment,
                  new TransactionDetailsAnalytics(trackerProvider.get()),
                  new ShareTransactionAction(activity, fragment, new ShareImageCache(activity))));
              TransactionDetailsMembersInjector.setPresenter(fragment, host);
            });
        DispatchingAndroidInjector childInjector = DispatchingAndroidInjector_Factory.newInstance(children,
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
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
      return service -> TransactionsWidgetMembersInjector.setRepository(service, transactionRepository());
    }
  }
}

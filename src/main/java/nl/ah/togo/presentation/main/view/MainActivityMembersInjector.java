/*
 * Static setters that each write one dependency into a single field of a MainNavigationActivity.
 * They cover the fragment injector, navigation controllers, home and promotion presenters, the
 * promotion list view, the stamp card actions and the home tracker. Each method only assigns the
 * value; none checks for null or reads another field.
 */
package nl.ah.togo.presentation.main.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import nl.ah.togo.presentation.home.HomePresenter;
import nl.ah.togo.presentation.home.HomeTracker;
import nl.ah.togo.presentation.personalisedoffer.OfferCallback;
import nl.ah.togo.presentation.stampcard.StampCardPresenterActions;
import nl.ah.togo.presentation.main.promotion.list.PromotionListView;

public final class MainActivityMembersInjector {
  /**
   * Stores the Fragment DispatchingAndroidInjector in the fragmentInjector field.
   */
  public static void setInjector(MainNavigationActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.fragmentInjector = injector;
  }

  /**
   * Stores the given BottomSheetController in the mainNavigationAnimator field.
   */
  public static void setActivityNavigator(MainNavigationActivity instance,
      BottomSheetController mainNavigationAnimator) {
    instance.mainNavigationAnimator = mainNavigationAnimator;
  }

  /**
   * Stores the given NavigationHideController in the mainNavigationRefreshView field.
   */
  public static void setActivityPresenter(MainNavigationActivity instance,
      NavigationHideController hideStampCards) {
    instance.mainNavigationRefreshView = hideStampCards;
  }

  public static void setMainViewModel(MainNavigationActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setPromotionListView(MainNavigationActivity instance,
      PromotionListView promotionListView) {
    instance.promotionListView = promotionListView;
  }

  /**
   * Sets the promotionPresenter field to the given OfferCallback.
   */
  public static void setDeepLinkHandler(MainNavigationActivity instance,
      OfferCallback promotionPresenter) {
    instance.promotionPresenter = promotionPresenter;
  }

  /**
   * Sets the stampCardsPresenter field to the given StampCardPresenterActions.
   */
  public static void setSessionManager(MainNavigationActivity instance,
      StampCardPresenterActions stampCardsPresenter) {
    instance.stampCardsPresenter = stampCardsPresenter;
  }

  /**
   * Sets the onScreenOpened field to the given HomeTracker.
   */
  public static void setTracker(MainNavigationActivity instance, HomeTracker onScreenOpened) {
    instance.onScreenOpened = onScreenOpened;
  }
}

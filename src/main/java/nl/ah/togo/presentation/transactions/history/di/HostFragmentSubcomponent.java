package nl.ah.togo.presentation.transactions.history.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.transactions.list.TransactionListFragment;

/**
 * Shares its name with the transactions.di interface but injects the list screen
 * transactions.list.TransactionListFragment.
 */
public interface HostFragmentSubcomponent extends AndroidInjector<TransactionListFragment> {

	interface HostFragmentSubcomponentBuilder extends AndroidInjector.Factory<TransactionListFragment> {
	}
}

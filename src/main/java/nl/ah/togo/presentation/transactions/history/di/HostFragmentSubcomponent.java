package nl.ah.togo.presentation.transactions.history.di;

import dagger.android.AndroidInjector;

import nl.ah.togo.presentation.transactionhistory.TransactionHistoryFragment;

/**
 * Shares its name with the transactions.di interface but injects
 * transactionhistory.TransactionHistoryFragment.
 */
public interface HostFragmentSubcomponent extends AndroidInjector<TransactionHistoryFragment> {

	interface HostFragmentSubcomponentBuilder extends AndroidInjector.Factory<TransactionHistoryFragment> {
	}
}

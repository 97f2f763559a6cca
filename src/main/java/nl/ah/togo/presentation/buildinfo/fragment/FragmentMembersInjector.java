/*
 * Static setters that give a TokenDialogFragment its NFC token reader and saver, assigning the
 * values as passed.
 */
package nl.ah.togo.presentation.buildinfo.fragment;

import nl.ah.togo.domain.payment.NfcTokenReader;
import nl.ah.togo.domain.payment.NfcTokenSaver;

public final class FragmentMembersInjector {
  /**
   * The NfcTokenReader goes into getNfcToken, and the saver below goes into storeNfcToken.
   */
  public static void injectAnalytics(TokenDialogFragment instance, NfcTokenReader analytics) {
    instance.getNfcToken = analytics;
  }

  public static void injectSession(TokenDialogFragment instance, NfcTokenSaver session) {
    instance.storeNfcToken = session;
  }
}

/*
 * Computes the SHA-1 fingerprint of the running app's signing certificate. getSigningKeySha1 asks
 * the PackageManager for the package's signatures, parses the first one as an X.509 certificate,
 * hashes its encoded bytes with SHA-1 and formats the digest as colon-separated uppercase hex
 * through HexUtils. Lookup, parsing and digest failures are logged and give the string "Unknown"
 * instead of an exception.
 */
package com.jalsanix.buildinfo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The utils to handle everything related to the specific package at runtime.
 */
public final class PackageUtils {

	private static final String LOG_TAG = "PackageUtils";

	public static final String DIGEST_ALGORITHM_SHA1 = "SHA1";
	public static final String CERTIFICATE_TYPE_X509 = "X509";
	private static final char SHA1_FINGERPRINT_SEPARATOR = ':';

	/**
	 * Private constructor, this class should not be instantiated.
	 */
	private PackageUtils() {
	}

	/**
	 * Returns null when the signature bytes do not parse as a certificate, so callers must check
	 * for null.
	 */
	private static X509Certificate createCertificateFromSignature(Signature signature) {
		ByteArrayInputStream signatureByteStream = new ByteArrayInputStream(signature.toByteArray());
		X509Certificate certificate = null;
		CertificateFactory certificateFactory;

		try {
			certificateFactory = CertificateFactory.getInstance(CERTIFICATE_TYPE_X509);
			certificate = (X509Certificate) certificateFactory.generateCertificate(signatureByteStream);
		} catch (CertificateException e) {
			Log.e(LOG_TAG, "Failed to create Certificate from Signature", e);
		}

		return certificate;
	}

	private static String getSHA1FromCertificate(Certificate cert) {
		// Returned unchanged when the digest algorithm or the certificate encoding is unavailable.
		String sha1 = "Unknown";

		try {
			MessageDigest digester = MessageDigest.getInstance(DIGEST_ALGORITHM_SHA1);
			byte[] certEncoding = cert.getEncoded();
			byte[] digest = digester.digest(certEncoding);
			// A SHA-1 digest is 20 bytes, so the result is 20 * 3 - 1 = 59 characters, such as
			// "AB:01:...:FF".
			sha1 = HexUtils.toHexString(digest, SHA1_FINGERPRINT_SEPARATOR);
		} catch (NoSuchAlgorithmException|CertificateEncodingException e) {
			Log.e(LOG_TAG, "Failed to get SHA1 from certificate", e);
		}

		return sha1;
	}

	public static String getSigningKeySha1(Context context) {
		PackageInfo publicInfo;
		PackageManager manager = context.getPackageManager();
		String sha1Fingerprint = "Unknown";

		try {
			publicInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "Failed to find package with name " + context.getPackageName());
			// Null makes the check below skip straight to the "Unknown" default.
			publicInfo = null;
		}

		// Only the first signature is fingerprinted; any further signers are ignored.
		if (publicInfo != null && publicInfo.signatures != null && publicInfo.signatures.length > 0) {
			X509Certificate certificate = createCertificateFromSignature(publicInfo.signatures[0]);

			if (certificate != null) {
				sha1Fingerprint = getSHA1FromCertificate(certificate);
			}
		}

		return sha1Fingerprint;
	}
}

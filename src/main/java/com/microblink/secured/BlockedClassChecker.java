/*
 * Decides whether an object may be used by hashing its runtime class name with SHA-1 and comparing
 * the digest against eight stored byte arrays. isAllowed first asks the rights manager and returns
 * true when the custom-UI right is granted; otherwise it returns the result of that hash
 * comparison.
 */
package com.microblink.secured;

import com.microblink.recognition.Right;
import com.microblink.recognition.RightsManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class BlockedClassChecker {

    /**
     * Reference digests used by isBlockedClass; each is compared byte for byte, so one can match
     * only if its length equals the digest length.
     */
    private static final byte[] blockedHashA = {};
    private static final byte[] blockedHashB = {};
    private static final byte[] blockedHashC = {};
    private static final byte[] blockedHashD = {};
    private static final byte[] blockedHashE = {};
    private static final byte[] blockedHashF = {};
    private static final byte[] blockedHashG = {};
    private static final byte[] blockedHashH = {};

    // compares the SHA-1 hash of the object's class name with the known hashes
    private static boolean isBlockedClass(Object o) {
        String name = o.getClass().getName();

        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 encodes each char as exactly one byte, so name.length() equals the number
            // of encoded bytes passed to update.
            sha1.update(name.getBytes("iso-8859-1"), 0, name.length());
            byte[] hash = sha1.digest();

            return    arraysEqual(hash, blockedHashA)
                    || arraysEqual(hash, blockedHashB)
                    || arraysEqual(hash, blockedHashC)
                    || arraysEqual(hash, blockedHashD)
                    || arraysEqual(hash, blockedHashE)
                    || arraysEqual(hash, blockedHashF)
                    || arraysEqual(hash, blockedHashG)
                    || arraysEqual(hash, blockedHashH);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when creating the digest or encoding the name throws; the object then
        // counts as not matching.
        return false;
    }

    public static boolean isAllowed(Object o) {
        // Short-circuit evaluation means the right is queried only after the manager reports it is
        // initialized.
        if (RightsManager.isInitialized() && RightsManager.hasRight(Right.ALLOW_CUSTOM_UI)) {
            return true;
        }
        return isBlockedClass(o);
    }

    private static boolean arraysEqual(byte[] arr1, byte[] arr2) {
        // A length mismatch returns before the loop, so the loop never reads past the end of the
        // shorter array.
        if (arr1.length != arr2.length) {
            return false;
        }
        for (int i = 0; i < arr1.length; ++i) {
            if (arr1[i] != arr2[i]) {
                return false;
            }
        }
        return true;
    }

}

package com.evtetec.wdpro.profile_ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.dlog.DLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A password store helper to save and retrieve the password
 * using fingerprints.
 */
@Singleton
public class PasswordStoreHelper {
    /**
     * Keys are created and looked up in this provider, so storePassword and getCipher must use the
     * same name.
     */
    public static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * Alias of the RSA key pair. storePassword creates it and getCipher reads its private half, so
     * both must use this value.
     */
    public static final String ENCRYPTION_KEY = "com.evtetec.wdpro.auth.user_key";
    /**
     * With a 4096-bit key and PKCS#1 v1.5 padding, one doFinal can encrypt at most 512 - 11 = 501
     * bytes of password.
     */
    public static final int RSA_KEY_SIZE = 4096;
    /**
     * Preference key holding the Base64 text of the encrypted password. Its presence alone makes
     * hasPassword return true.
     */
    public static final String ENCRYPTED_PASSWORD = "ENCRYPTED_PASSWORD";

    public final Context context;
    public final FingerprintUtils fingerprintUtils;

    @Inject
    public PasswordStoreHelper(Context context, FingerprintUtils fingerprintUtils) {
        // Keeps the application context so this singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.fingerprintUtils = fingerprintUtils;
    }

    /**
     * @param context The application context.
     * @return Whether there is a password set by this storage mechanism.
     */
    public static boolean hasPassword(final Context context) {
        // Checks only that the entry exists, not that the key which encrypted it is still present
        // or usable.
        return SharedPreferenceUtility.contains(context, ENCRYPTED_PASSWORD);
    }

    /**
     * Deletes the password. This should be called during unregistration or any event that prevents
     * the password from being usable. This is safe to call, even if the password hasn't been
     * stored.
     */
    public void deletePassword() {
        deletePassword(context);
    }

    /**
     * A Cipher instance is needed if a fingerprint event occurs.
     *
     * @return A cipher from the keystore, or null if no key is stored or initialization failed.
     */
    public Cipher getCipher() {
        try {
            DLog.d("Cipher initialization");
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
            // The Android keystore takes no key password. The key is null when no password has
            // been stored yet.
            PrivateKey key = (PrivateKey) keyStore.getKey(ENCRYPTION_KEY, null);
            if (key == null) {
                DLog.d("Private key is not stored");
                return null;
            } else {
                // Must match the transformation used to encrypt in storePassword, or doFinal
                // fails.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // init may throw, for example when the key has been invalidated. That exception is
                // caught below and null is returned.
                cipher.init(Cipher.DECRYPT_MODE, key);
                DLog.d("Cipher initialized");
                return cipher;
            }
        } catch (final GeneralSecurityException e) {
            DLog.d(e, "Security exception");
        } catch (final IOException e) {
            DLog.d(e, "This should never happen");
        }
        // Every failure path returns null, so callers cannot tell a missing key from a failed
        // initialization.
        return null;
    }

    public boolean isFeatureEnabled() {
        return this.fingerprintUtils.isFingerprintPreferenceChecked();
    }

    /**
     * Retrieve the password stored in the system. If access has not been granted, use
     * {@link #getCipher()} to obtain an authenticated {@link Cipher} instance. Then provide
     * it in the cipher parameter.
     *
     * @param cipher
     *              Must not be null. To obtain a cipher, call {@link #getCipher()}.
     * @return The retrieved password, or null if decryption failed.
     */
    public String retrievePassword(final Cipher cipher) {
        if (cipher == null) {
            throw new NullPointerException();
        }
        try {
            DLog.d("Password decryption");
            // The stored text is Base64, so its ASCII bytes are enough to decode it.
            byte[] encodedBytes = SharedPreferenceUtility.getString(context, ENCRYPTED_PASSWORD, "").getBytes("US-ASCII");
            byte[] encryptedBytes = Base64.decode(encodedBytes, Base64.DEFAULT);
            // doFinal throws if the cipher was not authenticated or the data does not match the
            // key. The catch turns that into a null result.
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            // Decoded with the platform default charset, the same charset storePassword uses to
            // encode.
            return new String(decryptedBytes);
        } catch (final GeneralSecurityException e) {
            DLog.d(e, "Security exception");
        } catch (final UnsupportedEncodingException e) {
            DLog.d(e, "Unsupported encoding");
        }
        return null;
    }

    /**
     * Attempts to store the User's password on this device. Note that this does not require
     * authentication of any kind.
     *
     * In order for this to successfully store the password, both
     * {@link FingerprintUtils#isFingerprintPreferenceChecked()} and
     * {@link FingerprintUtils#isFingerprintEnrolledOnDevice()} must return true.
     *
     * If at least one of these are false this method has the effect of deleting the password.
     *
     */
    @SuppressLint("NewApi")
    public void storePassword(String password) {
        // Both checks must pass. Otherwise the else branch removes any stored password.
        if (this.fingerprintUtils.isFingerprintEnrolledOnDevice() && this.fingerprintUtils.isFingerprintPreferenceChecked()) {
            // An existing entry is never overwritten. Generating a new key pair here would replace
            // the key that the stored ciphertext needs.
            if (hasPassword(context)) {
                DLog.d("Password already exists. If this was in error, delete the password entry and try again.");
                return;
            }
            // Checked after the early return, so a null password is ignored without throwing when
            // an entry already exists.
            if (password == null) {
                throw new NullPointerException();
            }
            try {
                DLog.d("Key pair generating");
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE);
                // The private key can only decrypt and needs user authentication for each use.
                // Generating again under the same alias replaces the previous pair.
                generator.initialize(new KeyGenParameterSpec.Builder(ENCRYPTION_KEY, KeyProperties.PURPOSE_DECRYPT)
                                                           .setKeySize(RSA_KEY_SIZE)
                                                           .setUserAuthenticationRequired(true)
                                                           .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                                           .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                                           .build());
                DLog.d("Key pair was generated");
                KeyPair pair = generator.generateKeyPair();
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Encrypting with the public half needs no user authentication, which is why
                // storing works without a fingerprint.
                cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
                byte[] encryptedBytes = cipher.doFinal(password.getBytes(Charset.defaultCharset()));
                DLog.d("Password was encrypted");
                // Base64.DEFAULT adds line breaks, which the DEFAULT decode in retrievePassword
                // accepts.
                String encodedPassword = new String(Base64.encode(encryptedBytes, Base64.DEFAULT), "US-ASCII");
                // If any step above throws, nothing is written and hasPassword stays false.
                SharedPreferenceUtility.putString(context, ENCRYPTED_PASSWORD, encodedPassword);
            } catch (final GeneralSecurityException e) {
                DLog.d(e, "Security exception");
            } catch (final UnsupportedEncodingException e) {
                DLog.d(e, "Unsupported encoding");
            }
        } else {
            DLog.d("Fingerprint feature disabled or fingerprints have not been enrolled on the device.");
            // If the password exists, delete it. This may occur if there isn't a fingerprint
            // enrolled on the device.
            if (hasPassword(context)) {
                deletePassword(context);
            }
        }
    }

    /**
     * Removes only the preference entry. The key pair stays in the keystore until the next
     * storePassword replaces it.
     */
    public static void deletePassword(final Context context) {
        DLog.d("Delete password");
        SharedPreferenceUtility.remove(context, ENCRYPTED_PASSWORD);
    }
}

package com.evtetec.wdpro.locationservices.location_regions.security

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoResult
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoWorker
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.RSACryptoWorker

import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Calendar

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import javax.security.auth.x500.X500Principal

/**
 * Implementation of the [KeyStoreManager]. Contains logic for creating or reusing previously created AES
 * encryption keys stored in keystore and decrypting AES keys using RSA key pair as well as the logic to generate
 * RSA key pairs and store them in the keystore. The encrypted AES keys are protected using the RSA keys
 * stored in the Keystore.
 */
@Singleton
class KeyStoreManagerImpl @Inject constructor(context: Context) : KeyStoreManager {

    /**
     * Application context used to access shared preferences
     */
    private val appContext: Context

    /**
     * The [KeyStore] used to securely store keys
     */
    private lateinit var keyStore: KeyStore

    /**
     * The [CryptoWorker] used to encrypt and decrypt AES keys with RSA
     */
    private val rsaCryptoWorker: CryptoWorker = RSACryptoWorker()

    /**
     * [SharedPreferences] used to store encrypted AES keys
     */
    private val sharedPrefs: SharedPreferences

    /**
     * Initialization Vector for AES encrypted DB
     */
    private lateinit var aesIV: IvParameterSpec

    /**
     * Encryption Key for AES encrypted DB
     */
    private lateinit var aesKey: Key

    /**
     * The public facing [IvParameterSpec] to query for the DB Initialization Vector
     */
    override val fixedIV get() = aesIV

    /**
     * The public facing [Key] to query for the DB Key
     */
    override val key get() = aesKey

    /**
     * @return `false` if [KEYSTORE_ALIAS], [AES_KEY_ALIAS], and [AES_IV_ALIAS] aren't found and must be created,
     * `true` otherwise (keys already exist)
     */
    private fun checkForKeys(): Boolean {
        val sharedEncryptedToken: String? =
                appContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(
                    AES_KEY_ALIAS, null)
        val sharedEncryptedIV: String? =
                appContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(
                    AES_IV_ALIAS, null)
        // All four pieces must be present; if any one is missing, initialize generates a new AES
        // key, and data encrypted with the old key cannot be read with it.
        return keyStore.containsAlias(KEYSTORE_ALIAS) && getRSAKeyPair() != null && sharedEncryptedToken != null && sharedEncryptedIV != null
    }

    /**
     * Gets the public-private key pair from the Keystore, or null if it is missing or unreadable.
     */
    private fun getRSAKeyPair(): KeyPair? = try {
        // From Android P on, the private key and certificate are read separately instead of
        // through getEntry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val privateKey = keyStore.getKey(KEYSTORE_ALIAS, null)
            val publicKey = privateKey?.let {
                keyStore.getCertificate(KEYSTORE_ALIAS).publicKey
            }

            if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey as PrivateKey) else null
        } else {
            // A null entry makes this cast throw NullPointerException, which the catch below does
            // not handle; checkForKeys checks containsAlias first.
            val privateKeyEntry =
                keyStore.getEntry(KEYSTORE_ALIAS, null) as KeyStore.PrivateKeyEntry
            val privateKey = privateKeyEntry.privateKey
            val publicKey = privateKey?.let { privateKeyEntry.certificate.publicKey }

            if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
        }
    } catch (e: GeneralSecurityException) {
        // Only GeneralSecurityException becomes null; other exceptions reach the caller.
        null
    }

    /**
     * Performs the operations necessary to initialize the [KeyStoreManager]
     */
    override fun initialize() : Boolean {
        // load(null) must run before any lookup; AndroidKeyStore takes no stream or password.
        keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        var newKeys = false

        if (!checkForKeys()) {
            // The key pair does not exist, create a new one. This is done if
            //   * The installation is new and the keystore is empty
            //   * The key pair was deleted from Keystore
            //   * The keys were deleted from the shared prefs
            newKeys = true
            generateRSAKeyPair()

            // Throws if the freshly generated pair still cannot be read back.
            val keyPair = getRSAKeyPair() ?: throw IllegalStateException("RSAKeyPair does not exist")

            // Only the RSA-encrypted bytes of the 32-byte AES key are persisted, never the plain
            // key.
            val encryptedKeyResult = rsaCryptoWorker.encrypt(keyPair.public, null, generateAESKey().encoded)
            // NO_WRAP keeps the value on one line, matching the NO_WRAP decode later.
            val encryptedKeyString = encodeAsBase64String(
                    when (encryptedKeyResult) {
                        is CryptoResult.Success<*> -> encryptedKeyResult.data
                        is CryptoResult.Error -> throw encryptedKeyResult.exception
                    } as ByteArray
            )

            // The IV is encrypted with the same public key and stored beside the key.
            val encryptedIVResult = rsaCryptoWorker.encrypt(keyPair.public, null, generateAESIV())
            val encryptedIVString = encodeAsBase64String(
                    when (encryptedIVResult) {
                        is CryptoResult.Success<*> -> encryptedIVResult.data
                        is CryptoResult.Error -> throw encryptedIVResult.exception
                    } as ByteArray
            )

            // commit writes synchronously, so the reads just below see the new values.
            sharedPrefs.edit()
                    .putString(AES_KEY_ALIAS, encryptedKeyString)
                    .putString(AES_IV_ALIAS, encryptedIVString)
                    .commit()
        }

        // Fresh and existing keys both go through the same decrypt path from prefs.
        aesKey = getDecryptedKeyFromSharedPrefs()
        aesIV = getDecryptedIVFromSharedPrefs()

        // true tells callers the previous key material was replaced.
        return newKeys
    }

    /**
     * Encodes a given byte array as a Base64 String without line wrapping
     * @param toEncode The byte array to encode to Base64
     */
    private fun encodeAsBase64String(toEncode: ByteArray): String {
        return Base64.encodeToString(toEncode, Base64.NO_WRAP)
    }

    /**
     * Creates a random 16-byte Initialization Vector that is stored as the fixed IV. New values are
     * encrypted under IVs of their own; the fixed IV only decrypts values stored before.
     */
    @Throws(GeneralSecurityException::class)
    private fun generateAESIV(): ByteArray {
        // 16 bytes is the AES block size, the length an AES IV must have.
        var byteArray = ByteArray(16)
        SecureRandom().nextBytes(byteArray)
        // iv returns a copy of the same 16 bytes.
        return javax.crypto.spec.IvParameterSpec(byteArray).iv
    }

    /**
     * Generates an AES symmetric key used for encrypting the DB.
     */
    @Throws(GeneralSecurityException::class)
    private fun generateAESKey(): SecretKey {
        val keyGen = KeyGenerator.getInstance("AES").apply {
            // 256-bit key, 32 bytes when encoded.
            init(256)
        }
        return keyGen.generateKey()
    }

    /**
     * Generates an RSA public and private key pair in the Android Keystore.
     */
    @Throws(GeneralSecurityException::class)
    private fun generateRSAKeyPair() {
        // The keystore needs a validity range for the self-signed certificate holding the public
        // key.
        val notBefore = Calendar.getInstance()
        val notAfter = Calendar.getInstance()

        // Set the end date to be 200 years from now.
        notAfter.add(Calendar.YEAR, 200)

        // The keystore refuses uses outside these purposes, block modes and paddings, so the
        // cipher on this key must use ECB with PKCS1 padding.
        val paramSpecBuilder = KeyGenParameterSpec.Builder(KEYSTORE_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setCertificateSubject(X500Principal("CN=$KEYSTORE_ALIAS"))
                .setCertificateSerialNumber(BigInteger.TEN)
                .setCertificateNotBefore(notBefore.time)
                .setCertificateNotAfter(notAfter.time)
                .setRandomizedEncryptionRequired(false)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)

        // Generating through the AndroidKeyStore provider stores the pair under KEYSTORE_ALIAS, so
        // the returned pair is not kept.
        val kpg = KeyPairGenerator.getInstance(RSA_ALGORITHM, ANDROID_KEYSTORE)
        kpg.initialize(paramSpecBuilder.build())
        kpg.generateKeyPair()
    }

    /**
     * Retrieves the encrypted IV from shared preferences and decrypts it.
     */
    private fun getDecryptedIVFromSharedPrefs(): javax.crypto.spec.IvParameterSpec {
        val encryptedIVString: String? =
                appContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                        .getString(AES_IV_ALIAS, "")
        // Must decode with NO_WRAP, matching encodeAsBase64String.
        val encryptedIV = Base64.decode(encryptedIVString, Base64.NO_WRAP)
        val keyPair = getRSAKeyPair() ?: throw IllegalStateException("RSAKeyPair does not exist")
        val keyResult = rsaCryptoWorker.decrypt(keyPair.private, null, encryptedIV)
        // A decryption error is rethrown, so initialize throws and fixedIV stays unset.
        val key = when (keyResult) {
            is CryptoResult.Success<*> -> keyResult.data
            is CryptoResult.Error -> throw keyResult.exception
        } as ByteArray
        return javax.crypto.spec.IvParameterSpec(key)
    }

    /**
     * Retrieves the encrypted AES key from shared preferences and decrypts it.
     */
    @Throws(GeneralSecurityException::class)
    private fun getDecryptedKeyFromSharedPrefs(): Key {
        val encryptedKeyString: String? =
                appContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                        .getString(AES_KEY_ALIAS, "")
        val encryptedKey = Base64.decode(encryptedKeyString, Base64.NO_WRAP)
        val keyPair = getRSAKeyPair() ?: throw IllegalStateException("RSAKeyPair does not exist")
        val keyResult = rsaCryptoWorker.decrypt(keyPair.private, null, encryptedKey)
        // A decryption error is rethrown, so initialize throws and key stays unset.
        val key = when (keyResult) {
            is CryptoResult.Success<*> -> keyResult.data
            is CryptoResult.Error -> throw keyResult.exception
        } as ByteArray
        // Raw bytes are wrapped as an AES key; 32 bytes give AES-256.
        return SecretKeySpec(key, "AES")
    }

    private companion object {

        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        const val AES_KEY_ALIAS = "aes_key_alias"
        const val AES_IV_ALIAS = "aes_iv_alias"
        const val SHARED_PREF_NAME = "disney-location-location-regions-keys"
        const val KEYSTORE_ALIAS = "disney-location-services-db"
        const val RSA_ALGORITHM = "RSA"
    }

    init {
        // The application context is kept so this singleton never holds on to an Activity.
        this.appContext = context.applicationContext
        this.sharedPrefs = appContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }
}

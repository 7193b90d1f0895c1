/*
 * Registers a JCA provider named AndroidKeyStore so that code asking for that KeyStore type or for
 * RSA key pair generation gets answers under Robolectric. Generator stores each pair it makes in
 * the companion's shared map under the alias read from the KeyGenParameterSpec, and Store reads
 * that same map, so a pair generated through one instance is visible to every Store.
 * WithAndroidKeyStore adds the provider before a test class runs and removes it by name
 * afterwards.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * The device's Android keystore, which Robolectric lacks: RSA pairs generated under the alias their spec names,
 * kept in memory. Installed by the tests that start the location regions (java.security.Security.addProvider).
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", 1.0, "Android keystore stand-in") {

    /**
     * Entries map "Type.Algorithm" to a class name that the JCA instantiates by reflection, so
     * Store and Generator must stay public nested classes with no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        /**
         * Only generated pairs exist here, since every write method throws; entries change only
         * through generateKeyPair and engineDeleteEntry.
         */
        override fun engineContainsAlias(alias: String) = alias in pairs
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        /**
         * No real certificate is kept: KeyCertificate wraps the pair's public key, so callers
         * reading getCertificate(alias).publicKey get the generated key.
         */
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { KeyCertificate(it.public) }
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys)
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = alias in pairs
        /**
         * Each entry is a key entry, never a certificate-only one.
         */
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unsupported()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = unsupported()
        /**
         * Returning Nothing lets this one helper fill overrides with any return type while always
         * throwing.
         */
        private fun unsupported(): Nothing = throw UnsupportedOperationException()
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other spec type makes the cast throw ClassCastException; the alias is kept for
            // the next generateKeyPair on this instance.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * Naming SunRsaSign keeps the lookup off this provider's own RSA generator; the new pair
         * replaces any earlier one under the same alias.
         */
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").genKeyPair().also { pairs[alias] = it }
    }

    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded() = key.encoded
        /**
         * Both verify overloads accept any key without checking.
         */
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "certificate of $key"
    }

    companion object {
        /**
         * Static, so pairs outlive Store and Generator instances and carry across tests in one JVM
         * until deleted; synchronized so calls from different threads share one consistent map.
         */
        private val pairs = Collections.synchronizedMap(HashMap<String, KeyPair>())
    }
}

/** The test classes that run the location regions: the stand-in is installed before their Application starts. */
abstract class WithAndroidKeyStore {
    companion object {
        @BeforeClass
        @JvmStatic
        fun installKeyStore() {
            Security.addProvider(AndroidKeyStoreStandIn())
        }

        /**
         * Removed by the name passed to Provider's constructor.
         */
        @AfterClass
        @JvmStatic
        fun removeKeyStore() = Security.removeProvider("AndroidKeyStore")
    }
}

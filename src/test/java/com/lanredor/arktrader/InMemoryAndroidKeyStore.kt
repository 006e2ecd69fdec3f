/*
 * Registers a JCA provider named "AndroidKeyStore" whose two services, a KeyStore and an AES
 * KeyGenerator, share one in-memory map of secret keys. Code under test generates a key through
 * the KeyGenerator with a KeyGenParameterSpec, then reads it back from the KeyStore under the
 * spec's alias. install() must run before either lookup, or the JCA finds no provider of that
 * name. The map belongs to the object, so keys outlive a single test within one JVM.
 */
package com.lanredor.arktrader

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test-only stand-in for the device's "AndroidKeyStore" (Robolectric has none): secret keys kept in
 * memory by alias, and an AES KeyGenerator that stores the key it makes under the alias of its
 * KeyGenParameterSpec, as the device does. install() registers it once.
 */
object InMemoryAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
    /**
     * Shared by every Store and Generator instance and keyed by alias, so a second key under the
     * same alias replaces the first.
     */
    private val secretKeys = mutableMapOf<String, SecretKey>()

    init {
        // newInstance is overridden to build the engine directly, so the JCA gets a new Store
        // without loading the class by its name.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
    }

    fun install() {
        // The guard makes repeated calls add the provider only once; addProvider appends it at the
        // lowest priority.
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    /**
     * Only secret-key entries are kept. Certificate queries answer null or false, and load and
     * store do nothing, so keys survive a load(null) and are never written out.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
        override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
        override fun engineContainsAlias(alias: String) = alias in secretKeys
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(secretKeys.keys.toList())
        override fun engineSize() = secretKeys.size
        override fun engineIsKeyEntry(alias: String) = alias in secretKeys
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * The cast throws ClassCastException for any key that is not a SecretKey.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) { secretKeys[alias] = key as SecretKey }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) {}
        /**
         * The spec is kept so the generated key can be filed under its alias; a spec of another
         * type throws ClassCastException here.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            // The key bytes come from the JDK's SunJCE AES generator. The spec's keySize sets
            // their length, and 256 is used when init got no spec.
            val aes = KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec?.keySize ?: 256) }
            // Without a spec the key is returned but never stored, so the KeyStore cannot find it
            // later.
            return aes.generateKey().also { key -> spec?.let { secretKeys[it.keystoreAlias] = key } }
        }
    }
}

/*
 * Opens Realm databases on the JVM under Robolectric, each in a new temporary directory so that no
 * run reuses a file. It checks that model objects read back what was written.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class RealmSchemaTest {
    @Test
    fun modelsAreProcessedAndStored() {
        val dir = Files.createTempDirectory("realm").toString()
        // A schema of one class is enough because CustomButtonRealm is stored on its own.
        val realm = Realm.open(RealmConfiguration.Builder(setOf(CustomButtonRealm::class)).directory(dir).build())
        realm.writeBlocking { copyToRealm(CustomButtonRealm().apply { id = 1; caption = "Support" }) }
        assertEquals("Support", realm.query<CustomButtonRealm>().find().single().caption)
        realm.close()
    }

    @Test
    fun serverWithProxiesIsStored() {
        // ServerRealm's proxyServers list holds ProxyServerRealm objects, so that class must be in
        // the schema; the other classes are opened with them.
        val schema = setOf(
            ServerRealm::class,
            SymbolRealm::class,
            UnPwRealm::class,
            ProxyServerRealm::class,
            BalanceServerRealm::class,
            MailDepartmentsRealm::class,
            CustomButtonRealm::class
        )
        val dir = Files.createTempDirectory("realm").toString()
        val realm = Realm.open(RealmConfiguration.Builder(schema).directory(dir).build())
        realm.writeBlocking {
            copyToRealm(ServerRealm().apply {
                id = 7
                companyName = "Ark"
                // The proxy is added to the server before copyToRealm, so a single call stores
                // both, and the query then reaches the proxy through the list.
                proxyServers.add(ProxyServerRealm().apply { name = "Primary"; url = "p.example.com"; seleced = true })
            })
        }
        val server = realm.query<ServerRealm>().find().single()
        assertEquals("Ark", server.companyName)
        assertEquals("p.example.com", server.proxyServers.single().url)
        realm.close()
    }
}

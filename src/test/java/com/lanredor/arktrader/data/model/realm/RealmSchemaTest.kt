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
        val realm = Realm.open(RealmConfiguration.Builder(setOf(CustomButtonRealm::class)).directory(dir).build())
        realm.writeBlocking { copyToRealm(CustomButtonRealm().apply { id = 1; caption = "Support" }) }
        assertEquals("Support", realm.query<CustomButtonRealm>().find().single().caption)
        realm.close()
    }
}

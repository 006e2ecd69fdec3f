/*
 * Stores an UnPwRealm in a Realm in a fresh temporary directory, then runs UnPwRealmScreenWriter
 * in a write transaction with the unmanaged source object, 42 and true. The stored record is
 * expected to take the new screen id and save flag while keeping its name and password.
 */
package unnamed

import com.lanredor.arktrader.data.model.realm.UnPwRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class UnPwRealmScreenWriterTest {
    @Test
    fun savedAccountGetsTheLastScreenAndKeepsItsCredentials() {
        val dir = Files.createTempDirectory("realm").toString()
        val realm = Realm.open(RealmConfiguration.Builder(setOf(UnPwRealm::class)).directory(dir).build())
        val source = UnPwRealm().apply { id = "u1"; name = "trader"; password = "pw"; server = "Ark"; lastScreenId = 1 }
        realm.writeBlocking { copyToRealm(source) }

        realm.writeBlocking { UnPwRealmScreenWriter(source, 42L, true).invoke(this) }

        val saved = realm.query<UnPwRealm>().find().single()
        assertEquals(42L, saved.lastScreenId)
        assertTrue(saved.isLastScreenSave)
        assertEquals("trader", saved.name)
        assertEquals("pw", saved.password)
        // The unmanaged source passed to the writer keeps its own value of 1; only the stored copy
        // changes.
        assertEquals(1L, source.lastScreenId)
        realm.close()
    }
}

package com.cioccarellia.ksprefs

import android.content.Context
import com.cioccarellia.ksprefs.config.EncryptionType
import com.cioccarellia.ksprefs.config.model.AutoSavePolicy
import com.cioccarellia.ksprefs.config.model.CommitStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KsPrefsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun prefs() = KsPrefs(context) {
        encryptionType = EncryptionType.PlainText()
        autoSave = AutoSavePolicy.AUTOMATIC
        commitStrategy = CommitStrategy.APPLY
    }

    @Test
    fun pushedValuesArePulledBackAcrossInstances() {
        prefs().apply {
            push("username", "demo")
            push("autoLogin", true)
            push("LAST_SCREEN", 3)
        }
        val again = prefs()
        assertEquals("demo", again.pull("username", ""))
        assertTrue(again.pull("autoLogin", false))
        assertEquals(3L, again.pull("LAST_SCREEN", 1L))
        assertTrue(again.exists("username"))
    }

    @Test
    fun missingKeyGivesFallback() {
        assertEquals("en", prefs().pull("LANGUAGE_CODE", "en"))
        assertFalse(prefs().exists("LANGUAGE_CODE"))
    }
}

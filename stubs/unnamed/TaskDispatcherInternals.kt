package unnamed

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import java.io.File

/*
 * Stand-ins for the library internals TaskDispatcher (app code merged with library code)
 * implements or reads, which no served package exposes (package-private or private members,
 * obfuscated anew in each build): datatransport's SQLiteEventStore function, metadata, event
 * loading and uploader stores; Facebook's cloud-bridge settings and scope upload; Firebase's
 * version extractor and LibraryVersion; a download and an ETag cache of SDK internals. Only the
 * members TaskDispatcher uses; nothing in the app calls them.
 */

/** SQLiteEventStore.Function. */
interface EventStoreFunction {
    fun apply(input: Any?): Any
}

/** A listener that forwards one item to several. */
interface CompositeSink {
    fun accept(item: Any?)
}

interface DownloadFileCallback {
    fun onFileReady(file: File)
}

class MonitoredDownload {
    var owner: Any? = null
    var file: File? = null
    var onDone: Runnable? = null
}

class ETagCache {
    val entries: MutableMap<String, Any?> = HashMap()
}

/** The signed custom data of the fetched app settings. */
class SignedCustomData(val enabled: Boolean)

object CloudBridgeSettings {
    private var enabled = false
    fun load() {}
    fun isEnabled(): Boolean = enabled
}

object ScopeUploadManager {
    var started = false
}

class ScopeUploadTask(val scope: String?, val kind: Int) : Runnable {
    override fun run() {}
}

/** SQLiteEventStore's private config, event loading and statements. */
abstract class EventStoreTables {
    abstract val config: EventStoreLimits
    abstract fun getDb(): SQLiteDatabase
    abstract fun loadEvents(db: SQLiteDatabase, context: TransportContext, limit: Int): ArrayList<PersistedEvent>
    abstract fun recordLogEventDropped(count: Long, reason: LogEventDropped.Reason, logSource: String)

    companion object {
        /** "(1,2,3)" from the ids. */
        fun toIdList(ids: Iterable<Long>): String = ids.joinToString(",", "(", ")")
    }
}

class EventStoreLimits(val loadBatchSize: Int)

/** SQLiteEventStore.Metadata. */
class EventMetadata(val key: String, val value: String)

/** Uploader's private stores. */
class UploaderStores(val eventStore: Any, val clientHealthMetricsStore: Any)

/** FirebaseCommonRegistrar's version extractor: 9 target SDK, 10 min SDK, 11 device type, else installer. */
class VersionExtractorKind(val kind: Int) {
    companion object {
        fun safeValue(value: String): String = value.replace(' ', '_').replace('/', '_')
    }
}

/** firebase platforminfo's package-private LibraryVersion. */
data class LibraryVersionValue(val libraryName: String, val version: String)

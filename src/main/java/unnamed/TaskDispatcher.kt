/*
 * One callback class serves many unrelated interfaces. Each override casts first and second to the
 * types its caller supplied, and kind picks a branch where one interface has several uses. The
 * event-store path loads a batch of persisted events by priority and merges in their metadata.
 * Other paths delete events, record dropped-event counts, queue a scope upload, fan an item out to
 * two sinks, drop an ETag entry, finish a download, handle FCM tokens or deep links, update a cart
 * and build Firebase components. No state is kept beyond the three constructor values.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import androidx.navigation.NavController
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Branch
import com.lanredor.arktrader.data.model.SoukItem
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.jaredrummler.materialspinner.MaterialSpinner
import kotlin.jvm.internal.Ref
import java.io.File

/** Shared callback whose behaviour is selected by [kind]; [first] and [second] hold the captured values. */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : EventStoreFunction, SynchronizationGuard.CriticalSection<Any?>, MaterialSpinner.OnItemSelectedListener<Any?>, ComponentFactory<Any?>,
    CompositeSink, Continuation<Any?, Any?>, OnCompleteListener<Any?>, DownloadFileCallback {

    /**
     * Not part of any interface: first must be a SignedCustomData, where null counts as disabled,
     * and second is the scope name. The upload is queued only when both the custom-data flag and
     * the CloudBridge setting are on. Nothing runs while CrashShieldHandler marks
     * ScopeUploadManager as crashing.
     */
    fun scheduleStart() {
        val scopeName = second as String?
        if (CrashShieldHandler.isObjectCrashing(ScopeUploadManager::class.java)) {
            return
        }
        // Any failure goes to CrashShieldHandler.handleThrowable with the matching class or object instead of propagating.
        try {
            val signedCustomData = first as SignedCustomData?

            val isOnEnabled = signedCustomData?.enabled ?: false
            // CloudBridgeSettings.load runs before isEnabled on every call. While the settings
            // class is marked as crashing, the check is skipped and counts as disabled.
            val isCloudBridgeEnabled = (if (!CrashShieldHandler.isObjectCrashing(CloudBridgeSettings::class.java)) {
                try {
                    CloudBridgeSettings.load()
                    CloudBridgeSettings.isEnabled()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, CloudBridgeSettings::class.java)
                    // A failed check is reported to CrashShieldHandler and treated as disabled.
                    false
                }
            } else {
                false
            })

            if (isOnEnabled && isCloudBridgeEnabled) {
                val manager = ScopeUploadManager
                if (!CrashShieldHandler.isObjectCrashing(manager)) {
                    try {
                        // The flag is set before submitting, so the upload task is queued at most once
                        // per flag reset. The flag stays set even if execute throws.
                        if (!ScopeUploadManager.started) {
                            ScopeUploadManager.started = true
                            FacebookSdk.getExecutor().execute(ScopeUploadTask(scopeName, 0))
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, manager)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, ScopeUploadManager::class.java)
        }
    }


    /**
     * Uses first as the event store and second as the transport context, and reads from the
     * database passed as input. It returns up to config.loadBatchSize events with each event's
     * metadata merged in, and events of the requested priority come first in the list.
     */
    override fun apply(input: Any?): Any {
        val sqLiteDatabase = input as SQLiteDatabase
        val eventStore = first as EventStoreTables
        val getEvents: EventStoreLimits = eventStore.config
        val queryNumEvents = getEvents.loadBatchSize
        val queryEvents = second as TransportContext
        val priority: Priority = queryEvents.priority

        // Fill in events with the priority requested, and more from lower priorities if possible.
        val intermediate: ArrayList<PersistedEvent> = eventStore.loadEvents(sqLiteDatabase, queryEvents, queryNumEvents)

        // Example: with loadBatchSize 10 and 4 events found at the requested priority, the other
        // priorities are asked in enum order for the remaining 6, then for fewer as the list
        // grows. The loop stops once the list holds 10.
        for (p: Priority in Priority.values()) {
            if (p == priority) {
                continue
            }
            val lowerCountToBeRead = queryNumEvents - intermediate.size
            if (lowerCountToBeRead <= 0) {
                break
            }
            val previousEvents =
                eventStore.loadEvents(sqLiteDatabase, queryEvents.withPriority(p), lowerCountToBeRead)
            intermediate.addAll(previousEvents)
        }

        // Read the metadata for every event
        val eventIdsToMetadataMap: MutableMap<Long, MutableSet<EventMetadata>> =
            HashMap()
        // Builds a selection such as "event_id IN (4,9,12)", with a comma after every id but the
        // last.
        val eventIdsOnlySelection = StringBuilder("event_id IN (")
        for (i in intermediate.indices) {
            eventIdsOnlySelection.append(intermediate[i].id)
            if (i < intermediate.size - 1) {
                eventIdsOnlySelection.append(',')
            }
        }
        eventIdsOnlySelection.append(')')

        val metadataCursor = sqLiteDatabase.query(
            "event_metadata", arrayOf(
                "event_id", "name", "value"
            ), eventIdsOnlySelection.toString(), null,
            null, null, null
        )

        try {
            // Groups the rows by event id, creating each id's set when its first row is read.
            while (metadataCursor.moveToNext()) {
                val eventId: Long = metadataCursor.getLong(0)
                var metadataForEventId = eventIdsToMetadataMap[eventId]
                if (metadataForEventId == null) {
                    metadataForEventId = HashSet<EventMetadata>()
                    eventIdsToMetadataMap[eventId] = metadataForEventId
                }
                metadataForEventId?.add(
                    EventMetadata(
                        metadataCursor.getString(1),
                        metadataCursor.getString(2)
                    )
                )
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            metadataCursor.close()
        }


        // Events without metadata rows stay as loaded. The others are rebuilt with their metadata
        // added and replaced through the iterator's set, which keeps the list order and avoids
        // changing the list outside the iteration.
        val e = intermediate.listIterator()
        while (e.hasNext()) {

            val event: PersistedEvent? = e.next()
            if (!eventIdsToMetadataMap.containsKey(event!!.id)) {
                continue
            }

            val builder: EventInternal.Builder = event.event.toBuilder()
            val eventId: Long = event.id
            val eventMetadatas: Set<EventMetadata>? = eventIdsToMetadataMap[eventId]
            for (eventMetadata: EventMetadata in eventMetadatas!!) {
                builder.addMetadata(eventMetadata.key, eventMetadata.value)
            }

            val builder1: PersistedEvent = PersistedEvent.create(eventId, event.transportContext, builder.build())
            e.set(builder1)
        }

        return intermediate
    }

    /**
     * Sets second as the owner and stores the file before onDone runs, so the callback can read
     * both. A null onDone leaves only the two fields set.
     */
    override fun onFileReady(file: File) {
        val monitoredIoStream = first as MonitoredDownload
        monitoredIoStream.owner = second
        monitoredIoStream.file = file
        val r: Runnable? = monitoredIoStream.onDone
        r?.run()


    }

    /**
     * Passes each item to first and then to second. If the first sink throws, the second never
     * receives the item.
     */
    override fun accept(item: Any?) {
        (first as CompositeSink).accept(item)
        (second as CompositeSink).accept(item)

    }

    /**
     * The task's result is never read, so the ETag entry is removed whatever the task's outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        val softRestClient = first as ETagCache
        val eTag = second as String
        // The removal from the entries is done while holding the lock on softRestClient. The task is
        // returned unchanged.
        synchronized(softRestClient) {
            softRestClient.entries.remove(eTag)
            return task
        }
    }

    /**
     * Kind 12 deletes events by id, and every other kind records dropped-event counts. Both use
     * first as UploaderStores and return null.
     */
    override fun execute(): Any? {
        when (kind) {
            12 -> {
                val uploader = first as UploaderStores
                val eventStore = uploader.eventStore as EventStoreTables
                val idsToBeRemoved = second as Iterable<Long>
                // An empty id collection skips the statement, so nothing is compiled or executed.
                if (idsToBeRemoved.iterator().hasNext()) {
                    val query =
                        "DELETE FROM events WHERE _id in " + EventStoreTables.toIdList(
                            idsToBeRemoved
                        )
                    eventStore.getDb().compileStatement(query).execute()
                }
                return null
            }
        }
        val uploader = first as UploaderStores
        val h = uploader.clientHealthMetricsStore
        val rejectionReasonToEventCountMap =
            second as HashMap<String, Int>

        // Each entry maps a rejection reason to its event count. For example, {"x" → 3} records 3
        // dropped events with reason INVALID_PAYLOD under the key "x".
        for (entry_reason_count: Map.Entry<String, Int> in rejectionReasonToEventCountMap.entries) {
            val eventCount = entry_reason_count.value.toLong()
            (h as EventStoreTables).recordLogEventDropped(eventCount, Reason.INVALID_PAYLOD, entry_reason_count.key)
        }
        return null
    }

    /**
     * For kind 0, a failed token task is only logged. A successful one stores the token in first's
     * shared reference and saves it through updateFcmToken. Every other kind passes the Intent in
     * second to first's NavController as a deep link, without looking at the task.
     */
    override fun onComplete(task: Task<Any?>) {

        when (kind) {
            0 -> {
                if (!task.isSuccessful) {
                    Log.w("ContentValues", "Fetching FCM registration token failed", task.exception)
                    return
                }
                // Get new FCM registration token
                val mRegistrationToken: String = (task.result as String).toString()
                (first as Ref.ObjectRef<String>).element = mRegistrationToken

                (second as AppContext).updateFcmToken(mRegistrationToken)
            }
            else -> {
                val navController = first as NavController
                val args = second as Intent
                navController.handleDeepLink(args)
            }
        }


    }

    /**
     * binding is the selected spinner position. Kind 3 picks the branch at that position, and a
     * position outside the list gives a null branch id. Other kinds treat the position as a
     * zero-based count, so position 0 means 1 item and position 4 means 5.
     */
    override fun onItemSelected(
        MaterialSpinner  : MaterialSpinner,
        binding : Int,
        binder : Long,
        item : Any?){
        when (kind) {
            3 -> {
                val branches: List<Branch?> = first as List<Branch?>
                val soukItem = second as SoukItem
                val branch_id = branches.getOrNull(binding)?.id
                SoukCart.updateSelectedBranch(soukItem.id, branch_id)
            }
            else -> {
                val soukItem = first as SoukItem
                val itemId = soukItem.id
                val count = binding + 1
                val cartItems = SoukCart.cartItems
                // The last cart entry with the same id is the one that is updated.
                val cartItem = cartItems.lastOrNull { it.id == itemId }
                // If no cart entry has this id, nothing is changed or saved, but the adapter
                // summary is still refreshed.
                if (cartItem != null) {
                    // The count is 0 or less only for a negative position. In that case the entry
                    // is reset for catalogue display and removed.
                    if (count <= 0) {
                        cartItem.prepareForCatalogueDisplay()
                        cartItems.remove(cartItem)
                    } else {
                        cartItem.itemCount = count
                        cartItem.prepareForCartDisplay()
                    }
                    SoukCart.saveCart()
                }
                val v = second as SoukCartAdapter
                v.notifySummaryChanged()
            }
        }
    }

    /**
     * Kind 2 wraps another component's factory in a trace section named by first. Every other kind
     * builds a LibraryVersionValue from first, the SDK version string, and a value chosen by
     * second's extractor kind.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            2 -> {
                val str = first as String
                val component = second as Component<*>
                // Ending the section in finally keeps beginSection and endSection paired even when
                // the factory throws.
                try {
                    Trace.beginSection(str)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
        val context = container.get(Context::class.java) as Context
        val sdkVersion = first as String
        val installerPackageName: String
        val extractor = second as VersionExtractorKind

        // extractor.kind selects the value: 9 is the target SDK, 10 is the min SDK, 11 is the device
        // type, and anything else is the installer package.
        when (extractor.kind) {
            9 -> {
                // A missing applicationInfo gives an empty string. Otherwise a target SDK of 34
                // becomes "34".
                installerPackageName = context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            }
            10 -> {
                installerPackageName = context.applicationInfo?.minSdkVersion?.toString() ?: ""
            }
            11 -> {
                // Features are checked in this order and the first match wins, so a device
                // reporting both television and watch gives "tv". No match gives an empty string.
                installerPackageName = when {
                    context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                    else -> ""
                }
            }
            else -> {
                val pm = context.packageManager
                val installer = pm.getInstallerPackageName(context.packageName)
                // A null installer gives an empty string. Otherwise the name is passed through
                // VersionExtractorKind.safeValue.
                installerPackageName = if (installer != null) VersionExtractorKind.safeValue(installer) else ""
            }
        }

        return LibraryVersionValue(sdkVersion, installerPackageName)
    }
}

/** Keeps the device's new FCM registration token in the app preferences. */
fun AppContext.updateFcmToken(token: String) {
    // Overwrites any earlier token stored under the same key.
    AppUtils.getPrefs().push("fcmToken", token)
}

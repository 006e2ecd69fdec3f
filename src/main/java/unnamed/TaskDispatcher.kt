package unnamed

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Branch
import com.lanredor.arktrader.data.model.SoukItem
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.firebase.FirebaseCommonRegistrar
import com.jaredrummler.materialspinner.MaterialSpinner
import kotlin.jvm.internal.Ref
import java.io.File

/** Shared callback whose behaviour is selected by [kind]; [first] and [second] hold the captured values. */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : nv1, zz, MaterialSpinner.OnItemSelectedListener, iq0, ea0, p20, sd2, ro2 {

    fun scheduleStart() {
        val scopeName = second as String?
        if (p30.b(iy::class.java)) {
            return
        }
        // Any failure goes to p30.a with the matching class or object instead of propagating.
        try {
            val signedCustomData = first as xp0?

            val isOnEnabled = signedCustomData?.g ?: false
            val isCloudBridgeEnabled = (if (!p30.b(yx2::class.java)) {
                try {
                    yx2.a.e()
                    yx2.g.a()
                } catch (e: Throwable) {
                    p30.a(yx2::class.java, e)
                    // A failed check is reported to p30.a and treated as disabled.
                    false
                }
            } else {
                false
            })

            if (isOnEnabled && isCloudBridgeEnabled) {
                val manager = iy.a
                if (!p30.b(manager)) {
                    try {
                        // The flag is set before submitting, so the hy task is queued at most once
                        // per flag reset. The flag stays set even if execute throws.
                        if (!iy.h) {
                            iy.h = true
                            oo0.c().execute(hy(scopeName, 0))
                        }
                    } catch (e: Throwable) {
                        p30.a(manager, e)
                    }
                }
            }
        } catch (e: Throwable) {
            p30.a(iy::class.java, e)
        }
    }


    override fun apply(input: Any?): Any {
        val sqLiteDatabase = input as SQLiteDatabase
        val eventStore = first as ud2
        val getEvents: bj = eventStore.p
        val queryNumEvents = getEvents.b
        val queryEvents = second as bk
        val priority: Priority = queryEvents.c

        // Fill in events with the priority requested, and more from lower priorities if possible.
        val intermediate: ArrayList<pj> = eventStore.g(sqLiteDatabase, queryEvents, queryNumEvents)

        // Fills the shortfall one priority at a time, skipping the requested one. With a limit of
        // 100 and 60 events already read, at most 40 more are read. The loop stops once the limit
        // is reached.
        for (p: Priority in Priority.values()) {
            if (p == priority) {
                continue
            }
            val lowerCountToBeRead = queryNumEvents - intermediate.size
            if (lowerCountToBeRead <= 0) {
                break
            }
            val previousEvents =
                eventStore.g(sqLiteDatabase, queryEvents.b(p), lowerCountToBeRead)
            intermediate.addAll(previousEvents)
        }

        // Read the metadata for every event
        val eventIdsToMetadataMap: MutableMap<Long, MutableSet<td2>> =
            HashMap()
        // Builds a clause such as "event_id IN (4,7,9)" from the ids of the events read.
        val eventIdsOnlySelection = StringBuilder("event_id IN (")
        for (i in intermediate.indices) {
            eventIdsOnlySelection.append(intermediate[i].a)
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

        // The finally block closes the cursor even if reading a row throws.
        try {
            while (metadataCursor.moveToNext()) {
                val eventId: Long = metadataCursor.getLong(0)
                // All metadata rows of one event are collected into a single set keyed by its id.
                var metadataForEventId = eventIdsToMetadataMap[eventId]
                if (metadataForEventId == null) {
                    metadataForEventId = HashSet()
                    eventIdsToMetadataMap[eventId] = metadataForEventId
                }
                metadataForEventId?.add(
                    td2(
                        metadataCursor.getString(1),
                        metadataCursor.getString(2)
                    )
                )
            }
        } finally {
            metadataCursor.close()
        }


        val e = intermediate.listIterator()
        while (e.hasNext()) {

            val event: pj? = e.next()
            // Events with no metadata rows stay in the list unchanged.
            if (!eventIdsToMetadataMap.containsKey(event!!.a)) {
                continue
            }

            val builder: d4 = event.c.c()
            val eventId: Long = event.a
            val eventMetadatas: Set<td2>? = eventIdsToMetadataMap[eventId]
            for (eventMetadata: td2 in eventMetadatas!!) {
                builder.a(eventMetadata.a, eventMetadata.b)
            }

            val builder1: pj = pj(eventId, event.b, builder.b())
            // Replaces the event in place, so the order and size of the list are kept.
            e.set(builder1)
        }

        return intermediate
    }

    override fun b(file: File) {
        val monitoredIoStream = first as po1
        monitoredIoStream.g = (second as no1)
        monitoredIoStream.f = file
        val r: Runnable? = monitoredIoStream.h
        r?.run()


    }

    override fun c(item: z12?) {
        (first as ea0).c(item)
        (second as ea0).c(item)

    }

    override fun e(task: pp2?): Any? {
        val softRestClient = first as xa2
        val eTag = second as String
        // The removal from o is done while holding the lock on softRestClient. The task is
        // returned unchanged.
        synchronized(softRestClient) {
            (softRestClient.o as sd).remove(eTag)
            return task
        }
    }

    override fun execute(): Any? {
        // Kind 12 deletes events by id. Every other kind records rejected-event counts.
        when (kind) {
            12 -> {
                val uploader = first as rx2
                val eventStore = uploader.c as ud2
                val idsToBeRemoved = second as Iterable<Long>
                // An empty id list skips the DELETE statement entirely.
                if (idsToBeRemoved.iterator().hasNext()) {
                    val query =
                        "DELETE FROM events WHERE _id in " + ud2.l(
                            idsToBeRemoved
                        )
                    eventStore.a().compileStatement(query).execute()
                }
                return null
            }
        }
        val uploader = first as rx2
        val h = uploader.i
        val rejectionReasonToEventCountMap =
            second as HashMap<String, Int>

        // Each reason key is recorded with its count under Reason.INVALID_PAYLOD.
        for (entry_reason_count: Map.Entry<String, Int> in rejectionReasonToEventCountMap.entries) {
            val eventCount = entry_reason_count.value.toLong()
            (h as ud2).i(eventCount, Reason.INVALID_PAYLOD, entry_reason_count.key)
        }
        return null
    }

    override fun g(task: pp2) {

        when (kind) {
            0 -> {
                // On failure only a warning is logged, and neither the ref nor AppContext is
                // updated.
                if (!task.g()) {
                    Log.w("ContentValues", "Fetching FCM registration token failed", task.d())
                    return
                }
                // Get new FCM registration token
                val mRegistrationToken: String = (task.e() as String).toString()
                (first as Ref.ObjectRef<String>).element = mRegistrationToken

                (second as AppContext).updateFcmToken(mRegistrationToken)
            }
            else -> {
                val navController = first as yk0
                val args = second as Intent
                navController.a(args)
            }
        }


    }

    override fun onItemSelected(
        MaterialSpinner  : MaterialSpinner?,
        binding : Int,
        binder : Long,
        item : Any?){
        when (kind) {
            3 -> {
                val branches: List<Branch?> = first as List<Branch?>
                val soukItem = second as SoukItem
                // A position outside the list gives a null branch id instead of throwing.
                val branch_id = branches.getOrNull(binding)?.id
                SoukCart.updateItemBranch(soukItem.id, branch_id)
            }
            else -> {
                val soukItem = first as SoukItem
                val itemId = soukItem.id
                // The spinner position is zero-based, so position 0 means a count of 1. The count
                // is zero or less only for a negative position.
                val count = binding + 1
                val cartItems = SoukCart.cartItems
                // The last cart entry with the same id is the one that is updated.
                val cartItem = cartItems.lastOrNull { it.id == itemId }
                if (cartItem != null) {
                    if (count <= 0) {
                        cartItem.prepareForCatalogueDisplay()
                        cartItems.remove(cartItem)
                    } else {
                        cartItem.itemCount = count
                        cartItem.prepareForCartDisplay()
                    }
                    SoukCart.onCartChanged()
                }
                // This runs whether or not a cart entry matched.
                val v = second as fi0
                v.c()
            }
        }
    }

    override fun z(container: c31?): Any? {
        when (kind) {
            2 -> {
                val str = first as String
                val component = second as mz
                // endSection sits in finally so it always pairs with beginSection, even if z
                // throws.
                try {
                    Trace.beginSection(str)
                    return component.f.z(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
        val context = container!!.a(Context::class.java) as Context
        val sdkVersion = first as String
        val installerPackageName: String
        val extractor = second as vm0

        // extractor.c selects the value: 9 is the target SDK, 10 is the min SDK, 11 is the device
        // type, and anything else is the installer package.
        when (extractor.c) {
            9 -> {
                installerPackageName = context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            }
            10 -> {
                installerPackageName = context.applicationInfo?.minSdkVersion?.toString() ?: ""
            }
            11 -> {
                // Features are checked in order, and the first match wins. A device with none of
                // them gives an empty string.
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
                // An unknown installer (null) gives an empty string.
                installerPackageName = if (installer != null) FirebaseCommonRegistrar.a(installer) else ""
            }
        }

        return jj(sdkVersion, installerPackageName)
    }
}

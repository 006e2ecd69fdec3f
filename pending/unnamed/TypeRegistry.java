/*
 * Builds one shared AppStateHelper at class load from a table of seven record types mapped to
 * their encoder instances, plus FragmentIds.fallbackEncoder.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final AppStateHelper registry;

    // Encoders keyed by the type they write.
    static {
        HashMap hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap<>();
        EncoderFallback fallbackEncoder = FragmentIds.fallbackEncoder;
        hashMap.put(TypeRegistry.class, TypeRegistryEncoder.instance);
        // Each type is removed from the second map as it is added to the first. The second map
        // starts empty and only sees removals, so it reaches the constructor empty.
        hashMap2.remove(TypeRegistry.class);
        hashMap.put(Snapshot.class, SnapshotEncoder.instance);
        hashMap2.remove(Snapshot.class);
        hashMap.put(WindowRecord.class, WindowRecordEncoder.instance);
        hashMap2.remove(WindowRecord.class);
        hashMap.put(SourceMetrics.class, SourceMetricsEncoder.instance);
        hashMap2.remove(SourceMetrics.class);
        hashMap.put(LogEventDropped.class, LogEventDroppedEncoder.instance);
        hashMap2.remove(LogEventDropped.class);
        hashMap.put(GlobalRecord.class, GlobalRecordEncoder.instance);
        hashMap2.remove(GlobalRecord.class);
        hashMap.put(StorageRecord.class, StorageRecordEncoder.instance);
        hashMap2.remove(StorageRecord.class);
        // Both maps are copied into new HashMaps before being handed over.
        registry = new AppStateHelper(new HashMap(hashMap), new HashMap(hashMap2), fallbackEncoder, 4);
    }
}

/*
 * Holds the EntryMetadata for a protobuf map entry, built from its key and value field types and a
 * default value.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.WireFormat$FieldType;

public final class MapEntryHolder {
    public final EntryMetadata metadata;

    public MapEntryHolder(WireFormat$FieldType fieldType, WireFormat$FieldType fieldType2, MessageValue defaultValue) {
        this.metadata = new EntryMetadata(fieldType, fieldType2, defaultValue, 23);
    }
}

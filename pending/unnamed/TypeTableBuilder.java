/*
 * Assembles ProtoBuf$TypeTable messages. bitField holds two flags: 0x1 means types is a private
 * ArrayList this builder may append to, and 0x2 means a merge set firstNullableIndex. mergeFrom
 * and mergeMessage both feed mergeTypeTable. buildTypeTable makes the message, and build also
 * requires isInitialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class TypeTableBuilder extends MessageBuilder implements MessageLiteBuilder {
    public int bitField;
    public int firstNullableIndex;

    public List types;

    /**
     * A new builder has no bits set, an immutable empty list and index -1.
     */
    public static TypeTableBuilder create() {
        TypeTableBuilder builder = new TypeTableBuilder();
        builder.types = Collections.emptyList();
        builder.firstNullableIndex = -1;
        return builder;
    }

    @Override
    public final Object clone() {
        TypeTableBuilder builder = create();
        builder.mergeTypeTable(buildTypeTable());
        return builder;
    }

    @Override
    public final MenuViewItem build() {
        ProtoBuf$TypeTable build = buildTypeTable();
        if (build.isInitialized()) {
            return build;
        } else {
            throw new UninitializedMessageException();
        }
    }

    /**
     * Reads a type table from the input and merges it, also the partly read one when parsing fails.
     */
    @Override
    public final MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        ProtoBuf$TypeTable parsedMessage = null;

        try {
            try {
                parsedMessage = new ProtoBuf$TypeTable(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProtoBuf$TypeTable) e.a();
                throw e;
            }
        } finally {
            // The merge is in finally, so a partial message is merged before the exception
            // propagates; other failures leave parsedMessage null.
            if (parsedMessage != null) {
                mergeTypeTable(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final MessageBuilder mergeMessage(GeneratedMessageLite message) {
        mergeTypeTable((ProtoBuf$TypeTable) message);
        return this;
    }


    public final ProtoBuf$TypeTable buildTypeTable() {
        int from_bitField;
        ProtoBuf$TypeTable to = new ProtoBuf$TypeTable(this);
        from_bitField = bitField;
        int to_bitField = 0x00000001; // Initialize with the first bit set;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            // The list goes to the message unmodifiable and bit 0x1 is cleared, so a later merge
            // copies it instead of appending to the built message's list.
            types = Collections.unmodifiableList(types);
            bitField = bitField & ~0x00000001;
        }
        ProtoBuf$TypeTable.i(to, types);
        // to_bitField ends as 1 only when bit 0x2 was set; it is then passed to k.
        if ((from_bitField & 0x00000002) != 0x00000002) {
            to_bitField = 0;
        }
        ProtoBuf$TypeTable.j(to, firstNullableIndex);
        ProtoBuf$TypeTable.k(to, to_bitField);
        return to;
    }

    public final void mergeTypeTable(ProtoBuf$TypeTable other) {
        if (other == ProtoBuf$TypeTable.c) {
            return;
        }
        // An empty builder list adopts h(other) as is, with bit 0x1 cleared; otherwise the list is
        // copied once into an ArrayList and extended. For example, [A] with the bit clear plus [B,
        // C] gives a new [A, B, C] with the bit set.
        if (!ProtoBuf$TypeTable.h(other).isEmpty()) {
            if (types.isEmpty()) {
                types = ProtoBuf$TypeTable.h(other);
                bitField = bitField & ~0x00000001;
            } else {
                if ((bitField & 0x00000001) != 0x00000001) {
                    types = new ArrayList(types);
                    bitField |= 0x00000001;
                }
                types.addAll(ProtoBuf$TypeTable.h(other));
            }

        }
        if (other.o()) {
            int _first_nullable = other.m();
            bitField |= 0x00000002;
            firstNullableIndex = _first_nullable;
        }
        unknownFields = unknownFields.d(ProtoBuf$TypeTable.l(other));
    }
}

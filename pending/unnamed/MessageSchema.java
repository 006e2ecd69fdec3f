/*
 * Per-type operations on datastore protobuf messages: create, read, write, size, compare, copy,
 * check initialization and make immutable. readFrom fills a message from a p42 reader with a wn0
 * context, and writeTo emits it through an my0 writer.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    int computeMessageSize(androidx.datastore.preferences.protobuf.e message);

    int computeSerializedSize(androidx.datastore.preferences.protobuf.a message);

    void copyFrom(androidx.datastore.preferences.protobuf.e target, androidx.datastore.preferences.protobuf.e source);

    Object newInstance();

    void readFrom(Object message, p42 reader, wn0 context) throws IOException;

    boolean isEqualTo(androidx.datastore.preferences.protobuf.e message, androidx.datastore.preferences.protobuf.e other);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void writeTo(Object message, my0 writer) throws IOException;
}

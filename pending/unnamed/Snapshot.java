/*
 * Groups a header, an entry list, options and a name into one object whose fields are final and
 * set once by the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot {
    public static final int EMPTY_FLAGS = 0;
    public final SnapshotHeader header;
    public final List entries;
    public final SnapshotOptions options;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    /**
     * Each argument is assigned as given, with no null checks, so the list stays shared with the
     * caller.
     */
    public Snapshot(SnapshotHeader header, List entries, SnapshotOptions options, String name) {
        this.header = header;
        this.entries = entries;
        this.options = options;
        this.name = name;
    }
}

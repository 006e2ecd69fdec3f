/*
 * Provides a shared UNKNOWN status named "unknown" with its flag set to false.
 */
package unnamed;

public final class UnknownState extends BaseStatus {
    public static final UnknownState UNKNOWN = new UnknownState("unknown", false);

    public UnknownState(String str, boolean z) {
        super(str, z);
    }
}

/*
 * Wraps a results list, rejecting null, so it can serve as a results source.
 */
package unnamed;

public final class ListHolder implements ResultsSource {
    public final RealmResultsList list;

    public ListHolder(RealmResultsList list, AppEventsConfig config) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

}

/*
 * Holds one mutable list, created empty and never replaced since the field is final.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public final ArrayList items = new ArrayList<>();
}

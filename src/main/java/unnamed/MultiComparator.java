/*
 * One Comparator class whose type picks an ordering and whose target supplies what that ordering
 * needs: a drawer builder, a key function, a toggle group, a field comparator or another
 * MultiComparator. Types 4 and up wrap another instance and break its ties, so instances chain
 * into sorts on several keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import com.lanredor.arktrader.data.model.SoukItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class MultiComparator implements Comparator {
    public final int type;
    public final Object target;

    public MultiComparator(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareValues;
        switch (this.type) {
            // Drawer items sort by the position that their identifier has in the builder.
            case 0:
                return ComparisonsKt.compareValues(((DrawerMenuBuilder) this.target).positionOf(((IDrawerItem) obj).getIdentifier()), ((DrawerMenuBuilder) this.target).positionOf(((IDrawerItem) obj2).getIdentifier()));
            // Keys are compared as strings, so numeric keys sort lexically and 10 comes before 9.
            // A null element throws.
            case 1:
                Object entry = obj;
                Intrinsics.checkNotNull(entry);
                String key = ((Function1) this.target).invoke(entry).toString();
                Object entry2 = obj2;
                Intrinsics.checkNotNull(entry2);
                return ComparisonsKt.compareValues(key, ((Function1) this.target).invoke(entry2).toString());
            // Unchecked buttons come before checked ones, then unpressed before pressed, then the
            // lower child index in the group.
            case 2:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                compareValues = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareValues == 0 && (compareValues = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0) {
                    ViewGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                    return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                }
                return compareValues;
            // Ties from the field comparator fall back to the item name.
            case 3:
                compareValues = ((FieldComparator) this.target).compare(obj, obj2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((SoukItem) obj).getItemName(), ((SoukItem) obj2).getItemName()) : compareValues;
            case 4:
                compareValues = ((MultiComparator) this.target).compare(obj, obj2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((SoukItem) obj).getItemCode(), ((SoukItem) obj2).getItemCode()) : compareValues;
            // For example, a default instance wrapping a type 4 that wraps a type 3 orders by
            // field, then name, then code, then id.
            default:
                compareValues = ((MultiComparator) this.target).compare(obj, obj2);
                return compareValues == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((SoukItem) obj).getId()), Integer.valueOf(((SoukItem) obj2).getId())) : compareValues;
        }
    }
}

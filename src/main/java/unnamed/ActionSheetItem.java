/*
 * Value holder for one action-sheet entry: a title, a visibility flag and a Function0 run as its
 * action. equals, hashCode and toString all cover the three fields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSheetItem {
    public final Function0 action;
    public final String title;
    public final boolean visible;

    public ActionSheetItem(String str, boolean z, Function0 function0) {
        this.title = str;
        this.visible = z;
        this.action = function0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSheetItem)) {
            return false;
        }
        ActionSheetItem actionSheetItem = (ActionSheetItem) obj;
        // The action is compared with Intrinsics.areEqual, so two separately created lambdas with the same body
        // are not guaranteed to be equal.
        if (!Intrinsics.areEqual(this.title, actionSheetItem.title) || this.visible != actionSheetItem.visible || !Intrinsics.areEqual(this.action, actionSheetItem.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (title*31 + visible)*31 + action. For example, hashes 1 and 2 for title and
        // action with visible false give (31+1237)*31+2 = 39310. Title and action must be non-null
        // because hashCode is called on both directly.
        return this.action.hashCode() + (this.title.hashCode() * 31 + Boolean.hashCode(this.visible)) * 31;
    }

    @Override
    public final String toString() {
        return "ActionSheetItem(title=" + this.title + ", visible=" + this.visible + ", action=" + this.action + ')';
    }
}

/*
 * Parcelable creator that rebuilds ContextSwitchContent from a non-null Parcel and allocates typed
 * arrays of it for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.gamingservices.model.ContextSwitchContent;

public final class ContextSwitchContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Checks.checkNotNullParameter(parcel, "parcel");
        return new ContextSwitchContent(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ContextSwitchContent[i];
    }
}

/*
 * Client-side binder proxy for a measurement service. Each method packs its arguments into a
 * Parcel from obtainParcel, in the exact order the remote side reads them, and sends it with a
 * fixed transaction code. Calls with no result go through transactNoResult. Calls that return data
 * go through transactWithReply, unpack the reply Parcel and recycle it before returning.
 * BinderProxyBase holds the binder and the interface descriptor passed in the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementServiceApi {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface the transactions are addressed to.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final void logEvent(zzbf eventParcel, zzo appInfo) {
        Parcel data = obtainParcel();
        // Argument order is part of the request layout for code 1; swapping the two writes would
        // make the service read the wrong types.
        ParcelCompatHelper.writeParcelable(data, eventParcel);
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 1);
    }

    @Override
    public final void setUserProperty(zzon property, zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, property);
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 2);
    }

    @Override
    public final void registerApp(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 6);
    }

    @Override
    public final void endSession(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 4);
    }

    @Override
    public final void addConditionalUserProperty(zzae conditionalProperty, zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, conditionalProperty);
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 12);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2, String str3) {
        Parcel data = obtainParcel();
        // The first string slot is written as null whatever str holds; only str2 and str3 carry
        // values.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = transactWithReply(data, 17);
        // The reply is unpacked into a newly created typed list through zzae.CREATOR, so the list
        // stays usable after the reply is recycled.
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void clearConditionalUserProperty(String str, String str2, String str3, long j) {
        Parcel data = obtainParcel();
        // Here the long is written before the three strings, unlike the string-first layouts
        // elsewhere, and that order must stay as is.
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        transactNoResult(data, 10);
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String str, String str2, zzo appInfo) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        ParcelCompatHelper.writeParcelable(data, appInfo);
        // This request mixes two strings and a parcelable, and the reply is read back as a list of
        // zzae entries.
        Parcel reply = transactWithReply(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesByOrigin(String str, String str2, String str3, boolean z) {
        Parcel data = obtainParcel();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = ParcelCompatHelper.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        Parcel reply = transactWithReply(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzon.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesForApp(String str, String str2, boolean z, zzo appInfo) {
        Parcel data = obtainParcel();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = ParcelCompatHelper.classLoader;
        data.writeInt(z ? 1 : 0);
        ParcelCompatHelper.writeParcelable(data, appInfo);
        Parcel reply = transactWithReply(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzon.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getGmpAppId(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        Parcel reply = transactWithReply(data, 11);
        // A single string is read from the reply before it is recycled; it can be null if the
        // service wrote null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final byte[] getLogEventBytes(zzbf eventParcel, String str) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, eventParcel);
        data.writeString(str);
        Parcel reply = transactWithReply(data, 9);
        // createByteArray allocates a fresh array from the reply, so the result stays valid after
        // recycle.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void clearMeasurementData(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 26);
    }

    @Override
    public final void resetAnalyticsData(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 27);
    }

    @Override
    public final void setEventParameters(Bundle bundle, zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, bundle);
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 19);
    }

    @Override
    public final List getTriggerEvents(Bundle bundle, zzo appInfo) {
        Parcel data = obtainParcel();
        // App info is written before the bundle here, the reverse of setEventParameters; each
        // transaction code has its own layout.
        ParcelCompatHelper.writeParcelable(data, appInfo);
        ParcelCompatHelper.writeParcelable(data, bundle);
        Parcel reply = transactWithReply(data, 24);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetSession(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 25);
    }

    @Override
    public final void disableCollection(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 18);
    }

    @Override
    public final void enableCollection(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        transactNoResult(data, 20);
    }

    @Override
    public final zzaj getAppInstanceId(zzo appInfo) {
        Parcel data = obtainParcel();
        ParcelCompatHelper.writeParcelable(data, appInfo);
        Parcel reply = transactWithReply(data, 21);
        // readParcelable with zzaj.CREATOR rebuilds the single result object from the reply.
        zzaj instanceId = (zzaj) ParcelCompatHelper.readParcelable(reply, zzaj.CREATOR);
        reply.recycle();
        return instanceId;
    }
}

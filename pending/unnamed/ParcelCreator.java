/*
 * Rebuilds objects from parcels for 28 numbered type codes plus a default, and writes one of those
 * types, GetServiceRequest, into a parcel. Each ParcelCreator is fixed to one type code when it is
 * built, and both createFromParcel and newArray switch on that code, so a code always pairs a
 * reader with the array type of the same class. Most readers follow one pattern: get the body end
 * from ParcelReader.readHeader, read one header int per field, dispatch on its low 16 bits as the
 * field id, skip unknown ids, check the end position, then call the target constructor.
 * writeGetServiceRequest emits the field layout that case 17 reads back, so the two must be
 * changed together.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.TokenData;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzn;
import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.auth.api.accounttransfer.zzt;
import com.google.android.gms.auth.api.accounttransfer.zzv;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.auth.zzaz;
import com.google.android.gms.internal.auth.zzbb;
import com.google.android.gms.internal.auth.zzbw;
import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;
import java.util.HashSet;

// Shared creator for several safe-parcelable types; the type code selects which one is read.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Type code set once in the constructor and never changed, since the field is final; every
     * createFromParcel and newArray call switches on it. Codes 0 to 27 each have their own case,
     * and any other value, negatives included, falls through to the default case that handles
     * DeviceMetaData. For example, a creator built with 28 or 99 behaves exactly like that
     * default.
     */
    public final int type;

    /**
     * Stores the code without any range check, so an out-of-range value is never rejected here and
     * quietly selects the DeviceMetaData reader and array type.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    // Writes the fields of a GetServiceRequest as a safe-parcelable object.
    public static void writeGetServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // beginObject returns a start position that has to reach finishObject at the end; every
        // write in between belongs to this object's body, so no early return may skip the closing
        // call.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Int fields are written as two steps, a writeFieldHeader call with the id and the
        // constant 4 and then a raw writeInt, rather than through a single ParcelWriter helper.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(getServiceRequest.c);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(getServiceRequest.i);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(getServiceRequest.o);
        // String, binder, array, bundle and parcelable fields go through ParcelWriter helpers that
        // take the id directly, unlike the int fields, which write their header and value
        // separately.
        ParcelWriter.writeString(parcel, 4, getServiceRequest.p, false);
        ParcelWriter.writeBinder(parcel, 5, getServiceRequest.q);
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.r, i);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.s);
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.t, i, false);
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.u, i);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.v, i);
        ParcelWriter.writeFieldHeader(parcel, 12, 4);
        // There is no boolean write call: true becomes 1 and false becomes 0 inside an int field,
        // which case 17 reads back with readBoolean for ids 12 and 14.
        parcel.writeInt(getServiceRequest.w ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 13, 4);
        parcel.writeInt(getServiceRequest.x);
        boolean z = getServiceRequest.y;
        ParcelWriter.writeFieldHeader(parcel, 14, 4);
        parcel.writeInt(z ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, getServiceRequest.z, false);
        // Closes the object opened at the top by passing back the saved start position.
        ParcelWriter.finishObject(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // str and j are declared outside the switch but used only by cases 9 and 10, and each of
        // those cases assigns them before its loop.
        String str;
        long j;
        // Shared int that starts at 0 on every call. Cases 1, 4 and 15 store one field in it, so
        // when that field is absent the constructor receives 0.
        int i = 0;
        switch (this.type) {
            case 0:
                // readHeader consumes the object header and returns the position where this
                // object's body ends; the loop below keeps reading fields until dataPosition
                // reaches that value.
                int end = ParcelReader.readHeader(parcel);
                String str2 = null;
                Account account = null;
                int i2 = 0;
                int i3 = 0;
                // The condition is tested before each header read, so an object whose end is at
                // the current position reads no fields and returns all defaults.
                while (parcel.dataPosition() < end) {
                    // Each field starts with a header int. Casting it to char keeps only the low
                    // 16 bits, which serve as the field id, so a header of 0x00100003 gives id 3.
                    // The whole header int is still passed to the ParcelReader call that reads the
                    // value.
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // The nested if chain works as a lookup on the field id: each level tests one
                    // id, and a field reaches skipField only when none of them match.
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    // Ids other than 1 to 4 go to skipField together with their
                                    // header; nothing is stored for them, and the constructor sees
                                    // the defaults.
                                    ParcelReader.skipField(parcel, readInt);
                                } else {
                                    account = (Account) ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                                }
                            } else {
                                str2 = ParcelReader.readString(parcel, readInt);
                            }
                        } else {
                            i2 = ParcelReader.readInt(parcel, readInt);
                        }
                    } else {
                        i3 = ParcelReader.readInt(parcel, readInt);
                    }
                }
                // ensureEnd receives the same end position the loop used. Cases 19, 26 and 27
                // instead compare dataPosition with end themselves and throw ParseException.
                ParcelReader.ensureEnd(parcel, end);
                // Arguments follow the field ids: the int from id 1, then id 2, the string from id
                // 3 and the Account from id 4, with 0 or null for any id not present.
                return new AccountChangeEventsRequest(i3, i2, str2, account);
            case 1:
                int end2 = ParcelReader.readHeader(parcel);
                int i4 = 0;
                int i6 = 0;
                PendingIntent pendingIntent = null;
                Bundle bundle = null;
                byte[] bArr = null;
                // Besides ids 1 to 5, id 1000 is recognised; its value goes into the shared int i
                // rather than a local of its own.
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    char c2 = (char) readInt2;
                    if (c2 != 1) {
                        if (c2 != 2) {
                            if (c2 != 3) {
                                if (c2 != 4) {
                                    if (c2 != 5) {
                                        // Id 1000 is tested last in the chain, so it is matched
                                        // before the fallback and is never skipped.
                                        if (c2 != 1000) {
                                            ParcelReader.skipField(parcel, readInt2);
                                        } else {
                                            i = ParcelReader.readInt(parcel, readInt2);
                                        }
                                    } else {
                                        // The byte array is kept exactly as readByteArray returns
                                        // it, and it stays null when id 5 is absent.
                                        bArr = ParcelReader.readByteArray(parcel, readInt2);
                                    }
                                } else {
                                    bundle = ParcelReader.readBundle(parcel, readInt2);
                                }
                            } else {
                                i6 = ParcelReader.readInt(parcel, readInt2);
                            }
                        } else {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, readInt2, PendingIntent.CREATOR);
                        }
                    } else {
                        i4 = ParcelReader.readInt(parcel, readInt2);
                    }
                }
                ParcelReader.ensureEnd(parcel, end2);
                // The value from id 1000 is passed first, ahead of ids 1 to 5 in ascending order.
                // So a parcel holding only ids 1 and 1000 yields the id-1000 value, the id-1
                // value, then null, 0, null and null.
                return new ProxyResponse(i, i4, pendingIntent, i6, bundle, bArr);
            case 2:
                // Unlike the other cases, this one reads no header and no field ids. It takes one
                // strong binder straight from the current parcel position and wraps it, so it only
                // lines up with data whose next item is a binder.
                return new zzd(parcel.readStrongBinder());
            case 3:
                int end3 = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent2 = null;
                String str3 = null;
                int i7 = 0;
                int i8 = 0;
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    char c3 = (char) readInt3;
                    if (c3 != 1) {
                        if (c3 != 2) {
                            if (c3 != 3) {
                                if (c3 != 4) {
                                    ParcelReader.skipField(parcel, readInt3);
                                } else {
                                    str3 = ParcelReader.readString(parcel, readInt3);
                                }
                            } else {
                                // The PendingIntent at id 3 is built through the platform's
                                // PendingIntent.CREATOR.
                                pendingIntent2 = (PendingIntent) ParcelReader.readParcelable(parcel, readInt3, PendingIntent.CREATOR);
                            }
                        } else {
                            i8 = ParcelReader.readInt(parcel, readInt3);
                        }
                    } else {
                        i7 = ParcelReader.readInt(parcel, readInt3);
                    }
                }
                ParcelReader.ensureEnd(parcel, end3);
                // Arguments are ids 1 to 4 in order; an absent PendingIntent at id 3 or string at
                // id 4 reaches the constructor as null.
                return new ConnectionResult(i7, i8, pendingIntent2, str3);
            case 4:
                int end4 = ParcelReader.readHeader(parcel);
                ConnectionResult connectionResult = null;
                String str4 = null;
                PendingIntent pendingIntent3 = null;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    char c4 = (char) readInt4;
                    if (c4 != 1) {
                        if (c4 != 2) {
                            if (c4 != 3) {
                                if (c4 != 4) {
                                    ParcelReader.skipField(parcel, readInt4);
                                } else {
                                    // Id 4 is itself a parcelable object read through
                                    // ConnectionResult's CREATOR, the class this creator builds
                                    // for code 3, so a Status can carry a nested result.
                                    connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, readInt4, ConnectionResult.CREATOR);
                                }
                            } else {
                                pendingIntent3 = (PendingIntent) ParcelReader.readParcelable(parcel, readInt4, PendingIntent.CREATOR);
                            }
                        } else {
                            str4 = ParcelReader.readString(parcel, readInt4);
                        }
                    } else {
                        i = ParcelReader.readInt(parcel, readInt4);
                    }
                }
                ParcelReader.ensureEnd(parcel, end4);
                // Arguments run in id order: i from id 1, the string from id 2, the PendingIntent
                // from id 3 and the nested result from id 4, with 0 or null for any absent field.
                return new Status(i, str4, pendingIntent3, connectionResult);
            case 5:
                int end5 = ParcelReader.readHeader(parcel);
                String str5 = null;
                byte[] bArr2 = null;
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    char c5 = (char) readInt5;
                    if (c5 != 1) {
                        if (c5 != 2) {
                            if (c5 != 3) {
                                ParcelReader.skipField(parcel, readInt5);
                            } else {
                                bArr2 = ParcelReader.readByteArray(parcel, readInt5);
                            }
                        } else {
                            str5 = ParcelReader.readString(parcel, readInt5);
                        }
                    } else {
                        // Id 1 is read so that its payload is consumed, but the returned value is
                        // dropped and never reaches the constructor.
                        ParcelReader.readInt(parcel, readInt5);
                    }
                }
                ParcelReader.ensureEnd(parcel, end5);
                // Only ids 2 and 3 are passed on, so a parcel carrying neither still yields an
                // object with a null string and a null byte array.
                return new zzaz(str5, bArr2);
            case 6:
                int end6 = ParcelReader.readHeader(parcel);
                String str6 = null;
                PendingIntent pendingIntent4 = null;
                while (parcel.dataPosition() < end6) {
                    int readInt6 = parcel.readInt();
                    char c6 = (char) readInt6;
                    if (c6 != 1) {
                        if (c6 != 2) {
                            if (c6 != 3) {
                                ParcelReader.skipField(parcel, readInt6);
                            } else {
                                pendingIntent4 = (PendingIntent) ParcelReader.readParcelable(parcel, readInt6, PendingIntent.CREATOR);
                            }
                        } else {
                            str6 = ParcelReader.readString(parcel, readInt6);
                        }
                    } else {
                        // As in case 5, id 1 is read only to consume it, and its value is
                        // discarded.
                        ParcelReader.readInt(parcel, readInt6);
                    }
                }
                ParcelReader.ensureEnd(parcel, end6);
                // Built from the string at id 2 and the PendingIntent at id 3, each null when
                // absent.
                return new zzbb(str6, pendingIntent4);
            case 7:
                int end7 = ParcelReader.readHeader(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end7) {
                    int readInt7 = parcel.readInt();
                    // Only id 2 is recognised; every other id, including 1, is skipped.
                    if (((char) readInt7) != 2) {
                        ParcelReader.skipField(parcel, readInt7);
                    } else {
                        bundle2 = ParcelReader.readBundle(parcel, readInt7);
                    }
                }
                ParcelReader.ensureEnd(parcel, end7);
                // A missing id 2 leaves the Bundle null rather than empty.
                return new zzbe(bundle2);
            case 8:
                int end8 = ParcelReader.readHeader(parcel);
                String str7 = null;
                zzbe bundleHolder = null;
                String str8 = null;
                long j2 = 0;
                while (parcel.dataPosition() < end8) {
                    int readInt8 = parcel.readInt();
                    char c7 = (char) readInt8;
                    // The ids here start at 2, so a field with id 1 goes to skipField like any
                    // unknown id.
                    if (c7 != 2) {
                        if (c7 != 3) {
                            if (c7 != 4) {
                                if (c7 != 5) {
                                    ParcelReader.skipField(parcel, readInt8);
                                } else {
                                    j2 = ParcelReader.readLong(parcel, readInt8);
                                }
                            } else {
                                str8 = ParcelReader.readString(parcel, readInt8);
                            }
                        } else {
                            // Id 3 is a nested object parsed through zzbe's CREATOR, and zzbe is
                            // the class this creator builds for code 7.
                            bundleHolder = (zzbe) ParcelReader.readParcelable(parcel, readInt8, zzbe.CREATOR);
                        }
                    } else {
                        str7 = ParcelReader.readString(parcel, readInt8);
                    }
                }
                ParcelReader.ensureEnd(parcel, end8);
                // Arguments are ids 2 to 5 in order; the long from id 5 is 0 when absent.
                return new zzbf(str7, bundleHolder, str8, j2);
            case 9:
                int end9 = ParcelReader.readHeader(parcel);
                int i9 = 0;
                str = null;
                while (parcel.dataPosition() < end9) {
                    int readInt9 = parcel.readInt();
                    char c8 = (char) readInt9;
                    if (c8 != 1) {
                        if (c8 != 2) {
                            ParcelReader.skipField(parcel, readInt9);
                        } else {
                            str = ParcelReader.readString(parcel, readInt9);
                        }
                    } else {
                        i9 = ParcelReader.readInt(parcel, readInt9);
                    }
                }
                ParcelReader.ensureEnd(parcel, end9);
                // Returns the int from id 1 and the string from id 2, so an empty field list gives
                // 0 and null.
                return new zzbw(i9, str);
            case 10:
                int end10 = ParcelReader.readHeader(parcel);
                String str9 = null;
                int i10 = 0;
                // This long defaults to -1 rather than 0, so a Feature parsed without id 3 gets -1
                // for that value.
                j = -1;
                while (parcel.dataPosition() < end10) {
                    int readInt10 = parcel.readInt();
                    char c9 = (char) readInt10;
                    if (c9 != 1) {
                        if (c9 != 2) {
                            if (c9 != 3) {
                                ParcelReader.skipField(parcel, readInt10);
                            } else {
                                j = ParcelReader.readLong(parcel, readInt10);
                            }
                        } else {
                            i10 = ParcelReader.readInt(parcel, readInt10);
                        }
                    } else {
                        str9 = ParcelReader.readString(parcel, readInt10);
                    }
                }
                ParcelReader.ensureEnd(parcel, end10);
                // The constructor takes the int from id 2, then the string from id 1, then the
                // long from id 3, so argument order is not id order here.
                return new Feature(i10, str9, j);
            case 11:
                int end11 = ParcelReader.readHeader(parcel);
                int i11 = 0;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end11) {
                    int readInt11 = parcel.readInt();
                    char c10 = (char) readInt11;
                    if (c10 != 1) {
                        if (c10 != 2) {
                            ParcelReader.skipField(parcel, readInt11);
                        } else {
                            // The list at id 2 is built through AccountChangeEvent's CREATOR; if
                            // the field is absent, the constructor gets null rather than an empty
                            // list.
                            arrayList = ParcelReader.readTypedList(parcel, readInt11, AccountChangeEvent.CREATOR);
                        }
                    } else {
                        i11 = ParcelReader.readInt(parcel, readInt11);
                    }
                }
                ParcelReader.ensureEnd(parcel, end11);
                return new AccountChangeEventsResponse(i11, arrayList);
            case 12:
                int end12 = ParcelReader.readHeader(parcel);
                long j3 = 0;
                long j4 = 0;
                boolean z = false;
                String str10 = null;
                String str11 = null;
                String str12 = null;
                Bundle bundle3 = null;
                String str13 = null;
                while (parcel.dataPosition() < end12) {
                    int readInt12 = parcel.readInt();
                    // A switch on the low 16 bits replaces the if chain used elsewhere. Each
                    // matching case ends with continue, which returns control to the loop test
                    // after one field.
                    switch ((char) readInt12) {
                        case 1:
                            j3 = ParcelReader.readLong(parcel, readInt12);
                            continue;
                        case 2:
                            j4 = ParcelReader.readLong(parcel, readInt12);
                            continue;
                        case 3:
                            z = ParcelReader.readBoolean(parcel, readInt12);
                            continue;
                        case 4:
                            str10 = ParcelReader.readString(parcel, readInt12);
                            continue;
                        case 5:
                            str11 = ParcelReader.readString(parcel, readInt12);
                            continue;
                        case 6:
                            str12 = ParcelReader.readString(parcel, readInt12);
                            continue;
                        case 7:
                            bundle3 = ParcelReader.readBundle(parcel, readInt12);
                            continue;
                        // '\b' is char 8, so this branch matches field id 8.
                        case '\b':
                            str13 = ParcelReader.readString(parcel, readInt12);
                            continue;
                        // This break leaves only the inner switch; the while loop then runs again,
                        // just as it does after the continue statements above.
                        default:
                            ParcelReader.skipField(parcel, readInt12);
                            break;
                    }
                }
                ParcelReader.ensureEnd(parcel, end12);
                // Arguments follow ids 1 to 8 in order; the two longs default to 0 and the boolean
                // to false.
                return new zzdw(j3, j4, z, str10, str11, str12, bundle3, str13);
            case 13:
                // Reading is handed entirely to BinderWrapper's constructor, which gets the parcel
                // at its current position; this creator does no header read or end check for it.
                return new BinderWrapper(parcel);
            case 14:
                int end13 = ParcelReader.readHeader(parcel);
                int i12 = 0;
                Bundle bundle4 = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Feature[] featureArr = null;
                while (parcel.dataPosition() < end13) {
                    int readInt13 = parcel.readInt();
                    char c11 = (char) readInt13;
                    if (c11 != 1) {
                        if (c11 != 2) {
                            if (c11 != 3) {
                                if (c11 != 4) {
                                    ParcelReader.skipField(parcel, readInt13);
                                } else {
                                    // Id 4 is parsed through ConnectionTelemetryConfiguration's
                                    // CREATOR, the class this creator builds for code 15, so one
                                    // such object can nest inside this one.
                                    connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) ParcelReader.readParcelable(parcel, readInt13, ConnectionTelemetryConfiguration.CREATOR);
                                }
                            } else {
                                i12 = ParcelReader.readInt(parcel, readInt13);
                            }
                        } else {
                            // Elements at id 2 are read as a typed array through Feature's
                            // CREATOR, the class built here for code 10.
                            featureArr = (Feature[]) ParcelReader.readTypedArray(parcel, readInt13, Feature.CREATOR);
                        }
                    } else {
                        bundle4 = ParcelReader.readBundle(parcel, readInt13);
                    }
                }
                ParcelReader.ensureEnd(parcel, end13);
                // This result is made with the no-argument constructor, and four fields are then
                // assigned directly, one per id 1 to 4. Absent ids leave null or 0 in the matching
                // field.
                zzk serviceInfo = new zzk();
                serviceInfo.c = bundle4;
                serviceInfo.i = featureArr;
                serviceInfo.o = i12;
                serviceInfo.p = connectionTelemetryConfiguration;
                return serviceInfo;
            case 15:
                int end14 = ParcelReader.readHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] iArr = null;
                int[] iArr2 = null;
                boolean z2 = false;
                boolean z3 = false;
                while (parcel.dataPosition() < end14) {
                    int readInt14 = parcel.readInt();
                    switch ((char) readInt14) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) ParcelReader.readParcelable(parcel, readInt14, RootTelemetryConfiguration.CREATOR);
                            continue;
                        case 2:
                            z2 = ParcelReader.readBoolean(parcel, readInt14);
                            continue;
                        case 3:
                            z3 = ParcelReader.readBoolean(parcel, readInt14);
                            continue;
                        case 4:
                            iArr = ParcelReader.readIntArray(parcel, readInt14);
                            continue;
                        case 5:
                            // Id 5 is stored in the shared int i, which is why i is the fifth
                            // constructor argument.
                            i = ParcelReader.readInt(parcel, readInt14);
                            continue;
                        case 6:
                            iArr2 = ParcelReader.readIntArray(parcel, readInt14);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt14);
                            continue;
                    }
                }
                ParcelReader.ensureEnd(parcel, end14);
                // Arguments are ids 1 to 6 in order, with false for missing booleans, null for
                // missing int arrays and 0 for a missing id 5.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, z2, z3, iArr, i, iArr2);
            case 16:
                int end15 = ParcelReader.readHeader(parcel);
                int i13 = 0;
                boolean z4 = false;
                boolean z5 = false;
                String str14 = null;
                Long l2 = null;
                ArrayList arrayList2 = null;
                String str15 = null;
                while (parcel.dataPosition() < end15) {
                    int readInt15 = parcel.readInt();
                    switch ((char) readInt15) {
                        case 1:
                            i13 = ParcelReader.readInt(parcel, readInt15);
                            continue;
                        case 2:
                            str14 = ParcelReader.readString(parcel, readInt15);
                            continue;
                        case 3:
                            // readLongObject returns a boxed Long, so an absent id 3 stays null
                            // instead of turning into 0.
                            l2 = ParcelReader.readLongObject(parcel, readInt15);
                            continue;
                        case 4:
                            z4 = ParcelReader.readBoolean(parcel, readInt15);
                            continue;
                        case 5:
                            z5 = ParcelReader.readBoolean(parcel, readInt15);
                            continue;
                        case 6:
                            arrayList2 = ParcelReader.readStringList(parcel, readInt15);
                            continue;
                        case 7:
                            str15 = ParcelReader.readString(parcel, readInt15);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt15);
                            continue;
                    }
                }
                ParcelReader.ensureEnd(parcel, end15);
                // Arguments are ids 1 to 7 in order; the string list from id 6 is null when
                // absent.
                return new TokenData(i13, str14, l2, z4, z5, arrayList2, str15);
            case 17:
                int end16 = ParcelReader.readHeader(parcel);
                int i14 = 0;
                String str16 = null;
                IBinder iBinder = null;
                // Several defaults here are not null: the scope array and both feature arrays
                // start from static fields of GetServiceRequest, and the Bundle starts as a new
                // empty Bundle. So a request parcelled without ids 6, 7, 10 or 11 still gets
                // arrays and a Bundle.
                Scope[] scopeArr = GetServiceRequest.A;
                Bundle bundle5 = new Bundle();
                Account account2 = null;
                Feature[] featureArr2 = GetServiceRequest.B;
                // The second feature array starts as the same reference as the first one's
                // default, so when neither id 10 nor id 11 is present, both constructor arguments
                // refer to one array.
                Feature[] featureArr3 = featureArr2;
                boolean z6 = false;
                int i15 = 0;
                boolean z7 = false;
                String str17 = null;
                int i16 = 0;
                int i17 = 0;
                while (parcel.dataPosition() < end16) {
                    int readInt16 = parcel.readInt();
                    switch ((char) readInt16) {
                        case 1:
                            i14 = ParcelReader.readInt(parcel, readInt16);
                            continue;
                        case 2:
                            i15 = ParcelReader.readInt(parcel, readInt16);
                            continue;
                        case 3:
                            i16 = ParcelReader.readInt(parcel, readInt16);
                            continue;
                        case 4:
                            str16 = ParcelReader.readString(parcel, readInt16);
                            continue;
                        case 5:
                            iBinder = ParcelReader.readBinder(parcel, readInt16);
                            continue;
                        case 6:
                            scopeArr = (Scope[]) ParcelReader.readTypedArray(parcel, readInt16, Scope.CREATOR);
                            continue;
                        case 7:
                            // When id 7 is present, whatever readBundle returns replaces the
                            // default empty Bundle.
                            bundle5 = ParcelReader.readBundle(parcel, readInt16);
                            continue;
                        // '\b', '\n', '\f' and '\r' are chars 8, 10, 12 and 13, the same ids
                        // writeGetServiceRequest uses for the Account, the first feature array,
                        // the boolean and the int that follows it.
                        case '\b':
                            account2 = (Account) ParcelReader.readParcelable(parcel, readInt16, Account.CREATOR);
                            continue;
                        case '\n':
                            featureArr2 = (Feature[]) ParcelReader.readTypedArray(parcel, readInt16, Feature.CREATOR);
                            continue;
                        case 11:
                            featureArr3 = (Feature[]) ParcelReader.readTypedArray(parcel, readInt16, Feature.CREATOR);
                            continue;
                        case '\f':
                            z6 = ParcelReader.readBoolean(parcel, readInt16);
                            continue;
                        case '\r':
                            i17 = ParcelReader.readInt(parcel, readInt16);
                            continue;
                        case 14:
                            z7 = ParcelReader.readBoolean(parcel, readInt16);
                            continue;
                        case 15:
                            str17 = ParcelReader.readString(parcel, readInt16);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt16);
                            continue;
                    }
                }
                ParcelReader.ensureEnd(parcel, end16);
                // Arguments are ids 1 to 8 and then 10 to 15 in order, the same sequence
                // writeGetServiceRequest writes, so the write order and this argument order match
                // id for id.
                return new GetServiceRequest(i14, i15, i16, str16, iBinder, scopeArr, bundle5, account2, featureArr2, featureArr3, z6, i17, z7, str17);
            case 18:
                int end17 = ParcelReader.readHeader(parcel);
                String str18 = null;
                long j5 = 0;
                int i18 = 0;
                while (parcel.dataPosition() < end17) {
                    int readInt17 = parcel.readInt();
                    char c12 = (char) readInt17;
                    if (c12 != 1) {
                        if (c12 != 2) {
                            if (c12 != 3) {
                                ParcelReader.skipField(parcel, readInt17);
                            } else {
                                i18 = ParcelReader.readInt(parcel, readInt17);
                            }
                        } else {
                            j5 = ParcelReader.readLong(parcel, readInt17);
                        }
                    } else {
                        str18 = ParcelReader.readString(parcel, readInt17);
                    }
                }
                ParcelReader.ensureEnd(parcel, end17);
                // Arguments are ids 1 to 3 in order, a string, a long and an int; absent fields
                // give null, 0 and 0.
                return new zzno(str18, j5, i18);
            case 19:
                int end18 = ParcelReader.readHeader(parcel);
                // Records which field ids were present in the parcel.
                HashSet hashSet = new HashSet();
                ArrayList arrayList3 = null;
                zzr listsEntry = null;
                int i19 = 0;
                int i20 = 0;
                while (parcel.dataPosition() < end18) {
                    int readInt18 = parcel.readInt();
                    char c13 = (char) readInt18;
                    if (c13 != 1) {
                        if (c13 != 2) {
                            if (c13 != 3) {
                                if (c13 != 4) {
                                    ParcelReader.skipField(parcel, readInt18);
                                } else {
                                    // Id 4 is one nested object parsed through zzr's CREATOR, the
                                    // class this creator builds for code 24.
                                    listsEntry = (zzr) ParcelReader.readParcelable(parcel, readInt18, zzr.CREATOR);
                                    hashSet.add(4);
                                }
                            } else {
                                i20 = ParcelReader.readInt(parcel, readInt18);
                                hashSet.add(3);
                            }
                        } else {
                            // List elements at id 2 are parsed through zzt's CREATOR, the class
                            // built here for code 26, so those objects nest inside this one.
                            arrayList3 = ParcelReader.readTypedList(parcel, readInt18, zzt.CREATOR);
                            hashSet.add(2);
                        }
                    } else {
                        i19 = ParcelReader.readInt(parcel, readInt18);
                        hashSet.add(1);
                    }
                }
                // Instead of ensureEnd, this case checks the position itself. The loop only stops
                // once dataPosition is at or past end, so a mismatch here means the last field
                // read beyond the boundary, and a ParseException carrying the end value and the
                // parcel is thrown instead of returning an object.
                if (parcel.dataPosition() == end18) {
                    // The constructor receives the set of ids seen as well as the values. An id
                    // sent twice appears once in the set, while its later value wins.
                    return new zzn(hashSet, i19, arrayList3, i20, listsEntry);
                }
                throw new SafeParcelReader.ParseException(StringUtil.concat(37, end18, "Overread allowed size end="), parcel);
            case 20:
                int end19 = ParcelReader.readHeader(parcel);
                int i21 = 0;
                String str19 = null;
                Long l3 = null;
                Float f = null;
                String str20 = null;
                String str21 = null;
                Double d = null;
                long j6 = 0;
                while (parcel.dataPosition() < end19) {
                    int readInt19 = parcel.readInt();
                    switch ((char) readInt19) {
                        case 1:
                            i21 = ParcelReader.readInt(parcel, readInt19);
                            continue;
                        case 2:
                            str19 = ParcelReader.readString(parcel, readInt19);
                            continue;
                        case 3:
                            j6 = ParcelReader.readLong(parcel, readInt19);
                            continue;
                        case 4:
                            l3 = ParcelReader.readLongObject(parcel, readInt19);
                            continue;
                        case 5:
                            // Id 5 is a nullable Float. A readFieldSize result of 0 leaves f null;
                            // any other value is passed to checkFieldSize with 4 before one float
                            // is read. The id-8 branch uses 8 before reading a double, matching
                            // the byte widths of a Java float and double.
                            int size = ParcelReader.readFieldSize(parcel, readInt19);
                            if (size != 0) {
                                ParcelReader.checkFieldSize(parcel, size, 4);
                                f = Float.valueOf(parcel.readFloat());
                                // Like the default branch, this break leaves only the inner
                                // switch, and the loop goes on to the next field.
                                break;
                            } else {
                                f = null;
                                break;
                            }
                        case 6:
                            str20 = ParcelReader.readString(parcel, readInt19);
                            continue;
                        case 7:
                            str21 = ParcelReader.readString(parcel, readInt19);
                            continue;
                        case '\b':
                            // Same nullable pattern as id 5: a size of 0 leaves the Double null,
                            // otherwise the size is checked with 8 and one double is read.
                            int size2 = ParcelReader.readFieldSize(parcel, readInt19);
                            if (size2 != 0) {
                                ParcelReader.checkFieldSize(parcel, size2, 8);
                                d = Double.valueOf(parcel.readDouble());
                                break;
                            } else {
                                d = null;
                                break;
                            }
                        default:
                            ParcelReader.skipField(parcel, readInt19);
                            break;
                    }
                }
                ParcelReader.ensureEnd(parcel, end19);
                // Arguments follow ids 1 to 8 in order. The boxed Long, Float and Double stay null
                // when absent, while the plain long from id 3 defaults to 0.
                return new zzon(i21, str19, j6, l3, f, str20, str21, d);
            case 21:
                int end20 = ParcelReader.readHeader(parcel);
                String str22 = null;
                boolean z8 = false;
                boolean z9 = false;
                IBinder iBinder2 = null;
                boolean z10 = false;
                boolean z11 = false;
                while (parcel.dataPosition() < end20) {
                    int readInt20 = parcel.readInt();
                    switch ((char) readInt20) {
                        case 1:
                            str22 = ParcelReader.readString(parcel, readInt20);
                            continue;
                        case 2:
                            z8 = ParcelReader.readBoolean(parcel, readInt20);
                            continue;
                        case 3:
                            z9 = ParcelReader.readBoolean(parcel, readInt20);
                            continue;
                        case 4:
                            // Id 4 is a raw binder reference read with readBinder, not a
                            // parcelable object.
                            iBinder2 = ParcelReader.readBinder(parcel, readInt20);
                            continue;
                        case 5:
                            z10 = ParcelReader.readBoolean(parcel, readInt20);
                            continue;
                        case 6:
                            z11 = ParcelReader.readBoolean(parcel, readInt20);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt20);
                            continue;
                    }
                }
                ParcelReader.ensureEnd(parcel, end20);
                // Arguments follow ids 1 to 6 in order. This zzo is the class imported from
                // com.google.android.gms.common, not the measurement class of the same short name
                // built for code 22.
                return new zzo(str22, z8, z9, iBinder2, z10, z11);
            case 22:
                int end21 = ParcelReader.readHeader(parcel);
                String str23 = null;
                String str24 = null;
                String str25 = null;
                String str26 = null;
                String str27 = null;
                String str28 = null;
                String str29 = null;
                Boolean bool = null;
                ArrayList arrayList4 = null;
                String str34 = null;
                String str41 = null;
                String str42 = null;
                long j7 = 0;
                long j8 = 0;
                long j9 = 0;
                long j10 = 0;
                long j11 = 0;
                long j12 = 0;
                long j13 = 0;
                // Several defaults differ from the usual zero and null: two booleans start true,
                // one long starts at Integer.MIN_VALUE widened to long, four strings start
                // non-null and one int starts at 100. A parcel lacking those ids yields these
                // values in the result.
                boolean z12 = true;
                boolean z13 = true;
                boolean z14 = false;
                int i22 = 0;
                boolean z15 = false;
                boolean z16 = false;
                int i23 = 0;
                long j15 = -2147483648L;
                String str30 = "";
                String str31 = "";
                String str32 = "";
                String str33 = "";
                int i24 = 100;
                while (parcel.dataPosition() < end21) {
                    int readInt21 = parcel.readInt();
                    // Ids 1, 17, 20 and 33 have no case here, so they go to skipField like any
                    // unknown id.
                    switch ((char) readInt21) {
                        case 2:
                            str23 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 3:
                            str24 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 4:
                            str25 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 5:
                            str26 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 6:
                            j7 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case 7:
                            j8 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case '\b':
                            str27 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        // '\t' is char 9; the nearby '\n', '\f' and '\r' are 10, 12 and 13.
                        case '\t':
                            z12 = ParcelReader.readBoolean(parcel, readInt21);
                            continue;
                        case '\n':
                            z14 = ParcelReader.readBoolean(parcel, readInt21);
                            continue;
                        case 11:
                            j15 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case '\f':
                            str28 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case '\r':
                            j9 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case 14:
                            j10 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case 15:
                            i22 = ParcelReader.readInt(parcel, readInt21);
                            continue;
                        case 16:
                            z13 = ParcelReader.readBoolean(parcel, readInt21);
                            continue;
                        case 18:
                            z15 = ParcelReader.readBoolean(parcel, readInt21);
                            continue;
                        case 19:
                            str29 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 21:
                            // Id 21 is a nullable Boolean. A field size of 0 leaves it null;
                            // otherwise one int is read and any nonzero value counts as true, so a
                            // stored 2 gives TRUE.
                            int size3 = ParcelReader.readFieldSize(parcel, readInt21);
                            if (size3 != 0) {
                                ParcelReader.checkFieldSize(parcel, size3, 4);
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            } else {
                                bool = null;
                                break;
                            }
                        case 22:
                            j11 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case 23:
                            arrayList4 = ParcelReader.readStringList(parcel, readInt21);
                            continue;
                        case 24:
                            str34 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 25:
                            str30 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 26:
                            str31 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 27:
                            str41 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case 28:
                            z16 = ParcelReader.readBoolean(parcel, readInt21);
                            continue;
                        case 29:
                            j12 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case 30:
                            i24 = ParcelReader.readInt(parcel, readInt21);
                            continue;
                        case 31:
                            str32 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        // ' ' is char 32, and the later '\"', '#' and '$' are 34, 35 and 36.
                        case ' ':
                            i23 = ParcelReader.readInt(parcel, readInt21);
                            continue;
                        case '\"':
                            j13 = ParcelReader.readLong(parcel, readInt21);
                            continue;
                        case '#':
                            str42 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        case '$':
                            str33 = ParcelReader.readString(parcel, readInt21);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt21);
                            continue;
                    }
                }
                ParcelReader.ensureEnd(parcel, end21);
                // Arguments run in ascending id order from 2 to 36, leaving out the ids with no
                // case. For example, the boolean from id 10 comes before the long from id 11, and
                // the int from id 30 sits between the long from id 29 and the string from id 31.
                return new com.google.android.gms.measurement.internal.zzo(str23, str24, str25, str26, j7, j8, str27, z12, z14, j15, str28, j9, j10, i22, z13, z15, str29, bool, j11, arrayList4, str34, str30, str31, str41, z16, j12, i24, str32, i23, j13, str42, str33);
            case 23:
                int end22 = ParcelReader.readHeader(parcel);
                boolean z18 = false;
                String str35 = null;
                int i26 = 0;
                int i27 = 0;
                while (parcel.dataPosition() < end22) {
                    int readInt22 = parcel.readInt();
                    char c15 = (char) readInt22;
                    if (c15 != 1) {
                        if (c15 != 2) {
                            if (c15 != 3) {
                                if (c15 != 4) {
                                    ParcelReader.skipField(parcel, readInt22);
                                } else {
                                    i26 = ParcelReader.readInt(parcel, readInt22);
                                }
                            } else {
                                i27 = ParcelReader.readInt(parcel, readInt22);
                            }
                        } else {
                            str35 = ParcelReader.readString(parcel, readInt22);
                        }
                    } else {
                        // Id 1 is a boolean, yet it is passed last to the constructor below.
                        z18 = ParcelReader.readBoolean(parcel, readInt22);
                    }
                }
                ParcelReader.ensureEnd(parcel, end22);
                // Constructor order is not id order: the string from id 2, the int from id 3, the
                // int from id 4, and then the boolean from id 1.
                return new zzq(str35, i27, i26, z18);
            case 24:
                int end23 = ParcelReader.readHeader(parcel);
                int i28 = 0;
                ArrayList arrayList5 = null;
                ArrayList arrayList6 = null;
                ArrayList arrayList7 = null;
                ArrayList arrayList8 = null;
                ArrayList arrayList9 = null;
                while (parcel.dataPosition() < end23) {
                    int readInt23 = parcel.readInt();
                    switch ((char) readInt23) {
                        case 1:
                            i28 = ParcelReader.readInt(parcel, readInt23);
                            continue;
                        case 2:
                            arrayList5 = ParcelReader.readStringList(parcel, readInt23);
                            continue;
                        case 3:
                            arrayList6 = ParcelReader.readStringList(parcel, readInt23);
                            continue;
                        case 4:
                            arrayList7 = ParcelReader.readStringList(parcel, readInt23);
                            continue;
                        case 5:
                            arrayList8 = ParcelReader.readStringList(parcel, readInt23);
                            continue;
                        case 6:
                            arrayList9 = ParcelReader.readStringList(parcel, readInt23);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt23);
                            continue;
                    }
                }
                ParcelReader.ensureEnd(parcel, end23);
                // Arguments follow ids 1 to 6: the int, then five string lists, each null when its
                // id is absent.
                return new zzr(i28, arrayList5, arrayList6, arrayList7, arrayList8, arrayList9);
            case 25:
                int end24 = ParcelReader.readHeader(parcel);
                String str36 = null;
                IBinder iBinder3 = null;
                boolean z19 = false;
                boolean z20 = false;
                while (parcel.dataPosition() < end24) {
                    int readInt24 = parcel.readInt();
                    char c16 = (char) readInt24;
                    if (c16 != 1) {
                        if (c16 != 2) {
                            if (c16 != 3) {
                                if (c16 != 4) {
                                    ParcelReader.skipField(parcel, readInt24);
                                } else {
                                    z20 = ParcelReader.readBoolean(parcel, readInt24);
                                }
                            } else {
                                z19 = ParcelReader.readBoolean(parcel, readInt24);
                            }
                        } else {
                            // Id 2 is a raw binder read with readBinder, so it stays null when
                            // absent.
                            iBinder3 = ParcelReader.readBinder(parcel, readInt24);
                        }
                    } else {
                        str36 = ParcelReader.readString(parcel, readInt24);
                    }
                }
                ParcelReader.ensureEnd(parcel, end24);
                // Arguments follow ids 1 to 4: the string, the binder, then the booleans from ids
                // 3 and 4.
                return new zzs(str36, iBinder3, z19, z20);
            case 26:
                int end25 = ParcelReader.readHeader(parcel);
                // Records which field ids were present in the parcel.
                HashSet hashSet2 = new HashSet();
                zzv transferEntry = null;
                String str37 = null;
                String str38 = null;
                String str39 = null;
                int i29 = 0;
                while (parcel.dataPosition() < end25) {
                    int readInt25 = parcel.readInt();
                    char c17 = (char) readInt25;
                    if (c17 != 1) {
                        if (c17 != 2) {
                            if (c17 != 3) {
                                if (c17 != 4) {
                                    if (c17 != 5) {
                                        ParcelReader.skipField(parcel, readInt25);
                                    } else {
                                        str39 = ParcelReader.readString(parcel, readInt25);
                                        hashSet2.add(5);
                                    }
                                } else {
                                    str38 = ParcelReader.readString(parcel, readInt25);
                                    hashSet2.add(4);
                                }
                            } else {
                                str37 = ParcelReader.readString(parcel, readInt25);
                                hashSet2.add(3);
                            }
                        } else {
                            // Id 2 is parsed as a nested object through zzv's CREATOR, the class
                            // this creator builds for code 27.
                            transferEntry = (zzv) ParcelReader.readParcelable(parcel, readInt25, zzv.CREATOR);
                            hashSet2.add(2);
                        }
                    } else {
                        i29 = ParcelReader.readInt(parcel, readInt25);
                        hashSet2.add(1);
                    }
                }
                // Same overread check as case 19: if dataPosition has moved past end,
                // ParseException is thrown instead of returning an object.
                if (parcel.dataPosition() == end25) {
                    return new zzt(hashSet2, i29, transferEntry, str37, str38, str39);
                }
                throw new SafeParcelReader.ParseException(StringUtil.concat(37, end25, "Overread allowed size end="), parcel);
            case 27:
                int end26 = ParcelReader.readHeader(parcel);
                // Records which field ids were present in the parcel.
                HashSet hashSet3 = new HashSet();
                int i30 = 0;
                String str40 = null;
                byte[] bArr3 = null;
                PendingIntent pendingIntent5 = null;
                DeviceMetaData deviceMetaData = null;
                int i31 = 0;
                while (parcel.dataPosition() < end26) {
                    int readInt26 = parcel.readInt();
                    switch ((char) readInt26) {
                        case 1:
                            // The int at id 1 goes to i31 and the int at id 3 to i30, so the
                            // constructor's second argument is id 1's value and its fourth is id
                            // 3's.
                            i31 = ParcelReader.readInt(parcel, readInt26);
                            hashSet3.add(1);
                            continue;
                        case 2:
                            str40 = ParcelReader.readString(parcel, readInt26);
                            hashSet3.add(2);
                            continue;
                        case 3:
                            i30 = ParcelReader.readInt(parcel, readInt26);
                            hashSet3.add(3);
                            continue;
                        case 4:
                            bArr3 = ParcelReader.readByteArray(parcel, readInt26);
                            hashSet3.add(4);
                            continue;
                        case 5:
                            pendingIntent5 = (PendingIntent) ParcelReader.readParcelable(parcel, readInt26, PendingIntent.CREATOR);
                            hashSet3.add(5);
                            continue;
                        case 6:
                            // Id 6 is parsed through DeviceMetaData's CREATOR, the class this
                            // creator's default case builds.
                            deviceMetaData = (DeviceMetaData) ParcelReader.readParcelable(parcel, readInt26, DeviceMetaData.CREATOR);
                            hashSet3.add(6);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, readInt26);
                            continue;
                    }
                }
                // As in cases 19 and 26, a position past end means the last field overran the
                // body, and a ParseException is thrown.
                if (parcel.dataPosition() == end26) {
                    // The set of ids seen comes first. An id missing from the parcel is absent
                    // from that set, and its value keeps 0 or null.
                    return new zzv(hashSet3, i31, str40, i30, bArr3, pendingIntent5, deviceMetaData);
                }
                throw new SafeParcelReader.ParseException(StringUtil.concat(37, end26, "Overread allowed size end="), parcel);
            default:
                // Reached for code 28 and for every code outside 0 to 27; it reads ids 1 to 4 as
                // an int, a boolean, a long and a boolean.
                int end27 = ParcelReader.readHeader(parcel);
                int i32 = 0;
                boolean z21 = false;
                boolean z22 = false;
                long j19 = 0;
                while (parcel.dataPosition() < end27) {
                    int readInt27 = parcel.readInt();
                    char c18 = (char) readInt27;
                    if (c18 != 1) {
                        if (c18 != 2) {
                            if (c18 != 3) {
                                if (c18 != 4) {
                                    ParcelReader.skipField(parcel, readInt27);
                                } else {
                                    z22 = ParcelReader.readBoolean(parcel, readInt27);
                                }
                            } else {
                                j19 = ParcelReader.readLong(parcel, readInt27);
                            }
                        } else {
                            z21 = ParcelReader.readBoolean(parcel, readInt27);
                        }
                    } else {
                        i32 = ParcelReader.readInt(parcel, readInt27);
                    }
                }
                ParcelReader.ensureEnd(parcel, end27);
                // Arguments follow ids 1 to 4 in order, so an empty field list gives 0, false, 0
                // and false.
                return new DeviceMetaData(i32, z21, j19, z22);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each code here maps to the same class that createFromParcel builds for that code, which
        // holds case by case for 0 to 27 and the default. Changing one switch without the other
        // would give callers arrays of the wrong element type.
        switch (this.type) {
            case 0:
                return new AccountChangeEventsRequest[i];
            case 1:
                return new ProxyResponse[i];
            case 2:
                return new zzd[i];
            case 3:
                return new ConnectionResult[i];
            case 4:
                return new Status[i];
            case 5:
                return new zzaz[i];
            case 6:
                return new zzbb[i];
            case 7:
                return new zzbe[i];
            case 8:
                return new zzbf[i];
            case 9:
                return new zzbw[i];
            case 10:
                return new Feature[i];
            case 11:
                return new AccountChangeEventsResponse[i];
            case 12:
                return new zzdw[i];
            case 13:
                return new BinderWrapper[i];
            case 14:
                return new zzk[i];
            case 15:
                return new ConnectionTelemetryConfiguration[i];
            case 16:
                return new TokenData[i];
            case 17:
                return new GetServiceRequest[i];
            case 18:
                return new zzno[i];
            case 19:
                return new zzn[i];
            case 20:
                return new zzon[i];
            case 21:
                // Code 21 uses the zzo imported from com.google.android.gms.common; code 22 below
                // writes out the measurement package because the short name is already taken.
                return new zzo[i];
            case 22:
                return new com.google.android.gms.measurement.internal.zzo[i];
            case 23:
                return new zzq[i];
            case 24:
                return new zzr[i];
            case 25:
                return new zzs[i];
            case 26:
                return new zzt[i];
            case 27:
                return new zzv[i];
            default:
                // Mirrors the default in createFromParcel, so any unlisted code yields a
                // DeviceMetaData array.
                return new DeviceMetaData[i];
        }
    }
}

/*
 * Rebuilds objects of thirty parcelable types from an Android Parcel, with the type chosen by the
 * integer given to the constructor. createFromParcel switches on kind. Kind 0 hands the parcel
 * straight to a constructor. Every other branch asks ParcelReader for the end position, reads one
 * int header per field, dispatches on the header's low 16 bits as a field id, skips ids it does
 * not know, checks the end and then calls the type's constructor. newArray switches on the same
 * kind values and must name the same type for each one. kind is set once at construction and is
 * the only state; any value other than 0 to 28 falls to the default branch in both methods.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.facebook.login.WebViewLoginMethodHandler;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;

/**
 * An instance produces only the one type its kind selects in both switches. A creator built with
 * the wrong number would read a parcel using another type's field layout and build the wrong
 * class.
 */
public final class MultiTypeParcelCreator2 implements Parcelable.Creator {
    /**
     * Selects the branch in both methods and is final, so a creator never changes which type it
     * builds. Values 0 to 28 pick their own case; any other value, negative ones included, picks
     * the default branch that builds zax.
     */
    public final int kind;

    /**
     * No range check is done here, so a kind such as 29 or -1 is accepted and later routes to the
     * default branch.
     */
    public MultiTypeParcelCreator2(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch except kind 0 reads fields until the parcel's data position reaches the end
     * value from validateObjectHeader, then passes the collected locals to one constructor. A
     * field missing from the parcel leaves its local at its initial value, usually 0, false or
     * null. If a field id appears twice, the later read overwrites the earlier one, because each
     * case simply assigns.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch(this.kind) {
            case 0:
                // Kind 0 reads no object header here. The parcel is passed to the checker under
                // the name source and then given whole to the constructor, which does its own
                // reading.
                NullChecks.checkParameterNotNull(parcel, "source");
                return new WebViewLoginMethodHandler(parcel);
            case 1: {
                // The returned int is used as the absolute data position where this object's
                // fields stop. The while loop below keeps reading headers until dataPosition
                // reaches it.
                int end = ParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                Bundle bundle = null;

                while(parcel.dataPosition() < end) {
                    // Casting the header to char keeps only its low 16 bits, and those are the
                    // field id matched below. The full int is still passed to the reader call. For
                    // example, a header of 0x00080003 selects id 3.
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            bundle = ParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            // An unrecognised id is skipped rather than rejected, so a parcel that
                            // carries extra fields still decodes. skipUnknownField gets the whole
                            // header.
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                // Runs once the loop has stopped with dataPosition at or beyond end. It receives
                // end for the final position check before any object is built.
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2 and 3 in order. If none of them appear, this gets 0, 0
                // and null.
                return new GoogleSignInOptionsExtensionParcelable(first, second, bundle);
            }
            case 2: {
                // Same loop shape as kind 1. Here id 2 is a nested Parcelable built through
                // ParcelFileDescriptor.CREATOR.
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                ParcelFileDescriptor descriptor = null;
                int type = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            descriptor = (ParcelFileDescriptor)ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            type = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2 and 3 in order. descriptor stays null if id 2 never
                // appears.
                return new BitmapTeleporter(versionCode, descriptor, type);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                int number = 0;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The id 1 int comes before the id 2 string, matching the field ids, even though
                // the locals are declared the other way round.
                return new ClientIdentity(number, text);
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                boolean flag = false;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            // Id 1 is a boolean for this type, unlike the int at id 1 in most
                            // other kinds, so swapping readers between cases would misread the
                            // field.
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The id 1 boolean is passed first, then the id 2 int. A parcel without either
                // field yields false and 0.
                return new ModuleAvailabilityResponse(flag, number);
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int third = 0;
                String text = null;
                int first = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor receives ids 1, 3 and 2 in that order, not in id order. Changing
                // the ids or the argument list must keep this mapping.
                return new FavaDiagnosticsEntity(first, third, text);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                ArrayList invocations = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // The list is built element by element through
                            // MethodInvocation.CREATOR. invocations stays null, not empty, when id
                            // 2 is absent.
                            invocations = ParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TelemetryData(number, invocations);
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is recognised here, so a plain if takes the place of the switch
                    // and every other id is skipped.
                    if ((char)header != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent)ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                StringToIntConverter converter = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            converter = (StringToIntConverter)ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 and 2. number defaults to 0 and converter to null when
                // their ids are missing.
                return new zaa(number, converter);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int second = 0;
                Intent intent = null;
                int first = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            // The nested Intent at id 3 is built through Intent.CREATOR and stays
                            // null if the field is absent.
                            intent = (Intent)ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }

                ParcelReader.ensureAtEnd(parcel, end);
                // The fully qualified name is needed because the converter package's zaa, imported
                // above, has the same simple name. Kinds 8 and 9 build two different classes.
                return new com.google.android.gms.signin.internal.zaa(first, second, intent);
            }
            case 10: {
                // Twelve field ids, 1 to 12, map one to one onto the locals, whose names carry
                // their id. Id 8 is the only long and id 6 the only nested Parcelable.
                int end = ParcelReader.validateObjectHeader(parcel);

                int versionCode = 0;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                Uri uri = null;
                String text7 = null;
                String text9 = null;
                ArrayList scopes = null;
                String text11 = null;
                String text12 = null;
                long number8 = 0L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            text2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            text4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            text5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            uri = (Uri)ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            text7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            // Read as a primitive long, so an absent id 8 leaves 0L rather than
                            // null.
                            number8 = ParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            text9 = ParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            // Scopes arrive as a typed list here, unlike the Scope array read in
                            // the default branch.
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            text11 = ParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            text12 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments run in id order 1 to 12. number8 sits between text7 and text9 to keep
                // that order, so the long is the eighth argument.
                return new GoogleSignInAccount(versionCode, text2, text3, text4, text5, uri, text7, number8, text9, scopes, text11, text12);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList features = null;
                String text4 = null;
                boolean flag = false;
                String text3 = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            // Id 1 is a typed list of Feature built through Feature.CREATOR. It
                            // stays null when absent.
                            features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                            break;
                        case 2:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            text3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            text4 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are ids 1, 2, 3 and 4 in order. text3 and text4 are named after their
                // ids, not their declaration order.
                return new ApiFeatureRequest(features, flag, text3, text4);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                boolean flag = false;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 and 2. With both absent, the result gets 0 and false.
                return new ModuleInstallResponse(number, flag);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                ArrayList entries = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Each list element is built through zac.CREATOR. entries stays null
                            // when id 2 is missing.
                            entries = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StringToIntConverter(number, entries);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int fifth = 0;
                // Ids 3 and 4 are read as Long objects, so an absent field stays null instead of
                // becoming 0, unlike the int fields beside them.
                Long third = null;
                Long fourth = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            third = ParcelReader.readLongObject(parcel, header);
                            break;
                        case 4:
                            fourth = ParcelReader.readLongObject(parcel, header);
                            break;
                        case 5:
                            fifth = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 5 in order. The two nullable Longs sit in the middle.
                return new ModuleInstallStatusUpdate(first, second, third, fourth, fifth);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                int first = 0;

                int third = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // As in kind 5, the constructor gets ids 1, 3 and 2: the id 3 int comes before the
                // id 2 string.
                return new zac(first, third, text);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                ArrayList scopes = null;
                ArrayList extensions = null;
                Account account = null;
                String text7 = null;
                String text8 = null;
                // The boolean locals are named after ids 4, 5 and 6, and the strings after ids 7,
                // 8 and 10. Id 9 is the extension list.
                String text10 = null;

                boolean flag4 = false;
                boolean flag5 = false;
                boolean flag6 = false;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            // The nested Account at id 3 is built through Account.CREATOR and
                            // stays null when absent.
                            account = (Account)ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            text7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            text8 = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            // Each element of the id 9 list is built through
                            // GoogleSignInOptionsExtensionParcelable.CREATOR.
                            extensions = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            text10 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // extensions passes through GoogleSignInOptions.f0 before reaching the
                // constructor. That call is made even when id 9 never appeared, in which case it
                // receives null.
                return new GoogleSignInOptions(versionCode, scopes, account, flag4, flag5, flag6, text7, text8, GoogleSignInOptions.f0(extensions), text10);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);

                int versionCode = 0;
                Bundle metadata = null;
                // Besides ids 1 to 4, this switch also matches id 1000. Because only the low 16
                // bits are compared, any header whose low half equals 1000 lands there.
                CursorWindow[] windows = null;
                String[] columns = null;
                int statusCode = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            columns = ParcelReader.createStringArray(parcel, header);
                            break;
                        case 2:
                            windows = (CursorWindow[])ParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                            break;
                        case 3:
                            statusCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            metadata = ParcelReader.createBundle(parcel, header);
                            break;
                        // The version code sits at id 1000, apart from the data fields at 1 to 4,
                        // and defaults to 0 if missing.
                        case 1000:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);

                // The constructor takes the fields in the order ids 1000, 1, 2, 3, 4. The steps
                // below fill holder.o and holder.s from the arrays in holder.i and holder.p. They
                // must run after construction and before the holder is returned.
                DataHolder holder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
                // map each column name to its index
                holder.o = new Bundle();
                int column = 0;

                // Stops once column reaches the length of holder.i. A zero-length array leaves the
                // Bundle empty. A name that appears twice keeps its later index, because putInt
                // overwrites the earlier key.
                while (true) {
                    String[] names = holder.i;
                    if (column >= names.length) {
                        break;
                    }
                    // For names a, b and c, this stores a as 0, b as 1 and c as 2.
                    holder.o.putInt(names[column], column);
                    ++column;
                }

                // first row number held by each cursor window
                CursorWindow[] holderWindows = holder.p;
                // There is one entry per element of holder.p. An empty array gives an empty result
                // and the loop below does nothing.
                holder.s = new int[holderWindows.length];
                int rowOffset = 0;

                // Walks the windows in array order, carrying rowOffset from one to the next. Each
                // entry therefore depends on every window before it, and reordering holder.p would
                // change all later entries.
                for(int index = 0; index < holderWindows.length; ++index) {
                    holder.s[index] = rowOffset;
                    // skipped is how far the window's start position lies before the running
                    // offset, meaning rows already counted by earlier windows. If the window
                    // starts after the offset, skipped is negative and the offset grows by the gap
                    // as well.
                    int skipped = rowOffset - holderWindows[index].getStartPosition();
                    // Algebraically the new offset equals getStartPosition() plus getNumRows(),
                    // the end of this window. So each entry of holder.s holds the end of the
                    // previous window, and 0 for the first. Example: windows starting at 0 with 10
                    // rows and at 5 with 10 rows give entries 0 and 10 and a final offset of 15,
                    // so rows 5 to 9 are not counted twice.
                    rowOffset += holderWindows[index].getNumRows() - skipped;
                }
                return holder;
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int fourth = 0;

                int first = 0;
                Uri uri = null;
                int third = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            uri = (Uri)ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            fourth = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 4. The id 2 Uri stays null when absent, and the ints
                // stay 0.
                return new WebImage(first, uri, third, fourth);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                ArrayList strings = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            // Id 1 is read as a list of strings, not as a typed Parcelable list.
                            strings = ParcelReader.createStringList(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The id 2 string is passed before the id 1 list, the reverse of the field ids.
                return new zag(text, strings);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                zat request = null;

                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            request = (zat)ParcelReader.createParcelable(parcel, header, zat.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 and 2. request is null when id 2 never appears.
                return new zai(number, request);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);

                int number = 0;
                String text = null;
                FastJsonResponse$Field field = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field = (FastJsonResponse$Field)ParcelReader.createParcelable(parcel, header, FastJsonResponse$Field.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2 and 3 in order. field is a nested object built through
                // FastJsonResponse$Field.CREATOR.
                return new zam(number, text, field);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ConnectionResult result = null;
                zav response = null;
                int number = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            result = (ConnectionResult)ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            response = (zav)ParcelReader.createParcelable(parcel, header, zav.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The locals are declared in a different order, but the arguments are ids 1, 2 and
                // 3 in order.
                return new zak(number, result, response);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);

                // ninth starts at -1 rather than 0. A parcel without id 9 yields -1 for that
                // argument, while every other missing int or long yields 0.
                int ninth = -1;
                int third = 0;
                int second = 0;
                int first = 0;
                int eighth = 0;
                String text6 = null;
                String text7 = null;
                long fourth = 0L;
                long fifth = 0L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            fourth = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            fifth = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            text6 = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            text7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            eighth = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            ninth = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 9 in order: three ints, the two longs from ids 4 and
                // 5, the strings from 6 and 7, then ids 8 and 9.
                return new MethodInvocation(first, second, third, fourth, fifth, text6, text7, eighth, ninth);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);

                int number = 0;
                String text = null;
                ArrayList entries = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            entries = ParcelReader.createTypedList(parcel, header, zal.CREATOR);
                            break;
                        case 3:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes ids 1, 3 and 2: the id 3 string comes before the id 2 list
                // built through zal.CREATOR.
                return new zan(number, text, entries);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);

                int number = 0;
                String text = null;
                ArrayList entries = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            entries = ParcelReader.createTypedList(parcel, header, zam.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Unlike kind 24, the arguments here run in id order, with the string at id 2 and
                // the list from zam.CREATOR at id 3.
                return new zal(number, text, entries);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                Parcel data = null;
                zan fieldMap = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // copy the embedded parcel bytes and skip past them
                            int size = ParcelReader.readSize(parcel, header);
                            // The start of the embedded bytes is captured before copying. Both the
                            // copy and the later position move are measured from this value.
                            int dataPosition = parcel.dataPosition();
                            // A zero size leaves data null and the outer position unmoved, since
                            // there are no bytes to pass over.
                            if (size == 0) {
                                data = null;
                            } else {
                                data = Parcel.obtain();
                                // Copies size bytes, starting at dataPosition in the outer parcel,
                                // into the newly obtained parcel.
                                data.appendFrom(parcel, dataPosition, size);
                                // Sets the outer position just past the copied bytes, so the next
                                // loop iteration reads the following field header and not the
                                // embedded data.
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        case 3:
                            fieldMap = (zan)ParcelReader.createParcelable(parcel, header, zan.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);

                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // data is a separate Parcel obtained above and handed to the constructor. This
                // method does not recycle it.
                return new SafeParcelResponse(number, data, fieldMap);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Account account = null;
                int first = 0;

                int third = 0;
                GoogleSignInAccount signInAccount = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            account = (Account)ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            signInAccount = (GoogleSignInAccount)ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 4 in order. The nested Account and GoogleSignInAccount
                // each stay null when their ids are absent.
                return new zat(first, account, third, signInAccount);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int number = 0;
                boolean flag4 = false;
                boolean flag5 = false;
                IBinder binder = null;
                ConnectionResult result = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            number = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Id 2 is read as a binder object, not as a Parcelable.
                            binder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            result = (ConnectionResult)ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case 4:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are ids 1 to 5 in order, even though the booleans are declared before
                // binder.
                return new zav(number, binder, result, flag4, flag5);
            }
            // Reached for kind 29 and for every kind outside 0 to 28. Such a creator still
            // decodes, but always with this layout of three ints and a Scope array.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);

                int first = 0;
                int second = 0;
                int third = 0;
                Scope[] scopes = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char) header) {
                        case 1:
                            first = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            third = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            scopes = (Scope[])ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // scopes comes from createTypedArray, so it is an array here rather than the list
                // used for Scope in kinds 10 and 16.
                return new zax(first, second, third, scopes);
            }
        }
    }

    /**
     * Returns an array of length i whose slots are all null, typed to match what createFromParcel
     * builds for the same kind. A negative i makes Java throw NegativeArraySizeException. Both
     * switches must name the same type for each kind, or arrays and elements would disagree.
     */
    @Override
    public final Object[] newArray(int i) {
        switch(this.kind) {
            case 0:
                return new WebViewLoginMethodHandler[i];
            case 1:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 2:
                return new BitmapTeleporter[i];
            case 3:
                return new ClientIdentity[i];
            case 4:
                return new ModuleAvailabilityResponse[i];
            case 5:
                return new FavaDiagnosticsEntity[i];
            case 6:
                return new TelemetryData[i];
            case 7:
                return new ModuleInstallIntentResponse[i];
            case 8:
                return new zaa[i];
            case 9:
                // Fully qualified for the same reason as in createFromParcel: kind 8's zaa shares
                // this simple name.
                return new com.google.android.gms.signin.internal.zaa[i];
            case 10:
                return new GoogleSignInAccount[i];
            case 11:
                return new ApiFeatureRequest[i];
            case 12:
                return new ModuleInstallResponse[i];
            case 13:
                return new StringToIntConverter[i];
            case 14:
                return new ModuleInstallStatusUpdate[i];
            case 15:
                return new zac[i];
            case 16:
                return new GoogleSignInOptions[i];
            case 17:
                return new DataHolder[i];
            case 18:
                return new WebImage[i];
            case 19:
                return new zag[i];
            case 20:
                return new zai[i];
            case 21:
                return new zam[i];
            case 22:
                return new zak[i];
            case 23:
                return new MethodInvocation[i];
            case 24:
                return new zan[i];
            case 25:
                return new zal[i];
            case 26:
                return new SafeParcelResponse[i];
            case 27:
                return new zat[i];
            case 28:
                return new zav[i];
            // Mirrors the default branch of createFromParcel, so any kind outside 0 to 28 yields
            // zax arrays.
            default:
                return new zax[i];
        }
    }
}

package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.internal.auth.zzaq;
import com.google.android.gms.internal.auth.zzav;
import com.google.android.gms.internal.auth.zzax;
import com.google.android.gms.internal.auth_api.zbp;
import com.google.android.gms.internal.auth_api.zbu;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzon;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several parcelable classes; {@code type} selects the class.
 * Locals named fieldN hold the value read from parcel field id N.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    public final int type;

    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                Uri field3 = null;
                ArrayList field4 = null;
                String field5 = null;
                String field6 = null;
                String field9 = null;
                String field10 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            field3 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.createTypedList(parcel, header, IdToken.CREATOR);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            field10 = ParcelReader.createString(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Credential(field1, field2, field3, field4, field5, field6, field9, field10);
            }
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field4 = 0;
                int field1000 = 0;
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 4) {
                        if (fieldId != 1000) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field1000 = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        field4 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CredentialPickerConfig(field1000, field1, field2, field3, field4);
            }
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BeginSignInResult(pendingIntent);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field4 = "";
                GoogleSignInAccount googleSignInAccount = null;
                String field8 = field4;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 4) {
                        field4 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 7) {
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    } else if (fieldId != 8) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field8 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                SignInAccount signInAccount = new SignInAccount();
                signInAccount.i = googleSignInAccount;
                Checks.checkNotNull(field4, "8.3 and 8.4 SDKs require non-null email");
                signInAccount.c = field4;
                Checks.checkNotNull(field8, "8.3 and 8.4 SDKs require non-null userId");
                signInAccount.o = field8;
                return signInAccount;
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1000 = 0;
                boolean field1 = false;
                boolean field5 = false;
                boolean field8 = false;
                String[] field2 = null;
                CredentialPickerConfig field3 = null;
                CredentialPickerConfig field4 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1000) {
                        switch (fieldId) {
                            case '\u0001':
                                field1 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0002':
                                field2 = ParcelReader.createStringArray(parcel, header);
                                break;
                            case '\u0003':
                                field3 = (CredentialPickerConfig) ParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                                break;
                            case '\u0004':
                                field4 = (CredentialPickerConfig) ParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                                break;
                            case '\u0005':
                                field5 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0006':
                                field6 = ParcelReader.createString(parcel, header);
                                break;
                            case '\u0007':
                                field7 = ParcelReader.createString(parcel, header);
                                break;
                            case '\b':
                                field8 = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    } else {
                        field1000 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CredentialRequest(field1000, field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field1 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GetPhoneNumberHintIntentRequest(field1);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String[] field4 = null;
                int field1000 = 0;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                CredentialPickerConfig field1 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1000) {
                        switch (fieldId) {
                            case '\u0001':
                                field1 = (CredentialPickerConfig) ParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                                break;
                            case '\u0002':
                                field2 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0003':
                                field3 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0004':
                                field4 = ParcelReader.createStringArray(parcel, header);
                                break;
                            case '\u0005':
                                field5 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case '\u0006':
                                field6 = ParcelReader.createString(parcel, header);
                                break;
                            case '\u0007':
                                field7 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    } else {
                        field1000 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new HintRequest(field1000, field1, field2, field3, field4, field5, field6, field7);
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                int field6 = 0;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.readInt(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GetSignInIntentRequest(field6, field1, field2, field3, field5, field4);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IdToken(field1, field2);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent field1 = null;
                String field2 = null;
                String field3 = null;
                ArrayList field4 = null;
                String field5 = null;
                int field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.createStringList(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field6 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SaveAccountLinkingTokenRequest(field1, field2, field3, field4, field5, field6);
            }
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                SignInPassword signInPassword = null;
                String field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        signInPassword = (SignInPassword) ParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SavePasswordRequest(signInPassword, field2, field3);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SavePasswordResult(pendingIntent);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                Uri field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            field5 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                        case '\u0007':
                            field7 = ParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelReader.createString(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInCredential(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInPassword(field1, field2);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Credential credential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        credential = (Credential) ParcelReader.createParcelable(parcel, header, Credential.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zbp(credential);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        googleSignInOptions = (GoogleSignInOptions) ParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInConfiguration(field2, googleSignInOptions);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Credential credential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        credential = (Credential) ParcelReader.createParcelable(parcel, header, Credential.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zbu(credential);
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                int field5 = 0;
                long field2 = 0;
                String field3 = null;
                String field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.createString(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AccountChangeEvent(field1, field2, field3, field4, field5, field6);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1000 = 0;
                int field2 = 0;
                String field1 = null;
                byte[] field4 = null;
                Bundle field5 = null;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = ParcelReader.createBundle(parcel, header);
                    } else if (fieldId != 1000) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field1000 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ProxyRequest(field1000, field1, field2, field3, field4, field5);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CloudMessage(intent);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Scope(field1, field2);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                long field2 = 0;
                String field4 = null;
                int field5 = 0;
                ArrayList field6 = null;
                long field8 = 0;
                String field10 = null;
                int field11 = 0;
                String field12 = null;
                String field13 = null;
                int field14 = 0;
                float field15 = 0.0f;
                long field16 = 0;
                String field17 = null;
                boolean field18 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            field2 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                        case '\u0007':
                        case '\t':
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                        case '\u0004':
                            field4 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.createStringList(parcel, header);
                            break;
                        case '\b':
                            field8 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\n':
                            field10 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u000b':
                            field11 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\f':
                            field12 = ParcelReader.createString(parcel, header);
                            break;
                        case '\r':
                            field13 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u000e':
                            field14 = ParcelReader.readInt(parcel, header);
                            break;
                        case '\u000f':
                            ParcelReader.ensureFieldSize(parcel, header, 4);
                            field15 = parcel.readFloat();
                            break;
                        case '\u0010':
                            field16 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0011':
                            field17 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0012':
                            field18 = ParcelReader.readBoolean(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new WakeLockEvent(field1, field2, field11, field4, field5, field6, field12, field8, field14, field10, field13, field15, field16, field17, field18);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                zzon field4 = null;
                String field7 = null;
                zzbf field8 = null;
                zzbf field10 = null;
                zzbf field12 = null;
                long field5 = 0;
                long field9 = 0;
                long field11 = 0;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            field2 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            field3 = ParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            field4 = (zzon) ParcelReader.createParcelable(parcel, header, zzon.CREATOR);
                            break;
                        case '\u0005':
                            field5 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\u0006':
                            field6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0007':
                            field7 = ParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            field8 = (zzbf) ParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case '\t':
                            field9 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\n':
                            field10 = (zzbf) ParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case '\u000b':
                            field11 = ParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            field12 = (zzbf) ParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzae(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                boolean field2 = false;
                boolean field3 = false;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 4) {
                        if (fieldId != 5) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field5 = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        field4 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RootTelemetryConfiguration(field1, field2, field3, field4, field5);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field1 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzak(field1);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzaj(bundle);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read and discarded.
                        ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzaq(field2);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int field3 = 0;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read and discarded.
                        ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzav(field2, field3);
            }
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read and discarded.
                        ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzax(field2);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0: {
                return new Credential[size];
            }
            case 1: {
                return new CredentialPickerConfig[size];
            }
            case 2: {
                return new BeginSignInResult[size];
            }
            case 3: {
                return new SignInAccount[size];
            }
            case 4: {
                return new CredentialRequest[size];
            }
            case 5: {
                return new GetPhoneNumberHintIntentRequest[size];
            }
            case 6: {
                return new HintRequest[size];
            }
            case 7: {
                return new GetSignInIntentRequest[size];
            }
            case 8: {
                return new IdToken[size];
            }
            case 9: {
                return new SaveAccountLinkingTokenRequest[size];
            }
            case 10: {
                return new SaveAccountLinkingTokenResult[size];
            }
            case 11: {
                return new SavePasswordRequest[size];
            }
            case 12: {
                return new SavePasswordResult[size];
            }
            case 13: {
                return new SignInCredential[size];
            }
            case 14: {
                return new SignInPassword[size];
            }
            case 15: {
                return new zbp[size];
            }
            case 16: {
                return new SignInConfiguration[size];
            }
            case 17: {
                return new zbu[size];
            }
            case 18: {
                return new AccountChangeEvent[size];
            }
            case 19: {
                return new ProxyRequest[size];
            }
            case 20: {
                return new CloudMessage[size];
            }
            case 21: {
                return new Scope[size];
            }
            case 22: {
                return new WakeLockEvent[size];
            }
            case 23: {
                return new zzae[size];
            }
            case 24: {
                return new RootTelemetryConfiguration[size];
            }
            case 25: {
                return new zzak[size];
            }
            case 26: {
                return new zzaj[size];
            }
            case 27: {
                return new zzaq[size];
            }
            case 28: {
                return new zzav[size];
            }
            default: {
                return new zzax[size];
            }
        }
    }
}

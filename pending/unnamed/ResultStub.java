/*
 * Dispatches incoming Binder transactions for several callback interfaces from one base class,
 * with the branch chosen by the kind fixed at construction. Each branch passes codes above the
 * user range to Binder first and otherwise checks the interface token. Kind 0 reads sign-in
 * results and posts a ResultRunnable for code 8; kind 1 defers to handleTransaction; kind 2 reads
 * an optional Bundle for onResult or onError. Any other kind defers to handleOtherTransaction.
 * Kinds 0 and 2 cast this to SignInServiceStub and ResultDeliveryBinder, so those subclasses must
 * match.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class ResultStub extends Binder implements IInterface {
    /**
     * Selects the onTransact branch; being final, a stub keeps the same dispatch for its whole
     * life.
     */
    public final int kind;

    public ResultStub(int kind) {
        this.kind = kind;
    }

    /**
     * attachInterface makes getInterfaceDescriptor return iface, which is the token
     * enforceInterface checks in onTransact, and lets queryLocalInterface in the same process
     * return this object directly.
     */
    public ResultStub(String iface, int kind) {
        this.kind = kind;
        attachInterface(this, iface);
    }

    /**
     * Called for kind 1 after the token check; its result becomes onTransact's result, so false
     * reports the code as unhandled.
     */
    public abstract boolean handleTransaction(int i, Parcel parcel, Parcel parcel2);

    /**
     * Used for every kind other than 0, 1 and 2; this default reports every code as unhandled.
     */
    public boolean handleOtherTransaction(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        int i = this.kind;
        return this;
    }

    // Codes above 0xFFFFFF are system transactions and go to Binder first
    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel parcel2, int flags) throws RemoteException {
        GoogleSignInAccount account;
        ConnectionResult connectionRet;
        Status accountStatus;
        Status status;
        Status status2;

        boolean retVal = true;
        switch (this.kind) {
            case 0:
                if (code > 16777215) {
                    if (super.onTransact(code, data, parcel2, flags)) {
                        return retVal;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // A system code that Binder did not handle lands here too, and no case below
                // matches it, so the result stays false; so do codes 1, 2 and 5.
                retVal = false;
                switch (code) {
                    case 3:
                        connectionRet = (ConnectionResult) ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                        retVal = true;
                        // Arguments must be read in the order the sender wrote them; skipping a
                        // read would leave bytes that checkNoDataAvail rejects.
                        zaa output = (zaa) ParcelHelper.readParcelable(data, zaa.CREATOR);

                        ParcelHelper.checkNoDataAvail(data);
                        // writeNoException marks the reply as a success for the caller's
                        // readException.
                        parcel2.writeNoException();
                        break;
                    case 4:
                        accountStatus = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                        retVal = true;

                        ParcelHelper.checkNoDataAvail(data);
                        parcel2.writeNoException();
                        break;
                    case 6:
                        status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                        retVal = true;

                        ParcelHelper.checkNoDataAvail(data);
                        parcel2.writeNoException();
                        break;
                    case 7:
                        status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                        retVal = true;
                        account = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);

                        ParcelHelper.checkNoDataAvail(data);
                        parcel2.writeNoException();
                        break;
                    case 8:
                        zak input = (zak) ParcelHelper.readParcelable(data, zak.CREATOR);
                        retVal = true;

                        ParcelHelper.checkNoDataAvail(data);
                        // Code 8 assumes a kind-0 stub is a SignInServiceStub; any other subclass
                        // fails here with ClassCastException.
                        SignInServiceStub signin = (SignInServiceStub) this;
                        final ResultRunnable runnable = new ResultRunnable(signin, input,
                            20, false);
                        signin.handler.post(runnable);
                        // The reply is written right after posting, so the caller does not wait
                        // for the runnable, which runs later on the handler's thread.
                        parcel2.writeNoException();
                        break;
                    case 9:
                        zag dat = (zag) ParcelHelper.readParcelable(data, zag.CREATOR);
                        retVal = true;

                        ParcelHelper.checkNoDataAvail(data);
                        parcel2.writeNoException();
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, parcel2, flags)) {
                        return retVal;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                retVal = handleTransaction(code, data, parcel2);
                break;
            case 2:
                if (code > 16777215) {
                    if (super.onTransact(code, data, parcel2, flags)) {
                        return retVal;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                retVal = false;
                // Kind 2 assumes this object is a ResultDeliveryBinder, whatever the code.
                ResultDelivery delivery = (ResultDeliveryBinder) this;
                Bundle bndl = null;

                // Codes 2 and 3 share one layout: an int flag, then a Bundle only when the flag is
                // nonzero. Example: a parcel holding just 0 calls onResult(null).
                if (code == 2) {
                    Parcelable.Creator<Bundle> empty = Bundle.CREATOR;
                    int value = ParcelConstants.VERSION;
                    if (data.readInt() != 0) {
                        bndl = empty.createFromParcel(data);
                    }
                    int n = data.dataAvail();
                    if (n > 0) {
                        // Thrown before the callback, so a parcel with leftover bytes never
                        // reaches onResult or onError.
                        throw new BadParcelableException(ClientUtils.concat(n, "Parcel data not fully consumed, unread size: "));
                    }

                    delivery.onResult(bndl);
                    retVal = true;
                } else if (code == 3) {
                    Parcelable.Creator<Bundle> empty = Bundle.CREATOR;
                    int value = ParcelConstants.VERSION;
                    if (data.readInt() != 0) {
                        bndl = empty.createFromParcel(data);
                    }
                    int n = data.dataAvail();
                    if (n > 0) {
                        throw new BadParcelableException(ClientUtils.concat(n, "Parcel data not fully consumed, unread size: "));
                    }

                    delivery.onError(bndl);
                    retVal = true;
                }
                break;
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, parcel2, flags)) {
                        return retVal;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                retVal = handleOtherTransaction(code, data, parcel2);
                break;
        }
        return retVal;
    }
}

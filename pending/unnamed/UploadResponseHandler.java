/*
 * Adapts an upload response onto the b service. The status code, exception and body bytes go to A
 * together with true, the stored key and the stored items list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class UploadResponseHandler implements UploadResponseCallback {
    public final int mode;
    public final String key;
    public final ArrayList items;
    public final com.google.android.gms.measurement.internal.b service;

    public UploadResponseHandler(com.google.android.gms.measurement.internal.b bVar, String str, ArrayList arrayList, int i) {
        this.mode = i;
        this.key = str;
        this.items = arrayList;
        this.service = bVar;
    }

    @Override
    public final void onResponse(String str, int i, IOException iOException, byte[] bArr, Map map) {
        // Both branches make the same call, so mode does not alter the result. The string and map
        // arguments are not passed on.
        switch(this.mode) {
            case 0:
                this.service.A(true, i, iOException, bArr, this.key, this.items);
                return;
            default:
                this.service.A(true, i, iOException, bArr, this.key, this.items);
        }
    }
}

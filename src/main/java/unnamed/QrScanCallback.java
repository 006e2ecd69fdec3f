/*
 * Kotlin single-argument callback bound to the main activity, where mode picks the action. Mode 0
 * ignores its argument and refreshes the profile list. Any other mode requires a non-null
 * Throwable and shows a short toast saying the QR code is invalid. Both paths return Unit.
 */
package unnamed;

import android.widget.Toast;

import com.lanredor.arktrader.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class QrScanCallback implements Function1 {
    public final int mode;
    public final MainActivity activity;

    public QrScanCallback(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        switch(this.mode) {
            case 0:
                mainActivity.refreshProfileList();
                return Unit.INSTANCE;
            default:
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");
                Toast.makeText(mainActivity, "QR Code is Invalid.", 0).show();
                return Unit.INSTANCE;
        }
    }
}

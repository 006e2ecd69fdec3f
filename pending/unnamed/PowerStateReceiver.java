/*
 * Reports a two-level state to a PowerReceiverHost, in one of two flavours chosen by the
 * constructor. Kind 0 keeps the app's PowerManager and listens for power-save-mode changes. Kind 1
 * keeps a PowerSaveChecker and listens for time set, time zone change and time tick broadcasts. In
 * both kinds getState returns 2 when power saving is active and 1 otherwise, and update asks the
 * host to refresh with (true, true).
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PowerManager;

public final class PowerStateReceiver extends PowerStateReceiverBase {
    /**
     * Set only by the constructor: 0 for the Context form and 1 for the PowerSaveChecker form; it
     * decides how source is cast.
     */
    public final int kind;
    public final PowerReceiverHost host;
    public final Object source;

    public PowerStateReceiver(PowerReceiverHost host, Context context) {
        super(host);
        this.kind = 0;
        this.host = host;
        // "power" is the PowerManager service name, looked up through the application context.
        this.source = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public PowerStateReceiver(PowerReceiverHost updatable, PowerSaveChecker powerSaveChecker) {
        super(updatable);
        this.kind = 1;
        this.host = updatable;
        this.source = powerSaveChecker;
    }

    @Override
    public final IntentFilter getIntentFilter() {
        // Kind 1 has no power-save action of its own; its three time broadcasts make the state be
        // read again regularly.
        switch (this.kind) {
            case 0:
                return new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
            default:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.TIME_SET");
                intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter.addAction("android.intent.action.TIME_TICK");
                return intentFilter;
        }
    }

    @Override
    public final int getState() {
        switch (this.kind) {
            case 0:
                // Example: with power-save mode on, this returns 2, and with it off, 1.
                return PowerSaveUtil.isPowerSaveMode((PowerManager) this.source) ? 2 : 1;
            default:
                PowerSaveChecker powerSaveChecker = (PowerSaveChecker) source;
                return powerSaveChecker.isActive() ? 2 : 1;
        }
    }

    @Override
    public final void update() {
        switch (this.kind) {
            case 0:
                this.host.notifyStateChanged(true, true);
                break;
            default:
                this.host.notifyStateChanged(true, true);
                break;
        }
    }
}

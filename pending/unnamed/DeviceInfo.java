/*
 * Value object for a device snapshot: battery level (which may be null) and velocity, proximity
 * state, orientation, and RAM and disk usage. equals, hashCode and toString each cover the same
 * six fields, so two snapshots with equal readings compare equal and hash alike.
 */
package unnamed;

public final class DeviceInfo extends DeviceData {
    public final int batteryVelocity;
    public final Double batteryLevel;
    public final int orientation;
    public final long diskUsed;
    public final long ramUsed;
    public final boolean proximityOn;

    public DeviceInfo(Double d, int i, boolean z, int i2, long j, long j2) {
        this.batteryLevel = d;
        this.batteryVelocity = i;
        this.proximityOn = z;
        this.orientation = i2;
        this.ramUsed = j;
        this.diskUsed = j2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceData)) {
            return false;
        }
        DeviceData deviceData = (DeviceData) obj;
        Double d = this.batteryLevel;
        // A null batteryLevel matches only another null level. A non-null one uses Double.equals,
        // so NaN equals NaN and 0.0 differs from -0.0.
        if (d != null ? d.equals(((DeviceInfo) deviceData).batteryLevel) : ((DeviceInfo) deviceData).batteryLevel == null) {
            DeviceInfo deviceInfo = (DeviceInfo) deviceData;
            if (this.batteryVelocity == deviceInfo.batteryVelocity && this.proximityOn == deviceInfo.proximityOn && this.orientation == deviceInfo.orientation && this.ramUsed == deviceInfo.ramUsed && this.diskUsed == deviceInfo.diskUsed) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Double d = this.batteryLevel;
        int hashCode = d == null ? 0 : d.hashCode();
        int hashCode2 = this.batteryVelocity;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int i = this.proximityOn ? 1231 : 1237;
        int i2 = this.orientation;
        long j = this.ramUsed;
        long j2 = this.diskUsed;
        // Each field is XORed in and then multiplied by 1000003 in turn. Each long is folded to 32
        // bits by XORing its halves, so a ramUsed of 4294967301 (high word 1, low word 5)
        // contributes 1 ^ 5 = 4.
        return ((((((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ i) * 1000003) ^ i2) * 1000003) ^ ((int) ((j >>> 32) ^ j))) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2));
    }

    @Override // java.lang.Object
    public final String toString() {
        return ApiUtils.finish(new StringBuilder("Device{batteryLevel=").append(this.batteryLevel).append(", batteryVelocity=").append(this.batteryVelocity).append(", proximityOn=").append(this.proximityOn).append(", orientation=").append(this.orientation).append(", ramUsed=").append(this.ramUsed).append(", diskUsed="), this.diskUsed, "}");
    }
}

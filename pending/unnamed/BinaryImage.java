/*
 * Immutable value describing a loaded binary image by base address, size, name and optional uuid.
 * equals and hashCode cover all four fields. uuid alone may be null, and two null uuids count as
 * equal.
 */
package unnamed;

public final class BinaryImage extends BinaryImageBase {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BinaryImageBase) {
            BinaryImageBase that = (BinaryImageBase) o;
            if (this.baseAddress == ((BinaryImage) that).baseAddress) {
                BinaryImage image = (BinaryImage) that;
                if (this.size == image.size && this.name.equals(image.name)) {
                    String uuid = this.uuid;
                    if (uuid == null) {
                        if (image.uuid == null) {
                            return true;
                        }
                    } else if (uuid.equals(image.uuid)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.baseAddress;
        long j5 = this.size;
        // Each long is folded to an int by xoring its high and low halves, then the fields are
        // chained by xor and multiplication by 1000003. For example, baseAddress 1 folds to 1, and
        // 1 ^ 1000003 = 1000002 before the first multiply.
        int iHashCode = (int) ((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j5 ^ (j5 >>> 32)))) * 1000003) ^ this.name.hashCode()) * 1000003);
        String str = this.uuid;
        // A null uuid adds 0, which matches equals treating two null uuids as equal.
        return iHashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BinaryImage{baseAddress=");
        sb.append(this.baseAddress);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uuid=");
        // The uuid and the "}" suffix are passed to StringUtils.appendWithSuffix, and its result
        // is the returned string.
        return StringUtils.appendWithSuffix(sb, this.uuid, "}");
    }
}

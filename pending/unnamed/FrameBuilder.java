/*
 * Collects frame properties one by one, then build() creates an li only when address, offset,
 * importance and symbol are all set. Otherwise it throws, naming each missing property; file is
 * never required.
 */
package unnamed;

public final class FrameBuilder {
    public long address;
    public String file;
    public byte initBits;
    public int importance;
    public long offset;
    public String symbol;

    public final li build() {
        String symbolValue;
        // Bits 1, 2 and 4 mark address, offset and importance as set
        if (this.initBits == 7 && (symbolValue = this.symbol) != null) {
            return new li(this.address, symbolValue, this.file, this.offset, this.importance);
        }
        // Builds the error text from each missing property: initBits 5 with a symbol set yields "
        // offset".
        StringBuilder sb = new StringBuilder();
        if ((this.initBits & 1) == 0) {
            sb.append(" pc");
        }
        if (this.symbol == null) {
            sb.append(" symbol");
        }
        if ((this.initBits & 2) == 0) {
            sb.append(" offset");
        }
        if ((this.initBits & 4) == 0) {
            sb.append(" importance");
        }
        throw new IllegalStateException(StringUtils.withPrefix(sb, "Missing required properties:"));
    }
}

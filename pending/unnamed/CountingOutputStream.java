/*
 * Tallies how many bytes pass through without storing any, so callers can measure output size by
 * reading the public count field after writing.
 */
package unnamed;

import java.io.OutputStream;

// Counts the bytes written and discards them.
public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override // java.io.OutputStream
    public final void write(int b) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int off, int len) {
        // Rejects the same bad ranges the base OutputStream contract does, including off + len
        // overflowing to a negative int, before adding len; the single-array overload skips these
        // checks.
        if (off < 0 || off > bytes.length || len < 0 || off + len > bytes.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }
}

/*
 * Walks a CharSequence backward one code point at a time, returning each one's Character
 * directionality and keeping the last char read. Values for chars below 1792 are filled into a
 * shared table once, when the class loads.
 */
package unnamed;

public final class TextDirectionalityScanner {
    public static final byte[] directionTable = new byte[1792];
    public final CharSequence buf;
    public int index;
    public char lastChar;
    public final int length;

    static {
        for (int i = 0; i < 1792; i++) {
            directionTable[i] = Character.getDirectionality(i);
        }
    }

    public TextDirectionalityScanner(CharSequence charSequence) {
        this.buf = charSequence;
        this.length = charSequence.length();
    }

    /**
     * Needs index above 0, or charAt throws. A low surrogate steps back over the whole pair and
     * asks Character about the code point; any other char steps back by one and uses the table
     * when it can.
     */
    public final byte previousDirectionality() {
        int i = this.index - 1;
        CharSequence charSequence = this.buf;
        this.lastChar = charSequence.charAt(i);
        if (Character.isLowSurrogate(this.lastChar)) {
            int codePointBefore = Character.codePointBefore(charSequence, this.index);
            this.index -= Character.charCount(codePointBefore);
            return Character.getDirectionality(codePointBefore);
        }
        this.index--;
        char c = this.lastChar;
        return c < 1792 ? directionTable[c] : Character.getDirectionality(c);
    }
}

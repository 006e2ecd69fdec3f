/*
 * Holds three single-entry attribute ID arrays; the first two hold the same ID.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] ATTRS_FIRST = new int[]{16842755};
    public static final int[] ATTRS_SECOND = new int[]{16842755};
    public static final int[] ATTRS_THIRD = new int[]{2130968980};
}

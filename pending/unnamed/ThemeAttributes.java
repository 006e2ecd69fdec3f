package unnamed;

/**
 * Attributes read through this array come back by position, so the entries must keep this order
 * when the array changes.
 */
public abstract class ThemeAttributes {
    // Attribute resource ids of a styleable.
    public static final int[] attrs = {2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542,
            2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548};
}

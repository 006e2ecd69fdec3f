/*
 * Adapts a CircularRevealWidget's scrim color to android.util.Property with Integer values, and
 * keeps one shared instance, CIRCULAR_REVEAL_SCRIM_COLOR.
 */
package unnamed;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property {

    public static final CircularRevealScrimColorProperty CIRCULAR_REVEAL_SCRIM_COLOR = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    /**
     * Both get and set cast the target to CircularRevealWidget, so any other object fails with
     * ClassCastException.
     */
    @Override
    public final Object get(Object instance) {
        return ((CircularRevealWidget) instance).getCircularRevealScrimColor();
    }

    @Override
    public final void set(Object instance, Object value) {
        ((CircularRevealWidget) instance).setCircularRevealScrimColor((Integer) value);
    }

    public CircularRevealScrimColorProperty(Class type, String name) {
        super(type, name);
    }
}

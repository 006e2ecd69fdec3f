/*
 * Builds a q43 inset value on top of a platform WindowInsets.Builder. The constructors create the
 * builder, either empty or seeded from existing insets. The setters copy inset values into it, and
 * build() applies inset types, builds the platform insets and passes them to q43.h.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderCompat extends BaseInsetsBuilder {
    public final WindowInsets.Builder mPlatBuilder;

    public WindowInsetsBuilderCompat() {
        this.mPlatBuilder = WindowInsetsHelper.createBuilder();
    }

    public WindowInsetsBuilderCompat(q43 insets) {
        super(insets);
        WindowInsets platInsets = insets.g();
        // When the given insets yield no platform object, the builder starts empty instead of
        // being seeded from null.
        this.mPlatBuilder = platInsets != null ? WindowInsetsHelper.createBuilderFrom(platInsets) : WindowInsetsHelper.createBuilder();
    }

    @Override
    public void setSystemWindowInsets(a41 insets) {
        WindowInsetsHelper.setSystemWindowInsets(this.mPlatBuilder, insets.c());
    }

    @Override
    public void setStableInsets(a41 insets) {
        WindowInsetsHelper.setStableInsets(this.mPlatBuilder, insets.c());
    }

    @Override
    public q43 build() {
        // applyInsetTypes is called before the platform builder is built, so anything it sets is
        // included in the result.
        applyInsetTypes();
        q43 compat = q43.h(this.mPlatBuilder.build(), null);
        compat.a.o(null);
        return compat;
    }
}

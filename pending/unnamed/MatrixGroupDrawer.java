/*
 * Draws a group of child drawables one after another in list order, all sharing one draw context,
 * alpha and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class MatrixGroupDrawer extends TransformableDrawable {
    public final ArrayList<TransformableDrawable> drawables;
    public final Matrix transform;

    public MatrixGroupDrawer(ArrayList<TransformableDrawable> drawables, Matrix transform) {
        this.drawables = drawables;
        this.transform = transform;
    }

    @Override
    public final void drawChildren(Matrix parentTransform, DrawContext drawContext, int alpha, Canvas canvas) {
        Iterator it = this.drawables.iterator();
        // Each child receives this group's own transform; parentTransform is neither passed on nor
        // combined with it.
        while (it.hasNext()) {
            ((TransformableDrawable) it.next()).drawChildren(this.transform, drawContext, alpha, canvas);
        }
    }
}

/*
 * Builds a ShapeableImageView's outline from an OutlineShapeDrawable made from the view's u. The
 * drawable is sized by rounding the view's i into one Rect that is reused, and overwritten, on
 * every call.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView imageView;
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.imageView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.imageView;
        // With no u, the outline is left as it was given. t is created on first need from u and
        // reused on later calls.
        if (shapeableImageView.u == null) {
            return;
        }
        if (shapeableImageView.t == null) {
            shapeableImageView.t = new OutlineShapeDrawable(shapeableImageView.u);
        }
        shapeableImageView.i.round(this.bounds);
        shapeableImageView.t.setBounds(this.bounds);
        shapeableImageView.t.getOutline(outline);
    }
}

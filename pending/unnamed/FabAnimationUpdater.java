/*
 * Applies one animation frame of alpha, scale and image scale to the view held by impl, driven by
 * the ValueAnimator's float value. Each update interpolates between start and end values fixed at
 * construction. The shared matrix goes to applyImageScale and is then set as the view's image
 * matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public final class FabAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float startAlpha;
    public final FabImpl impl;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScale;
    public final float startScaleY;
    public final float startImageScale;
    public final float endImageScale;
    public final Matrix matrix;

    public FabAnimationUpdater(FabImpl impl, float startAlpha, float endAlpha, float startScaleX, float endScale, float startScaleY, float startImageScale, float endImageScale, Matrix matrix) {
        this.impl = impl;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startImageScale = startImageScale;
        this.endImageScale = endImageScale;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Alpha goes through lerpInRange with the bounds 0 and 0.2, while the scale lines below
        // interpolate over the plain animated value.
        this.impl.view.setAlpha(Interpolation.lerpInRange(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        // X and Y start from separate values but share endScale as their target.
        this.impl.view.setScaleX(Interpolation.lerp(this.startScaleX, this.endScale, floatValue));
        this.impl.view.setScaleY(Interpolation.lerp(this.startScaleY, this.endScale, floatValue));
        // The stored imageScale and the value passed to applyImageScale are computed the same way,
        // so the two stay in step.
        this.impl.imageScale = Interpolation.lerp(this.startImageScale, this.endImageScale, floatValue);
        this.impl.applyImageScale(Interpolation.lerp(this.startImageScale, this.endImageScale, floatValue), this.matrix);
        // Set only after applyImageScale has received the matrix for this frame.
        this.impl.view.setImageMatrix(this.matrix);
    }
}

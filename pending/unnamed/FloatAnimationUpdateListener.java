/*
 * On each animation frame, passes the animator's current float value, together with the fixed
 * value given at construction, to the slider's applyValue.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedSlider target;
    public final float value;

    public FloatAnimationUpdateListener(AnimatedSlider animatedSlider, float f) {
        this.target = animatedSlider;
        this.value = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values; any other type throws
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int[] iArr = AnimatedSlider.animatedIds;
        this.target.applyValue(floatValue, this.value);
    }
}

/*
 * Marks a keyframe list whose values buildAnimator turns into float keyframes.
 */
package app.animation;

import android.util.Property;

public final class FloatKeyframeHolder extends KeyframeHolder {
    public FloatKeyframeHolder(float[] fractions, Property property, Object[] values) {
        super(fractions, property, values);
    }
}

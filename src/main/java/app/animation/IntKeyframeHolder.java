/*
 * Marks a keyframe list whose values buildAnimator turns into int keyframes.
 */
package app.animation;

import android.util.Property;

public final class IntKeyframeHolder extends KeyframeHolder {
    public IntKeyframeHolder(float[] fractions, Property property, Object[] values) {
        super(fractions, property, values);
    }
}

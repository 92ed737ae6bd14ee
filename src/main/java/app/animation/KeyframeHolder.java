/*
 * Holds index-aligned fractions and values for one property; AnimatorBuilder reads all three
 * fields when it builds keyframes.
 */
package app.animation;

import android.util.Property;

public abstract class KeyframeHolder {
    public final float[] fractions;
    public final Property property;
    public final Object[] values;

    public KeyframeHolder(float[] fractions, Property property, Object[] values) {
        this.fractions = fractions;
        this.property = property;
        this.values = values;
    }
}

/*
 * Builds one endlessly repeating ObjectAnimator for an AnimationTarget from keyframe lists stored
 * per property name. Callers add fraction and value arrays with putFloatKeyframes or
 * putIntKeyframes, may set startIndex, duration and interpolator, and then call buildAnimator,
 * which turns each stored list into a PropertyValuesHolder. startIndex rotates every list alike,
 * so the loop can begin partway through its cycle.
 */
package app.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import interpolator.FractionInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import target.AnimationTarget;

public final class AnimatorBuilder {
    /**
     * Milliseconds per cycle; applied to the animator when it is built.
     */
    public long duration = 2000;
    /**
     * Null unless set; passed unchanged to setInterpolator, where the platform treats null as
     * linear.
     */
    public Interpolator interpolator;
    /**
     * Keyed by property name, so putting keyframes for the same property again replaces the
     * earlier list.
     */
    public final HashMap keyframeMap = new HashMap();
    public final AnimationTarget target;

    public AnimatorBuilder(AnimationTarget target) {
        this.target = target;
    }

    public final ObjectAnimator buildAnimator() {
        // HashMap iteration order is not fixed, so holder order in the animator is arbitrary; each
        // holder still drives only its own property.
        Set<Map.Entry> entrySet = this.keyframeMap.entrySet();
        PropertyValuesHolder[] holders = new PropertyValuesHolder[entrySet.size()];
        int i = 0;
        for (Map.Entry entry : entrySet) {
            KeyframeHolder keyframeHolder = (KeyframeHolder) entry.getValue();
            float[] fractions = keyframeHolder.fractions;
            // One keyframe per value, since the put methods reject lists whose lengths differ.
            Keyframe[] keyframes = new Keyframe[fractions.length];
            // startIndex must be below fractions.length, or fractions[start] throws. The first and
            // last fractions are one point of the loop, so wrapping skips index 0 and the cycle ends
            // on the start value. Example: with fractions {0, 0.25, 0.5, 1} and startIndex 1, the
            // values are taken in order 1, 2, 3, 1 at fractions 0, 0.25, 0.75 and 1.
            int start = this.startIndex;
            float startFraction = fractions[start];
            for (int index = start; index < keyframeHolder.values.length + start; index++) {
                int valueIndex = index < keyframeHolder.values.length ? index : index - keyframeHolder.values.length + 1;
                // fractions are shifted so the keyframes begin at startIndex, wrapping past the last one
                float fraction = fractions[valueIndex] - startFraction;
                // An index that wrapped past the end adds the last fraction. For example,
                // 0.25 - 0.25 + 1 = 1.
                if (index >= keyframeHolder.values.length) {
                    fraction += fractions[fractions.length - 1];
                }
                // The holder subtype picks Keyframe.ofInt or ofFloat so values are unboxed to the
                // property's type; other subtypes fall back to ofObject.
                keyframes[index - start] = keyframeHolder instanceof IntKeyframeHolder ? Keyframe.ofInt(fraction, ((Integer) keyframeHolder.values[valueIndex]).intValue()) : keyframeHolder instanceof FloatKeyframeHolder ? Keyframe.ofFloat(fraction, ((Float) keyframeHolder.values[valueIndex]).floatValue()) : Keyframe.ofObject(fraction, keyframeHolder.values[valueIndex]);
            }
            holders[i] = PropertyValuesHolder.ofKeyframe(keyframeHolder.property, keyframes);
            i++;
        }
        // All holders animate the same target and share one duration, repeat count and
        // interpolator.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.target, holders);
        animator.setDuration(this.duration);
        // Repeats until cancelled in the default restart mode, which is why each cycle must end on
        // its start value.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(this.interpolator);
        return animator;
    }

    public final void setDefaultInterpolator(float... fractions) {
        // Ease-in-out cubic curve with control points (0.42, 0) and (0.58, 1), wrapped by
        // FractionInterpolator with the given fractions.
        FractionInterpolator fractionInterpolator = new FractionInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        fractionInterpolator.fractions = fractions;
        this.interpolator = fractionInterpolator;
    }

    /**
     * Shared by every property, so it must be below the length of every fraction array.
     */
    public int startIndex = 0;

    public final void putFloatKeyframes(float[] fractions, Property property, Float[] values) {
        // Checked at put time so buildAnimator can index fractions and values together; for
        // example 4 fractions with 3 values throws here.
        if (fractions.length != values.length) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", Integer.valueOf(fractions.length), Integer.valueOf(values.length)));
        }
        this.keyframeMap.put(property.getName(), new FloatKeyframeHolder(fractions, property, values));
    }

    public final void putIntKeyframes(float[] fractions, Property property, Integer[] values) {
        if (fractions.length != values.length) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", Integer.valueOf(fractions.length), Integer.valueOf(values.length)));
        }
        this.keyframeMap.put(property.getName(), new IntKeyframeHolder(fractions, property, values));
    }
}

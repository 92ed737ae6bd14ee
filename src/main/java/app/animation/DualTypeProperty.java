/*
 * Android Property whose declared value type is Integer when type is 1 and Float otherwise; set
 * unboxes the value and routes it to one of two abstract setters that subclasses implement.
 */
package app.animation;

import android.util.Property;

public abstract class DualTypeProperty extends Property {
    public final int type;

    public DualTypeProperty(String name, int type) {
        super(type == 1 ? Integer.class : Float.class, name);
        this.type = type;
    }

    public abstract void applyFloatValue(Object target, float value);

    public abstract void applyIntValue(int value, Object target);

    /**
     * Type 0 unboxes a Float and any other type an Integer; a value of the wrong class throws
     * ClassCastException.
     */
    @Override
    public final void set(Object target, Object value) {
        switch (this.type) {
            case 0:
                applyFloatValue(target, ((Float) value).floatValue());
                return;
            default:
                applyIntValue(((Integer) value).intValue(), target);
                return;
        }
    }
}

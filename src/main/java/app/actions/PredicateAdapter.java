/*
 * Lets a Kotlin one-argument function act as a java.util.function.Predicate, by calling the
 * function and unboxing its result as a boolean.
 */
package app.actions;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final int variant;
    public final kotlin.jvm.functions.Function1<Object, Object> function;

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                // The function must be a DispatchFunction that returns a Boolean. Another type
                // throws ClassCastException, and a null result throws NullPointerException when
                // unboxed.
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((DispatchFunction) this.function).invoke(obj)).booleanValue();
        }
    }

    public PredicateAdapter(kotlin.jvm.functions.Function1<Object, Object> function, int variant) {
        this.variant = variant;
        this.function = function;
    }
}

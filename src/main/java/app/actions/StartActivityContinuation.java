/*
 * Resumes a suspended AddCharacterCollector.handleEvent call. On each resume it stores the
 * incoming result and calls handleEvent again, passing a null first argument and this
 * continuation.
 */
package app.actions;

import android.app.ActivityOptions;
import android.content.Intent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartActivityContinuation extends ContinuationImpl {
    public Intent intent;
    public ActivityOptions options;
    public Object result;
    /**
     * Holds the state-machine label. Each resume ORs in Integer.MIN_VALUE, so the value is
     * negative from then on.
     */
    public int state;
    public final AddCharacterCollector collector;

    public StartActivityContinuation(AddCharacterCollector addCharacterCollector, Continuation continuation) {
        super(continuation);
        this.collector = addCharacterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the state machine
        this.state |= Integer.MIN_VALUE;
        return this.collector.handleEvent(null, this);
    }
}

/*
 * Carries the state of a suspended SuspendDelegate.loadIds call: an int array of ids, an owner,
 * the last result and labelState. invokeSuspend records the result, sets the sign bit of
 * labelState and calls loadIds again with null and this frame.
 */
package app.room;

import continuations.ContinuationBase;
import coroutines.Continuation;

public final class ArrayContinuation extends ContinuationBase {
  public Object result;
  public final SuspendDelegate delegate;
  public SuspendDelegate owner;
  public int[] ids;
  public int labelState;

  public ArrayContinuation(SuspendDelegate delegate, Continuation continuation) {
    super(continuation);
    this.delegate = delegate;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    labelState |= Integer.MIN_VALUE;
    return delegate.loadIds(null, this);
  }
}

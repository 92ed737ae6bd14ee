/*
 * Holds the suspended state of InvalidationTracker.refresh. invokeSuspend records the result, sets
 * the sign bit of labelState and calls refresh again with null and this frame.
 */
package app.room;

import continuations.ContinuationBase;
import tracker.InvalidationTracker;

public final class ExecuteContinuation extends ContinuationBase {
  public Object result;
  public final InvalidationTracker runner;
  public int labelState;

  public ExecuteContinuation(InvalidationTracker runner, ContinuationBase continuation) {
    super(continuation);
    this.runner = runner;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    labelState |= Integer.MIN_VALUE;
    return runner.refresh(null, this);
  }
}

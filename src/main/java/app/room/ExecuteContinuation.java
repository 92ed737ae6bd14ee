package app.room;

import continuations.ContinuationBase;
import intrinsics.CoroutineSingletons;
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
    // Flag a resumption in the sign bit; the lower bits keep the step.
    labelState |= Integer.MIN_VALUE;
    runner.refresh(null, this);
    // Reports suspension whatever refresh returns, so the caller waits until this frame is resumed
    // again.
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}

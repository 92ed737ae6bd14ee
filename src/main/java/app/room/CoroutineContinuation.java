/*
 * Holds the suspended state of RoomDatabase.runSuspending, with a ResourceHolder session and a
 * database field. invokeSuspend saves the result, flags labelState and re-enters runSuspending.
 */
package app.room;

import continuations.ContinuationBase;
import mediation.ResourceHolder;

public final class CoroutineContinuation extends ContinuationBase {
  public Object result;
  public RoomDatabase database;
  public int labelState;
  public ResourceHolder session;
  public final RoomDatabase roomDatabase;

  public CoroutineContinuation(RoomDatabase roomDatabase, ContinuationBase continuation) {
    super(continuation);
    this.roomDatabase = roomDatabase;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    // OR-ing with Integer.MIN_VALUE sets only the sign bit, so the low bits survive: a labelState
    // of 2 becomes -2147483646.
    labelState |= Integer.MIN_VALUE;
    return RoomDatabase.runSuspending(roomDatabase, this);
  }
}

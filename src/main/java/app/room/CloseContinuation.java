/*
 * Holds the suspended state of RoomDatabase.close: a connection, the last result and labelState.
 * invokeSuspend stores the result, sets the top bit of labelState and re-enters close with this
 * frame.
 */
package app.room;

import continuations.ContinuationBase;

public final class CloseContinuation extends ContinuationBase {
  public int labelState;
  public Object connection;
  public Object result;
  public final RoomDatabase database;

  public CloseContinuation(RoomDatabase database, ContinuationBase continuation) {
    super(continuation);
    this.database = database;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    labelState |= Integer.MIN_VALUE;
    return RoomDatabase.close(database, null, this);
  }
}

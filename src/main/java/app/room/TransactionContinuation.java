/*
 * Holds the suspended state of RoomDatabase.runTransaction, with a ResourceHolder session.
 * invokeSuspend stores the result, sets the sign bit of labelState and resumes runTransaction on
 * the same database with this frame.
 */
package app.room;

import continuations.ContinuationBase;
import mediation.ResourceHolder;

public final class TransactionContinuation extends ContinuationBase {
  public Object result;
  public ResourceHolder session;
  public final RoomDatabase database;
  public int labelState;

  public TransactionContinuation(RoomDatabase database, ContinuationBase continuation) {
    super(continuation);
    this.database = database;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    labelState |= Integer.MIN_VALUE;
    return database.runTransaction(this);
  }
}

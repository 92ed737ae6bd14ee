/*
 * Keeps the state of RoomDatabase.invalidateTables across suspensions: a table names array, an
 * index, the current table name, a count and a QueryRunner. invokeSuspend stores the result, flags
 * labelState and re-enters invalidateTables.
 */
package app.room;

import continuations.ContinuationBase;

public final class InvalidationContinuation extends ContinuationBase {
  public int labelState;
  public Object result;
  public final RoomDatabase database;
  public String[] tableNames;
  public int index;
  public String tableName;
  public QueryRunner queryRunner;
  public int count;

  public InvalidationContinuation(RoomDatabase database, ContinuationBase continuation) {
    super(continuation);
    this.database = database;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    labelState |= Integer.MIN_VALUE;
    return RoomDatabase.invalidateTables(database, null, 0, this);
  }
}

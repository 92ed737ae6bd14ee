/*
 * Keeps the state of RoomDatabase.queryRows across suspensions: two database fields, table names
 * with an index, a position and a count, and a QueryRunner. invokeSuspend saves the result, flags
 * labelState and re-enters queryRows with this frame.
 */
package app.room;

import continuations.ContinuationBase;

public final class QueryContinuation extends ContinuationBase {
  public int labelState;
  public RoomDatabase database;
  public Object result;
  public String tableName;
  public int index;
  public int count;
  public String[] tableNames;
  public int position;
  public QueryRunner runner;
  public final RoomDatabase roomDatabase;

  public QueryContinuation(RoomDatabase roomDatabase, ContinuationBase continuation) {
    super(continuation);
    this.roomDatabase = roomDatabase;
  }

  @Override
  public Object invokeSuspend(Object object) {
    this.result = object;
    labelState |= Integer.MIN_VALUE;
    return RoomDatabase.queryRows(roomDatabase, null, 0, this);
  }
}

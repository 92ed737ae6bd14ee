/*
 * Runs one SQL statement together with a block, taking a continuation so that the call can
 * suspend.
 */
package app.room;

import continuations.ContinuationBase;
import functions.Function1;

public interface QueryRunner {
  Object execute(String sql, Function1 block, ContinuationBase continuation);
}

/*
 * A QueryRunner that can also begin a transaction, or run a block inside a transaction of a given
 * TransactionMode. Each call takes a continuation.
 */
package app.room;

import continuations.ContinuationImpl;
import functions.Function2;

public interface TransactionRunner extends QueryRunner {
  Object beginTransaction(ContinuationImpl continuation);

  Object transactionWithMode(TransactionMode mode, Function2 block, ContinuationImpl continuation);
}

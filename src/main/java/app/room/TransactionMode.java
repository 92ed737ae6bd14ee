/*
 * Lists the three transaction modes DEFERRED, IMMEDIATE and EXCLUSIVE, named like SQLite's BEGIN
 * variants.
 */
package app.room;

public enum TransactionMode {
  DEFERRED,
  IMMEDIATE,
  EXCLUSIVE
}

package app.room;

/**
 * Lists the three journal modes: automatic, truncate and write-ahead logging.
 */
public enum JournalMode {
  AUTOMATIC,
  TRUNCATE,
  WRITE_AHEAD_LOGGING;
}

/*
 * Exposes one DatabaseHelper through getDelegate().
 */
package app.room;

import app.database.DatabaseHelper;

public interface DelegateProvider {
  DatabaseHelper getDelegate();
}

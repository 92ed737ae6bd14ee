package app.room;

import android.os.IInterface;

/**
 * Invalidation service to synchronize multi-instance invalidation.
 */
public interface MultiInstanceInvalidationService extends IInterface {
  /**
   * Yields androidx.room.IMultiInstanceInvalidationService; the client and service binder
   * descriptors must be identical.
   */
  String SERVICE_NAME =
      "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

  /**
   * Broadcasts the invalidation of the given tables.
   *
   * @param clientId The client ID
   * @param tables   The names of the invalidated tables
   */
  void broadcastInvalidation(int clientId, String[] tables);
}

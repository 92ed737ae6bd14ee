package app.room;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback for a multi-instance invalidation.
 */
public interface MultiInstanceInvalidationCallback extends IInterface {
  /**
   * Yields androidx.room.IMultiInstanceInvalidationCallback; the binder descriptors on both ends
   * must match it exactly.
   */
  String SERVICE_CALLBACK_NAME =
      "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

  /**
   * Called when one or more tables in the database were invalidated.
   *
   * @param tables The names of invalidated tables
   */
  void onInvalidation(String[] tables) throws RemoteException;
}

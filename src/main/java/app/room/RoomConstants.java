/*
 * Holds one shared DEFAULT_EXECUTOR, built once when the class first loads. The class is abstract,
 * so it cannot be instantiated directly.
 */
package app.room;

import coroutines.Marker;

public abstract class RoomConstants implements Marker {
  public static final com.google.android.gms.measurement.internal.p_2 DEFAULT_EXECUTOR =
      new com.google.android.gms.measurement.internal.p_2(20);
}

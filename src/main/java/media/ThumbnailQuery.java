package media;

import android.database.Cursor;
import android.net.Uri;

/**
 * Callers own the returned cursor and must close it.
 */
public interface ThumbnailQuery {
  /**
   * Queries the cursor for a thumbnail based on the source {@link Uri}.
   */
  Cursor queryThumbnail(Uri contentUri);
}

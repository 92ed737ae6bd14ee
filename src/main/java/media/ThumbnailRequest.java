package media;

import loader.ThumbnailLoader;

import android.content.ContentResolver;

import java.util.ArrayList;

/**
 * Data structure used to hold the loader parameters for requesting.
 */
public final class ThumbnailRequest {

  /**
   * This is a raw list, so element types are not checked. It is kept as passed and not copied.
   */
  public final ArrayList uris;

  /**
   * Multiplexes the {@link #resolver}'s query to obtain the thumbnail cursor.
   */
  public final ThumbnailQuery query;

  public final ThumbnailLoader loader;

  public final ContentResolver resolver;

  /**
   * @param uris     A list holding the requested items.
   * @param query    A {@link ThumbnailQuery} implementation matching the content provider.
   * @param loader   The loader for this thumbnail request.
   * @param resolver The {@link ContentResolver} for the content URI authority.
   */
  public ThumbnailRequest(
          ArrayList uris,
          ThumbnailQuery query,
          ThumbnailLoader loader,
          ContentResolver resolver) {
    // All four references are stored as given, and none is checked for null.
    this.query = query;
    this.loader = loader;
    this.resolver = resolver;
    this.uris = uris;
  }
}

package media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Multiplexes the {@link android.provider.MediaStore}'s {@link ContentResolver#query} call in order
 * to obtain the proper thumbnail's {@link Cursor} for the given content {@link android.net.Uri}.
 * Kind 0 queries image thumbnails, any other kind queries video thumbnails.
 */
public final class MediaThumbnailQuery implements ThumbnailQuery {

  /**
   * Only the DATA column is requested, so the cursor has a single column at index 0.
   */
  public static final String[] IMAGE_PROJECTION = {MediaStore.Images.Thumbnails.DATA};

  public static final String[] VIDEO_PROJECTION = {MediaStore.Video.Thumbnails.DATA};
  public final int kind;
  public final ContentResolver resolver;

  public MediaThumbnailQuery(ContentResolver resolver, int kind) {
    this.kind = kind;
    this.resolver = resolver;
  }

  @Override
  public final Cursor queryThumbnail(Uri contentUri) {
    // Only kind 0 selects images. Every other value, negatives included, queries the video table.
    switch (kind) {
      case 0:
        // The last path segment of a MediaStore item URI is its row id. It is bound as a selection
        // argument, so it stays out of the SQL text.
        String[] singleArg = new String[] {contentUri.getLastPathSegment()};
        return resolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                "kind = 1 AND image_id = ?",
            singleArg, null);

      default:
        singleArg = new String[] {contentUri.getLastPathSegment()};
        return resolver.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION,
                "kind = 1 AND video_id = ?",
            singleArg, null);
    }
  }
}

// Stand-in for androidx.exifinterface (not served by the registry), which Glide asks for an image's
// orientation (and My creation's download, by path): every image reads as upright.
package androidx.exifinterface.media;

import java.io.InputStream;

public class ExifInterface {
    public static final String TAG_ORIENTATION = "Orientation";
    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;

    public ExifInterface(InputStream inputStream) {
    }

    public ExifInterface(String filename) {
    }

    /**
     * Always returns defaultValue here; androidx reads the tag's stored value from the image.
     */
    public int getAttributeInt(String tag, int defaultValue) {
        return defaultValue;
    }
}

package media;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * Utility methods for handling media files in Android.
 * This is an abstract utility class that cannot be instantiated.
 */
public abstract class MediaFileUtils {

    /**
     * Opens a media file as an {@link AssetFileDescriptor} for reading.
     *
     * @param resolver    The {@link ContentResolver} used to access the file content.
     * @param locationUri The {@link Uri} pointing to the location of the file.
     * @return An instance of {@link AssetFileDescriptor} representing the opened file.
     * @throws FileNotFoundException If the file does not exist or cannot be accessed.
     */
    public static AssetFileDescriptor openAssetFile(ContentResolver resolver, Uri locationUri) throws FileNotFoundException {
        // Open the file in read-only mode
        return MediaStore.openAssetFileDescriptor(resolver, locationUri, "r", null);
    }
}

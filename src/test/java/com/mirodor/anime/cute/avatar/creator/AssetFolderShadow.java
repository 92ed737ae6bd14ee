/*
 * Replaces the asset listing on SDK 34 and up. It takes the base shadow's list, keeps only the
 * first path segment of each entry and drops repeats; a null list stays null. For example,
 * c1/1-1/nav.png, c1/avatar.png and c2/avatar.png list as c1 and c2.
 */
package com.mirodor.anime.cute.avatar.creator;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The device's part: Robolectric lists a packaged asset folder with every file below it
 * ("c1/1-1/nav.png"), where a phone lists the folder's own entries ("c1"). This gives the phone's
 * answer (robolectric.properties registers it).
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetFolderShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] files = ShadowArscAssetManager10.nativeList(ptr, path);
        return files == null ? null
            : Arrays.stream(files).map(file -> file.split("/")[0]).distinct().toArray(String[]::new);
    }
}

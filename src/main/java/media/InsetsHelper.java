/*
 * Wraps platform window-insets calls as static one-liners with no shared state. They read the SDK
 * extension level for the R release, build WindowInsetsAnimation bounds and animation objects, and
 * set insets on a WindowInsets.Builder. The rest toggle light status-bar and navigation-bar
 * appearance through a WindowInsetsController, so callers must run where these platform classes
 * exist.
 */
package media;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

/**
 * Thin wrappers around platform window insets APIs.
 */
public abstract class InsetsHelper {
    public static int getSdkExtensionVersion() {
        // Asks SdkExtensions for the extension level tied to the R platform release, not the
        // device's API level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightStatusBar(WindowInsetsController windowInsetsController) {
        // Passing the flag as both value and mask sets only the light-status-bar bit and leaves
        // every other appearance bit as it was.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBar(WindowInsetsController windowInsetsController) {
        // A value of 0 with the same mask clears just that bit, so the default status bar
        // appearance returns.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBar(WindowInsetsController windowInsetsController) {
        // Same value-and-mask pairing as the status bar, applied only to the navigation bar bit.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBar(WindowInsetsController windowInsetsController) {
        // Clears only the light-navigation-bar bit.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}

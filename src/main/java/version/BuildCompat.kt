/*
 * Compares the build's preview codename with a given one, and passes a series of version values to
 * SdkExtensions on R and newer.
 */
package version

import android.os.Build
import app.sdk.SdkExtensions
import java.util.Locale

@JvmField
val extensionVersion: Int = 0

/**
 * A release build ("REL") always gives false. Otherwise, a BAKLAVA build is at least any codename:
 * build "BAKLAVA" against "foo" gives true. A build with an unknown codename never reaches
 * BAKLAVA: "ZETA" against "baklava" gives false.
 */
fun isCodenameAtLeast(codename: String): Boolean {
    val buildCodename = Build.VERSION.CODENAME
    if ("REL" == buildCodename) {
        return false
    } else {
        // Only BAKLAVA has a known rank; two unknown codenames are compared alphabetically.
        val buildCodenameUpper = buildCodename.uppercase(Locale.ROOT)
        val buildRank = if ("BAKLAVA" == buildCodenameUpper) 0 else null
        val currentCodenameUpper = codename.uppercase(Locale.ROOT)
        val currentRank = if ("BAKLAVA" == currentCodenameUpper) 0 else null

        if (buildRank != null && currentRank != null) {
            return buildRank >= currentRank
        } else if (buildRank == null && currentRank == null) {
            return buildCodenameUpper >= currentCodenameUpper
        }
        return buildRank != null
    }
}

// Initialize SdkExtensions.
private val sdkExtensionsInit: Unit = run {
    // Each block checks only for R, so on R and newer all four values are passed in order.
    val sdkInt = Build.VERSION.SDK_INT

    if (sdkInt >= Build.VERSION_CODES.R) {
        SdkExtensions.setVersion(Build.VERSION_CODES.R)
    }

    if (sdkInt >= Build.VERSION_CODES.R) {
        SdkExtensions.setVersion(Build.VERSION_CODES.S)
    }

    if (sdkInt >= Build.VERSION_CODES.R) {
        SdkExtensions.setVersion(Build.VERSION_CODES.TIRAMISU)
    }

    if (sdkInt >= Build.VERSION_CODES.R) {
        SdkExtensions.setVersion(1000000)
    }
}

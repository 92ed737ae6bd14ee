/*
 * Names the screens where an interstitial ad can appear.
 */
package ads

/** Where an interstitial is shown. */
enum class AdPlacement {
    CUSTOMIZE, PERMISSION
}

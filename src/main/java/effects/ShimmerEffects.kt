/*
 * One shared Shimmer, built once with the alpha highlight builder's default settings.
 */
package effects

import com.facebook.shimmer.Shimmer

/** The shimmer shown while an icon loads. */
object ShimmerEffects {
    val shimmer: Shimmer = Shimmer.AlphaHighlightBuilder().build()
}

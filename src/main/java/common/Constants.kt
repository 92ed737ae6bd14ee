/*
 * Shared constant lists used when reading the bundled character assets.
 */
package common

object Constants {
    /** First file names of the asset categories that hold plain layer files instead of colour folders. */
    val listNoColor: List<String> = listOf("1.png")
}

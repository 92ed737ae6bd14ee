/*
 * Two bands of a rating, LESS3 and GREATER3.
 */
package state

enum class RatingLevel {
    LESS3, GREATER3
}

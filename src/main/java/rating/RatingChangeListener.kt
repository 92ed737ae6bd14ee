/*
 * Turns a rating-bar change into the rate dialog's state and look. The star count is stored on the
 * dialog and then used as one index into three parallel lists, picking the face picture, the title
 * and the body text. These are set on the dialog's bound views through getLocalizedText.
 */
package rating

import app.binding.RateViewHolder
import com.willy.ratingbar.BaseRatingBar
import com.mirodor.anime.cute.avatar.creator.R
import extensions.getLocalizedText
import ui.dialog.RateDialog

/** Keeps the dialog's rating and shows the face and texts of that many stars. */
class RatingChangeListener(private val dialog: RateDialog) : BaseRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // Truncates toward zero, so a half star counts as the whole star below it. For example,
        // 3.5f gives 3, which picks ic_rate_three and the three-star texts. Indexes run 0 to 5,
        // matching the six entries of each list.
        dialog.rating = rating.toInt()
        val binding = dialog.getBinding() as RateViewHolder
        binding.imvIcon.setImageResource(faces[dialog.rating])
        binding.tvTitle.text = getLocalizedText(titles[dialog.rating], dialog.context)
        binding.tvContent.text = getLocalizedText(contents[dialog.rating], dialog.context)
    }

    private companion object {
        val faces = listOf(R.drawable.ic_rate_zero, R.drawable.ic_rate_one, R.drawable.ic_rate_two,
            R.drawable.ic_rate_three, R.drawable.ic_rate_four, R.drawable.ic_rate_five)
        val titles = listOf(R.string.zero_star_title, R.string.one_star_title, R.string.two_star_title,
            R.string.three_star_title, R.string.four_star_title, R.string.five_star_title)
        val contents = listOf(R.string.zero_star, R.string.one_star, R.string.two_star,
            R.string.three_star, R.string.four_star, R.string.five_star)
    }
}

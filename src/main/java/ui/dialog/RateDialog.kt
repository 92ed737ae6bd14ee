/*
 * Shows a rating dialog with two option buttons and a rating bar whose changes go to a
 * RatingChangeListener bound to this dialog. The caller supplies the close, confirm and feedback
 * actions through the setters, and the button texts and icon through setContent. initViews builds
 * the first option, which hands the preferences, this dialog, the onRated chooser and a flag
 * derived from rating to an ActionRunnable.
 */
package ui.dialog

import android.app.Activity
import app.binding.RateViewHolder
import app.creation.ActionRunnable
import app.creation.AppPreferences
import base.BaseDialog
import com.mirodor.anime.cute.avatar.creator.R
import extensions.getLocalizedText
import rating.RatingChangeListener
import state.RatingLevel

class RateDialog(
    private val activity: Activity,
) : BaseDialog(activity) {

    /**
     * All three are lateinit and throw UninitializedPropertyAccessException if called before
     * assignment; firstOption is set in initViews, and secondOption is set by setOnCloseOption.
     */
    lateinit var firstOption: () -> Any?
    lateinit var secondOption: () -> Any?
    lateinit var feedbackCallback: () -> Unit
    /**
     * Set only through setOnConfirmOption, and it must be set before onRated receives GREATER3.
     */
    private lateinit var confirmCallback: () -> Unit
    /**
     * Read each time the first option runs, not when the dialog is built.
     */
    var rating: Int = 0

    private val layoutId = R.layout.dialog_rate

    override fun getLayoutRes(): Int = layoutId

    override fun initListeners() {
        (getBinding() as RateViewHolder).btnFirstOption.setOnClickListener {

            firstOption.invoke()
        }
        (getBinding() as RateViewHolder).btnSecondOption.setOnClickListener {
            secondOption.invoke()
        }

        (getBinding() as RateViewHolder).ratingBar.setOnRatingChangeListener(RatingChangeListener(this)
        )
    }

    /** The vote: up to 3 stars thanks the user (feedback), more asks for a store review (confirm). */
    override fun initViews() {
        val onRated = { level: RatingLevel -> if (level == RatingLevel.GREATER3) confirmCallback() else feedbackCallback() }
        // The flag is computed per click from the current rating: a rating of 4 gives 1, and a
        // rating of 3 or the default 0 gives 0.
        firstOption = { ActionRunnable(AppPreferences(activity), activity, this, onRated, if (rating > 3) 1 else 0).invoke() }
    }

    fun setOnCloseOption(action: () -> Unit) {
        secondOption = action
    }

    fun setOnConfirmOption(action: () -> Unit) {
        confirmCallback = action
    }

    fun setOnFeedbackListener(action: () -> Unit) {
        feedbackCallback = action
    }

    fun setContent(
        firstOptionText: Int,
        secondOptionText: Int,
        logo: Int
    ) {
        (getBinding() as RateViewHolder).tvFirstOption.text = getLocalizedText(firstOptionText, getContext())
        (getBinding() as RateViewHolder).tvSecondOption.text = getLocalizedText(secondOptionText, getContext())
        (getBinding() as RateViewHolder).imvIcon.setImageResource(logo)
    }
}

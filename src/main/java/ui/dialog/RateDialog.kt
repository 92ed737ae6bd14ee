package ui.dialog

import android.app.Activity
import app.actions.DeferredActivityAction
import app.binding.RateViewHolder
import app.creation.ActionRunnable
import base.BaseDialog
import com.mirodor.anime.cute.avatar.creator.R
import extensions.getLocalizedText
import rating.RatingChangeListener

class RateDialog(
    activity: Activity,
) : BaseDialog(activity) {

    /**
     * These are lateinit, so they must be assigned before a button is clicked or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstOption: ActionRunnable
    lateinit var secondOption: ActionRunnable
    lateinit var feedbackCallback: DeferredActivityAction
    var rating: Int = 0

    private val layoutId = R.layout.dialog_rate

    override fun getLayoutRes(): Int = layoutId

    /**
     * These clicks use plain listeners, unlike the other dialogs. The rating listener receives
     * this dialog as its owner.
     */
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

    override fun initViews() {

    }

    /**
     * Every argument is a resource ID. The two string IDs are localized against this dialog's
     * context.
     */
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

/*
 * The three intro pages in display order, each pairing an illustration with its caption string
 * resource.
 */
package data

import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.IntroModel

object TutorialPages {
    val pages = listOf(
        IntroModel(R.drawable.img_intro_1, R.string.content_1),
        IntroModel(R.drawable.img_intro_2, R.string.content_2),
        IntroModel(R.drawable.img_intro_3, R.string.content_3)
    )
}

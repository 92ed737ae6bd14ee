/*
 * Builds a sticker pack from selected paths once a target package is chosen in the dialog. It
 * closes the dialog, makes an identifier, registers the pack if that identifier is new, and hands
 * the pack to CreationActionHandler kind 9.
 */
package app.avatar.suggestion

import android.content.Context
import ui.dialog.ChoiceDialog
import app.sticker.StickerPack
import app.sticker.StickerPackRegistry
import utils.AppActivityContracts.updateWindow
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlin.random.Random

class StickerPackCreator(private val activity: MyCreationActivity,
    private val selectedItems: ArrayList<String>, private val dialog: ChoiceDialog) : (String) -> Unit {
	override fun invoke(pkgName: String) {
		dialog.dismiss()
		updateWindow(false, activity)
		
		val callback = CreationActionHandler(activity, 9)
		val uris = SuggestionEditViewModel.toContentUris(activity, selectedItems)
		// Ten characters drawn at random from the 62 letters and digits.
		val identifier = (1..10).map {
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[Random.nextInt(62)]
		}.joinToString("")
		
		val referenceSharedPreferences = activity.getSharedPreferences("APP_BUNDLE_NAME", Context.MODE_PRIVATE)
		val randomIdentifier = referenceSharedPreferences.all["RANDOM_IDENTIFIER_FOR_WHATSAPP_STICKER"]
		val stickerPackIdentifier = StringBuilder()
		
		var input = identifier
		val firstSlash = input.indexOf('/', 0)
		if (firstSlash != -1) {
			input = input.substring(0, firstSlash)
		}
		// Keeps the text before the first '/', then the text after the last '/', and lowercases
		// it, so "Ab3/x" gives "ab3". The stored preference value is appended; a missing value
		// appends "null".
		stickerPackIdentifier.append(input.substringAfterLast('/', input).lowercase()).append(randomIdentifier)
		val sticker = StickerPack(stickerPackIdentifier.toString(), pkgName, uris, activity)
		var isPackExists = false
		val packs = StickerPackRegistry.packs
		// A duplicate identifier is not added again, but the new pack still goes to the callback.
		isPackExists = packs.any { it.identifier == stickerPackIdentifier.toString() }
		if (!isPackExists) {
			packs.add(sticker)
		}
		
		// Kind 9 checks the image count and then launches the enable intent or shows the dialog.
		callback.invoke(sticker)
	}
}

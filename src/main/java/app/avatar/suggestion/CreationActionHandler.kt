/*
 * Carries out the user actions of the creation screen. Each instance is fixed to one kind at
 * construction, and `invoke` dispatches on that kind. It casts the argument to the type that
 * action expects: View, Int, String or StickerPack?; an argument of another type throws
 * ClassCastException. The actions show an ad, toggle or update selection, reload by query, confirm
 * deletes, switch tabs and share stickers. Kinds 1 and 6, 3 and 7, and 4 and 8 run the same code.
 * Every kind above 14 takes the download path.
 */
package app.avatar.suggestion

import app.ads.AdsConfig
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.access.hasPermissions
import app.access.openAppSettings
import app.access.storagePermissions
import ui.dialog.ChoiceDialog
import app.media.processImages
import app.sticker.StickerPack
import util.LocaleHelper.setLocale

class CreationActionHandler(private val activity: MyCreationActivity, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(data: Any?) {
		when (kind) {
			0 -> {
				val it = data as View
				// After the interstitial, CreationCallback of kind 1 continues the flow.
				AdsConfig.getInstance().showInterstitial(activity, CreationCallback(activity, 1))
			}
			1 -> {
				val id = data as Int
				activity.myCreationViewModel.toggleSelection(id)
			}
			2 -> {
				val it = data as String
				// The loader runs on the IO dispatcher inside the activity's lifecycleScope, so it
				// is cancelled when the activity is destroyed.
				activity.lifecycleScope.launch(Dispatchers.IO) { NetworkCheckLoader(activity, it, 1).run() }
			}
			3 -> {
				val it = data as String
				activity.confirmDelete(listOf(it))
			}
			4 -> {
				val id = data as Int
				activity.updateSelection(id)
			}
			5 -> {
				val it = data as View
				// Passes a new empty list instead of a single path.
				activity.confirmDelete(ArrayList())
			}
			6 -> {
				val id = data as Int
				activity.myCreationViewModel.toggleSelection(id)
			}
			7 -> {
				val it = data as String
				activity.confirmDelete(listOf(it))
			}
			8 -> {
				val id = data as Int
				activity.updateSelection(id)
			}
			9 -> {
				// A null pack does nothing.
				val sticker = data as StickerPack?
				if (sticker != null) {
					// A pack needs at least 3 images to be offered for enabling: 2 images show the
					// dialog, while 3 or more build the intent.
					if(sticker.images.size >= 3){
						val intent = Intent()
						intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
						intent.putExtra(
							"sticker_pack_id",
							sticker.identifier
						)
						intent.putExtra(
							"sticker_pack_authority",
							"com.mirodor.anime.cute.avatar.creator.core.utils.share.whatsapp.StickerContentProvider"
						)
						intent.putExtra("sticker_pack_name", sticker.name)
						try {
							// Request code 200 marks this launch for the activity's result
							// handling. `loadList` refreshes immediately after the launch, not
							// when a result comes back.
							activity.startActivityForResult(intent, 200)
							activity.loadList()
						} catch (e1: ActivityNotFoundException) {

							// Reached when no installed app handles the enable action.
							activity.showToast(R.string.invalid_action_msg)

						}
					}else{
						val alertDialog = AlertDialog.Builder(activity)
							.setNegativeButton("Ok", null)
							.create()
						alertDialog.setTitle(activity.getString(R.string.invalid_action))
						alertDialog.setMessage(activity.getString(R.string.invalid_action_msg))
						alertDialog.show()
					}
				}
			}
			10 -> {
				val it = data as View
				activity.myCreationViewModel.setTabIndex(0)
			}
			11 -> {
				val it = data as View
				activity.myCreationViewModel.setTabIndex(1)
			}
			12 -> {
				val it = data as View
				
				val selectedPaths = activity.myCreationViewModel.getSelectedPaths()
				if (selectedPaths.isEmpty()) {
					activity.showToast(R.string.please_select_an_image)
				} else {
					// Selected paths become content URIs. Each URI is granted read and write to
					// the receiving package before launch, so that app can open the files.
					val uris = ArrayList(SuggestionEditViewModel.toContentUris(activity, selectedPaths))
					for (uri in uris) {
						activity.grantUriPermission(
							"org.telegram.messenger",
							uri,
							Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
						)
					}
					val intent = Intent("org.telegram.messenger.CREATE_STICKER_PACK")
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
					intent.putExtra("IMPORTER", activity.getPackageName())
					// Telegram's import asks for the emoji of every sticker.
					intent.putStringArrayListExtra("STICKER_EMOJIS", ArrayList(uris.map { "😀" }))
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
					intent.type = "image/*"
					try {
						activity.startActivity(intent)
					} catch (e: ActivityNotFoundException) {
						Toast.makeText(activity, activity.getString(R.string.no_app_found_to_handle_this_action), Toast.LENGTH_SHORT).show()
					}
				}
			}
			13 -> {
				val it = data as View
				
				val paths = activity.myCreationViewModel.getSelectedPaths()
				// Only 3 to 30 items, inclusive, open the dialog: 2 shows the minimum toast, 31
				// the maximum toast, and 3 or 30 proceed.
				if (paths.size < 3) {
					activity.showToast(R.string.limit_3_items)
				} else if (paths.size > 30) {
					activity.showToast(R.string.limit_30_items)
				} else {
					val dialog = ChoiceDialog(activity)
					// The locale is applied before the dialog is shown, and the handlers are
					// attached after `show`. `onConfirm` receives a package name and builds the
					// pack from these paths.
					setLocale(activity)
					dialog.show()
					dialog.positiveAction = ChoiceAction(dialog, activity, 0)
					dialog.negativeAction = ChoiceAction(dialog, activity, 1)
					dialog.onConfirm = StickerPackCreator(activity, paths, dialog)
				}
			}
			14 -> {
				val it = data as View
				
				val selectedPaths = activity.myCreationViewModel.getSelectedPaths()
				if (selectedPaths.isEmpty()) {
					activity.showToast(R.string.please_select_an_image)
				} else {
					// CreationCallback of kind 0 receives the outcome of processing the selected
					// images.
					processImages(activity, selectedPaths, CreationCallback(activity, 0))
				}
			}
			else -> {
				val launcher = activity.permissionViewModel
				val it = data as View
				
				// From Android 10 (Q) on, the download goes ahead with no permission check. Older
				// versions need CreationPermissions.PERMISSIONS.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					activity.downloadSelected()
				} else {
					val permissionViewModel = launcher
					val permissions = storagePermissions()
					// On older versions, granted storage permissions start the download directly.
					// If `shouldPrompt` returns true, app settings open instead. Otherwise the
					// runtime request goes out with code 999.
					if (hasPermissions(activity, permissions)) {
						activity.downloadSelected()
					} else if (permissionViewModel.shouldPrompt(activity.sharePreference, true)) {
						openAppSettings(activity)
					} else {
						ActivityCompat.requestPermissions(activity, permissions, 999)
					}
				}
			}
		}
	}
}

/*
 * Two handlers for a ConfirmDialog over a CustomizeActivity, picked by id; both dismiss the dialog
 * first. Id 0 finishes the activity. Any other id calls updateWindow and replaces the screen with
 * a new CustomizeActivity that carries the view model's selected index under INTENT_KEY.
 */
package app.customize;

import android.app.ActivityOptions;
import android.content.Intent;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import ui.dialog.ConfirmDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import utils.AppActivityContracts;

/**
 * The fields are Object because they are reused. Ids 0 and 1 hold a dialog and the activity.
 */
public final class StreamRunnable implements Function0<Object> {
   public final Object dialog;
   public final Object activity;
   public final int actionId;

   public StreamRunnable(ConfirmDialog dialog, CustomizeActivity activity, int actionId) {
      this.actionId = actionId;
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      Object dialog = this.dialog;
      Object activity = this.activity;
      switch(actionId) {
      case 0:
         ((ConfirmDialog)dialog).dismiss();
         ((CustomizeActivity)activity).finish();
         return unit;
      default: {
         ((ConfirmDialog)dialog).dismiss();
         CustomizeActivity customizeActivity = (CustomizeActivity)activity;
         AppActivityContracts.updateWindow(true, customizeActivity);
         int initialValue = CustomizeActivity.initialValue;
         // The index is read before finish, so it comes from the view model of the screen being
         // replaced.
         int index = customizeActivity.getViewModel2().getSelectedIndex();
         // Restarts the customize screen with the same index.
         Intent intent = new Intent(customizeActivity, CustomizeActivity.class);
         intent.putExtra("INTENT_KEY", index);
         customizeActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(customizeActivity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
         // Finishing after startActivity puts the new screen in place of the old one instead of
         // stacking a second copy.
         customizeActivity.finish();
         return unit;
      }
      }
   }
}

/*
 * Handlers for a ConfirmDialog shown over a CustomizeActivity, picked by an id. Every id dismisses
 * the dialog before doing anything else. Id 0 then passes the finishing of the activity through
 * the interstitial call, while any other id calls updateWindow so the activity stays open.
 */
package app.customize;

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;
import app.ads.AdsConfig;

import ui.dialog.ConfirmDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import utils.AppActivityContracts;

public final class CustomizeDialogAction implements Function0<Object> {
   public final CustomizeActivity activity;
   public final ConfirmDialog dialog;
   public final int actionId;

   /**
    * This constructor always sets the id to 2, which takes the default branch.
    */
   public CustomizeDialogAction(CustomizeActivity activity, ConfirmDialog dialog) {
      this.actionId = 2;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      CustomizeActivity activity = this.activity;
      ConfirmDialog dialog = this.dialog;
      switch(actionId) {
      case 0: {
         int initialValue = CustomizeActivity.initialValue;
         dialog.dismiss();
         // The dialog is dismissed first, then showInterstitial gets a factory with id 2, whose invoke
         // finishes the activity.
         AdsConfig.getInstance().showInterstitial(activity, new CustomizeActionFactory(activity, 2));
         return unit;
      }
      case 1: {
         int initialValue = CustomizeActivity.initialValue;
         // Ids 1 and 3 behave the same: they dismiss the dialog and restore the immersive mode.
         dialog.dismiss();
         AppActivityContracts.updateWindow(true, activity);
         return unit;
      }
      default: {
         int initialValue = CustomizeActivity.initialValue;
         dialog.dismiss();
         AppActivityContracts.updateWindow(true, activity);
         return unit;
      }
      }
   }

   /**
    * General form that takes the id; its argument order, dialog before activity, differs from the
    * two-argument constructor.
    */
   public CustomizeDialogAction(ConfirmDialog dialog, CustomizeActivity activity, int actionId) {
      this.actionId = actionId;
      this.dialog = dialog;
      this.activity = activity;
   }
}

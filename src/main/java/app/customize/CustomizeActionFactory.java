/*
 * Packs five deferred actions on a CustomizeActivity into one Function0, picked by the id given at
 * construction. Id 0 builds a ColorAdapter, id 3 builds a LayerAdapter, id 1 launches
 * TimedRefreshCoroutine, id 2 finishes the activity, and any other id calls updateWindow. invoke
 * returns the new adapter for ids 0 and 3 and Unit otherwise, so a caller has to cast the result
 * according to the id it chose.
 */
package app.customize;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import app.adapter.ColorAdapter;
import adapters.LayerAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import utils.AppActivityContracts;

public final class CustomizeActionFactory implements Function0<Object> {
   public final CustomizeActivity activity;
   public final int actionId;

   public CustomizeActionFactory(CustomizeActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      CustomizeActivity activity = this.activity;
      switch(actionId) {
      case 0: {
         int initialValue = CustomizeActivity.initialValue;
         return new ColorAdapter(activity);
      }
      case 1: {
         int initialValue = CustomizeActivity.initialValue;
         // The coroutine runs on the main dispatcher in the activity's lifecycle scope, so it is
         // cancelled with the activity; invoke returns Unit without waiting for it.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> TimedRefreshCoroutineKt.TimedRefreshCoroutine(activity, continuation));
         return unit;
      }
      case 2: {
         int initialValue = CustomizeActivity.initialValue;
         activity.finish();
         return unit;
      }
      case 3: {
         int initialValue = CustomizeActivity.initialValue;
         return new LayerAdapter(activity);
      }
      // Any id outside 0 to 3 only restores the immersive mode.
      default:
         AppActivityContracts.updateWindow(true, activity);
         return unit;
      }
   }
}

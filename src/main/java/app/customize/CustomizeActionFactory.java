package app.customize;

import androidx.lifecycle.T_2;

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import coroutines.CoroutineScopes;

import dispatch.Dispatchers;

import app.adapter.ColorAdapter;
import app.adapter.ButtonHolder;

import functions.Action;

import core.Unit;

import helpers.AwaitHelper;

/**
 * One Action class for several callbacks picked by actionId. Ids 0 and 3 build adapter or holder
 * objects, and the rest return Unit.
 */
public final class CustomizeActionFactory implements Action {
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
         // Each call starts a new TimedRefreshCoroutine on the main dispatcher. Repeated calls are
         // not merged.
         CoroutineScopes.launch(T_2.e(activity), Dispatchers.main, null, new TimedRefreshCoroutine(activity, null), 2);
         return unit;
      }
      case 2: {
         int initialValue = CustomizeActivity.initialValue;
         activity.finish();
         return unit;
      }
      case 3: {
         int initialValue = CustomizeActivity.initialValue;
         return new ButtonHolder(activity);
      }
      case 4: {
         int initialValue = CustomizeActivity.initialValue;
         // Registers a factory with id 5, so every notification launches the setup coroutine in
         // mode 4.
         activity.getViewModel2().observe(activity, new CustomizeActionFactory(activity, 5));
         return unit;
      }
      case 5: {
         int initialValue = CustomizeActivity.initialValue;
         CoroutineScopes.launch(T_2.e(activity), Dispatchers.main, null, new CustomizeSetupCoroutine(activity, null, 4), 2);
         return unit;
      }
      // Any id outside 0 to 5 only turns loading on.
      default:
         AwaitHelper.setLoading(true, activity);
         return unit;
      }
   }
}

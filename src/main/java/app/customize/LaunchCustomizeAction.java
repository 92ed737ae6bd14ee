package app.customize;

import androidx.lifecycle.T_2;

import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import coroutines.CoroutineScopes;

import dispatch.Dispatchers;

import functions.Action;

import core.Unit;

/**
 * Captures the item and its position so the path can be resolved when invoked.
 */
public final class LaunchCustomizeAction implements Action {
   public final CustomizeActivity activity;
   public final int position;
   public final ItemNavCustomModel item;

   public LaunchCustomizeAction(CustomizeActivity activity, ItemNavCustomModel item, int position) {
      this.activity = activity;
      this.item = item;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      int initialValue = CustomizeActivity.initialValue;
      CustomizeActivity activity = this.activity;
      // Every invoke launches a new ResolveItemPathCoroutine on the main dispatcher. Nothing stops
      // two from running at once.
      CoroutineScopes.launch(T_2.e(activity), Dispatchers.main, null, new ResolveItemPathCoroutine(activity, this.item, this.position, null), 2);
      return Unit.INSTANCE;
   }
}

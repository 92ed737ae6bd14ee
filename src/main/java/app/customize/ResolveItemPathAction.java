/*
 * Wraps a part, a colour position and the screen in a Kotlin no-argument function. newColorSelect
 * calls it, and invoke launches ResolveItemPathCoroutine in the activity's lifecycle scope, then
 * returns Unit at once.
 */
package app.customize;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Captures the item and its position so the path can be resolved when invoked.
 */
public final class ResolveItemPathAction implements Function0<Object> {
   public final CustomizeActivity activity;
   public final int position;
   public final ItemNavCustomModel item;

   public ResolveItemPathAction(CustomizeActivity activity, ItemNavCustomModel item, int position) {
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
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ResolveItemPathCoroutineKt.ResolveItemPathCoroutine(activity, this.item, this.position, continuation));
      return Unit.INSTANCE;
   }
}

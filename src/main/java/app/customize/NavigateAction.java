/*
 * Navigation actions over a BaseActivity, picked by id, each returning Unit. Ids 0 and 1 launch
 * SelectLayerCoroutine on the main dispatcher in the activity's lifecycle scope, passing
 * extraValue with a mode of 0 or 2. Any other id opens a CustomizeActivity from a
 * ChooseAvatarActivity and puts extraValue under INTENT_KEY.
 */
package app.customize;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity;
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NavigateAction implements Function0<Object> {
   public final BaseActivity activity;
   public final int extraValue;
   public final int actionId;

   public NavigateAction(BaseActivity activity, int extraValue, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
      this.extraValue = extraValue;
   }

   @Override
   public final Object invoke() {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      int extraValue = this.extraValue;
      BaseActivity activity = this.activity;
      switch(actionId) {
      case 0: {
         int initialValue = CustomizeActivity.initialValue;
         // Ids 0 and 1 need the activity to be a CustomizeActivity, and the cast is only checked
         // once the coroutine body runs, not when invoke is called.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> SelectLayerCoroutineKt.SelectLayerCoroutine((CustomizeActivity)activity, extraValue, 0, continuation));
         return unit;
      }
      case 1: {
         int initialValue = CustomizeActivity.initialValue;
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> SelectLayerCoroutineKt.SelectLayerCoroutine((CustomizeActivity)activity, extraValue, 2, continuation));
         return unit;
      }
      default: {
         int initialValue = ChooseAvatarActivity.initialValue;
         // The default branch needs a ChooseAvatarActivity; any other BaseActivity throws
         // ClassCastException here.
         ChooseAvatarActivity chooseActivity = (ChooseAvatarActivity)activity;
         Intent intent = new Intent(chooseActivity, CustomizeActivity.class);
         intent.putExtra("INTENT_KEY", extraValue);
         // The custom animation slides the new screen in from the right and the current one out to
         // the left.
         chooseActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(chooseActivity, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
         return unit;
      }
      }
   }
}

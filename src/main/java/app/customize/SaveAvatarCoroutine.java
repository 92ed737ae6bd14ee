/*
 * Three short coroutine bodies on a CustomizeActivity, picked by id, and each one rethrows a
 * failed resume result before acting. Id 0 calls updateLayerVisibility. Id 1 resets the view at
 * the view model's custom position and resubmits the selected layer's list to the layer adapter.
 * Any other id shows the save-failed toast. create copies the activity with an id of 0, 1 or 2.
 */
package app.customize;

import android.view.View;

import com.mirodor.anime.cute.avatar.creator.R;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SaveAvatarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CustomizeActivity activity;
   public final int actionId;

   public SaveAvatarCoroutine(CustomizeActivity activity, Continuation completion, int actionId) {
      // The 2 is the SuspendLambda arity, which matches the scope and completion arguments that
      // invoke takes.
      super(2, completion);
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Ids above 2 become 2 in the copy; they share the default branch anyway.
      switch(this.actionId) {
      case 0:
         return new SaveAvatarCoroutine(this.activity, completion, 0);
      case 1:
         return new SaveAvatarCoroutine(this.activity, completion, 1);
      default:
         return new SaveAvatarCoroutine(this.activity, completion, 2);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      int actionId = this.actionId;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation continuation = (Continuation)completion;
      Object coroutine;
      switch(actionId) {
      case 0: {
         // Each call builds a new instance so every launch has its own continuation, then runs it
         // directly; the return value is dropped because no branch suspends.
         coroutine = (SaveAvatarCoroutine)this.create(coroutineScope, continuation);
         Unit unit = Unit.INSTANCE;
         ((SaveAvatarCoroutine)coroutine).invokeSuspend(unit);
         return unit;
      }
      case 1: {
         coroutine = (SaveAvatarCoroutine)this.create(coroutineScope, continuation);
         Unit unit = Unit.INSTANCE;
         ((SaveAvatarCoroutine)coroutine).invokeSuspend(unit);
         return unit;
      }
      default: {
         coroutine = (SaveAvatarCoroutine)this.create(coroutineScope, continuation);
         Unit unit = Unit.INSTANCE;
         ((SaveAvatarCoroutine)coroutine).invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int actionId = this.actionId;
      Unit unit = Unit.INSTANCE;
      CustomizeActivity activity = this.activity;
      switch(actionId) {
      case 0: {
         // ResultKt.throwOnFailure rethrows the exception held in a failed Result, so nothing
         // after it runs on a failed resume.
         ResultKt.throwOnFailure(result);
         int initialValue = CustomizeActivity.initialValue;
         activity.updateLayerVisibility();
         return unit;
      }
      case 1: {
         ResultKt.throwOnFailure(result);
         com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
         int initialValue = CustomizeActivity.initialValue;
         View target = activity.getViewModel2().getViews().get(activity.getViewModel2().getPositionCustom());
         // Clears the pending image load on the selected view.
         requestManager.clear(target);
         // Looks up the entry for the selected layer in getLayerLists, casts it to List and hands
         // it to the layer adapter.
         activity.getLayerAdapter().submitList((List)activity.getViewModel2().getLayerLists().get(activity.getViewModel2().getSelectedLayer()));
         return unit;
      }
      default:
         ResultKt.throwOnFailure(result);
         activity.showToast(R.string.save_failed_please_try_again);
         return unit;
      }
   }
}

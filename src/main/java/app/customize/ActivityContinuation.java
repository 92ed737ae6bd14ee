/*
 * Resume point for CustomizeActivity.initializeSelection, holding the activity and the caller's
 * completion across a suspension.
 */
package app.customize;

import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;

import coroutine.BaseContinuation;

import continuation.Continuation2;

public final class ActivityContinuation extends BaseContinuation {
   public final CustomizeActivity activity;
   public int label;
   public Object result;

   public ActivityContinuation(CustomizeActivity activity, Continuation2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, the coroutine convention that marks this object as a resumed
      // continuation rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return CustomizeActivity.initializeSelection(this.activity, null, this);
   }
}

/*
 * Resume point for CustomizeViewModel.resolveItem, reached through the final owner2 field. On
 * resume it stores the value, sets the sign bit of label and calls resolveItem with null, null and
 * 0 for the other arguments. The mutable owner field is separate from owner2 and is not set here.
 */
package app.customize;

import android.app.Activity;

import com.mirodor.anime.cute.avatar.creator.model.custom.ItemNavCustomModel;

import coroutine.BaseContinuation;

public final class ItemContinuation extends BaseContinuation {
   public final CustomizeViewModel owner2;
   public int label;
   public Object result;
   public ItemNavCustomModel item;
   public Activity activity;
   public CustomizeViewModel owner;
   public String nameA;
   public String nameB;
   public int stateK;
   public int stateL;

   public ItemContinuation(CustomizeViewModel owner2, BaseContinuation completion) {
      super(completion);
      this.owner2 = owner2;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner2.resolveItem(null, null, 0, this);
   }
}

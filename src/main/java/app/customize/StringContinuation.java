/*
 * Resume point for CustomizeViewModel.loadKey. Each resume stores the value, sets the sign bit of
 * label and calls loadKey with 0 and this object; key is not set here.
 */
package app.customize;

import coroutine.BaseContinuation;

public final class StringContinuation extends BaseContinuation {
   public final CustomizeViewModel owner;
   public int label;
   public Object result;
   public String key;

   public StringContinuation(CustomizeViewModel owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadKey(0, this);
   }
}

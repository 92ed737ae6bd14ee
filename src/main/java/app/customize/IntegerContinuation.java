/*
 * Resume point for CustomizeViewModel.loadCount. On each resume it stores the value, sets the sign
 * bit of label and calls loadCount with this object; the name, int and boxed Integer fields are
 * not set here.
 */
package app.customize;

import coroutine.BaseContinuation;

public final class IntegerContinuation extends BaseContinuation {
   public final CustomizeViewModel owner;
   public int label;
   public Object result;
   public String stateName;
   public int stateG;
   public int stateH;
   public Integer boxedValue;
   public int stateF;

   public IntegerContinuation(CustomizeViewModel owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadCount(this);
   }
}

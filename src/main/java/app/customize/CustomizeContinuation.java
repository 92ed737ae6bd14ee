/*
 * Resume point for CustomizeViewModel.loadCategory. On each resume it stores the value, sets the
 * sign bit of label and calls loadCategory again with this object; the name and int fields are
 * never touched in this class.
 */
package app.customize;

import coroutine.BaseContinuation;

public final class CustomizeContinuation extends BaseContinuation {
   public final CustomizeViewModel owner;
   public int label;
   public Object result;
   public String stateName;
   public int stateG;
   public int stateH;
   public int stateI;
   public int stateJ;
   public int stateK;
   public int stateL;
   public int stateF;

   public CustomizeContinuation(CustomizeViewModel owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadCategory(this);
   }
}

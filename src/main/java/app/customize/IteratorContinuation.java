/*
 * Resume point for CustomizeViewModel.loadLayers. Each resume stores the value, sets the sign bit
 * of label and calls loadLayers with this object; the iterator and int fields are not touched in
 * this class.
 */
package app.customize;

import coroutine.BaseContinuation;

import java.util.Iterator;

public final class IteratorContinuation extends BaseContinuation {
   public final CustomizeViewModel owner;
   public int label;
   public Object result;
   public int stateG;
   public int stateH;
   public int stateI;
   public int stateJ;
   public int stateK;
   public Iterator iterator;

   public IteratorContinuation(CustomizeViewModel owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadLayers(this);
   }
}

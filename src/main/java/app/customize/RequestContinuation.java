/*
 * Resume point for CustomizeStateCollector.handleEvent. Each resume stores the value, sets the
 * sign bit of label and calls handleEvent with a null first argument and this object; the request
 * field is not set here.
 */
package app.customize;

import coroutine.BaseContinuation;

import continuation.Continuation2;

import session.SessionData;

public final class RequestContinuation extends BaseContinuation {
   public final CustomizeStateCollector owner;
   public int label;
   public Object result;
   public SessionData request;

   public RequestContinuation(CustomizeStateCollector owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleEvent(null, this);
   }
}

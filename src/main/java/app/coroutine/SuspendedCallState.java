package app.coroutine;

import app.continuation.BaseContinuation;
import app.continuation.ContinuationFrame;
import app.core.PendingEntry;
import app.network.http.RequestRunner;

import java.util.LinkedHashMap;

/**
 * Continuation frame for RequestRunner.run: resuming stores the result, sets the sign bit of label
 * and re-enters run with this same frame, so run can continue from the state kept here.
 */
public final class SuspendedCallState extends ContinuationFrame {
   public PendingEntry stateA;
   public RequestRunner stateB;
   public LinkedHashMap resultMap;
   public String key;
   public Object result;
   /**
    * Resume point of the suspended call; invokeSuspend sets its sign bit on every resume.
    */
   public int label;
   public final RequestRunner owner;

   public SuspendedCallState(RequestRunner owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending function.
      this.label |= Integer.MIN_VALUE;
      return RequestRunner.run(this.owner, null, this);
   }
}

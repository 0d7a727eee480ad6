/*
 * Runs a one-shot coroutine body that passes the stored boolean to a one-argument callback and
 * then completes with Unit. invoke calls create to build a fresh instance bound to the given
 * continuation, then runs invokeSuspend on that instance at once, so each call works on its own
 * copy of the callback and flag.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BooleanCallbackCoroutine extends SuspendLambda implements Function2 {
   public final Function1 $callback;
   public final boolean $flag;

   public BooleanCallbackCoroutine(Function1 callback, boolean flag, Continuation completion) {
      super(2, completion);
      this.$callback = callback;
      this.$flag = flag;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Any failure carried in the resume value is thrown here, before the callback can run.
      kotlin.ResultKt.throwOnFailure($result);
      this.$callback.invoke(this.$flag);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new BooleanCallbackCoroutine(this.$callback, this.$flag, completion));
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((BooleanCallbackCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}

/*
 * Runs a one-shot coroutine body that always calls the stored callback with false and then
 * completes with Unit. invoke passes its scope and continuation to create, which wraps the same
 * callback in a new instance, and then runs invokeSuspend on that new instance straight away.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DismissCallbackCoroutine extends SuspendLambda implements Function2 {
   public final Function1 $callback;

   public DismissCallbackCoroutine(Function1 callback, Continuation completion) {
      super(2, completion);
      this.$callback = callback;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // A failed resume value is rethrown here, so the callback only runs after a successful
      // resume.
      kotlin.ResultKt.throwOnFailure($result);
      this.$callback.invoke(Boolean.FALSE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new DismissCallbackCoroutine(this.$callback, completion));
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((DismissCallbackCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}

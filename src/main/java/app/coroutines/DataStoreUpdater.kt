/*
 * Performs an initialization-time update under a mutex. The transform receives the current value
 * from state, and a changed result is written through writer before state is replaced. Once the
 * shared initialized flag is set, every call throws.
 */
package app.coroutines

import androidx.datastore.core.InitializerApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class DataStoreUpdater(mutex: Mutex, initialized: Ref.BooleanRef, state: Ref.ObjectRef<Any?>, writer: DataWriter<Any?>) :
  InitializerApi<Any?> {
  val mutex: Mutex
  val initialized: Ref.BooleanRef
  val state: Ref.ObjectRef<Any?>
  val writer: DataWriter<Any?>

  init {
    this.mutex = mutex
    this.initialized = initialized
    this.state = state
    this.writer = writer
  }

  public override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
    mutex.lock()

    val result: Any?
    try {
      if (initialized.element) {
        throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
      }

      val curValue: Any? = state.element
      val newValue: Any? = transform(curValue)
      // Equality uses equals, so a transform that returns an equal value skips the write entirely.
      if (newValue != state.element) {
        writer.writeData(newValue)
        state.element = newValue
      }

      result = state.element
    } finally {
      mutex.unlock()
    }

    return result
  }
}

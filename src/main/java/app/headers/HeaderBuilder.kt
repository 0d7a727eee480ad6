package app.headers

import app.http.Headers
import app.keyframes.Keyframe
import com.airbnb.lottie.animation.keyframe.d_2
import com.airbnb.lottie.animation.keyframe.l_2
import com.airbnb.lottie.model.animatable.AnimatableValue
import org.conscrypt.i

/**
 * Header names and values kept in one flat list. The same list also serves as the keyframe list
 * of an animatable value.
 */

class HeaderBuilder(
  val namesAndValues: ArrayList<Any>,
) : AnimatableValue {

  /** A [kind] of 2 presizes the list for 20 entries. */
  constructor(kind: Int) : this(if (kind == 2) ArrayList<Any>(20) else ArrayList<Any>())

  /**
   * Adds header with `name` and `value`. Prior to the addition, leading and trailing
   * whitespace is removed from `value`.
   */

  fun add(name: String, value: String) {
    i.c(name)
    i.d(value, name)
    this.addInternal(name, value)
  }

  fun addLine(line: String) {
    // The search starts at index 1, so a leading colon is not taken as the separator. For example,
    // ":authority:host" gives name ":authority" and value "host".
    val index = line.indexOf(':', 1)
    if (index != -1) {
      this.addInternal(line.substring(0, index), line.substring(index + 1))
    } else if (line.get(0) == ':') {
      this.addInternal("", line.substring(1)) // Empty header name.
    } else {
      this.addInternal("", line) // No header name.
    }
  }


  /**
   * Names and values alternate in one list: even index is a name, the next odd index is its value.
   */
  fun addInternal(name: String, value: String) {
    this.namesAndValues.add(name)
    this.namesAndValues.add(value.trim())
  }

  /** Returns a new Headers object holding the headers of this. */

  fun build(): Headers {
    return Headers((this.namesAndValues as List<String>).toTypedArray())
  }

  fun getValue(name: String): String? {
    // Walks the pairs from last to first, ignoring case, so the most recently added value for a
    // name wins.
    for (i in namesAndValues.size - 2 downTo 0 step 2) {
      if (name.equals(namesAndValues[i] as String, true)) {
        return namesAndValues[i + 1] as String
      }
    }

    return null
  }

  fun removeAll(name: String) {
    var i = 0

    while (i < this.namesAndValues.size) {
      if (name.equals(this.namesAndValues[i] as String, true)) {
        this.namesAndValues.removeAt(i)
        this.namesAndValues.removeAt(i)
        // Stepping back two leaves i unchanged after the += 2 below, so the pair that shifted into
        // index i is checked too.
        i -= 2
      }

      i += 2
    }
  }

  override fun createAnimation(): d_2<*, *> {
    // In keyframe use, element 0 decides the animation type. An empty list throws here.
    return if ((this.namesAndValues[0] as Keyframe<*>).isStatic()) {
      com.airbnb.lottie.animation.keyframe.i(this.namesAndValues, 1)
    } else {
      l_2(this.namesAndValues)
    }
  }

  override fun getKeyframes(): MutableList<Any> {
    return this.namesAndValues
  }

  override fun isStatic(): Boolean {
    return this.namesAndValues.size == 1 && (this.namesAndValues[0] as Keyframe<*>).isStatic()
  }
}

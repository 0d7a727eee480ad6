/*
 * DSL marker that stops nested builder blocks from implicitly using an outer AnkoContext receiver.
 */
package com.github.torlevel.naraeimagepicker.anko.anko

@DslMarker
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AnkoContextDslMarker

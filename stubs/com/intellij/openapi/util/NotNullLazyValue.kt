// Stand-in for the IDE platform's lazy value.
package com.intellij.openapi.util

class NotNullLazyValue<out T : Any>(compute: () -> T) {
  val value by kotlin.lazy(compute)
  companion object {
    fun <T : Any> lazy(compute: () -> T) = NotNullLazyValue(compute)
  }
}

@file:JvmName("SpringBootApplicationEventListenerInspectionKt")

package com.intellij.spring.boot.core.ide.events

import com.intellij.spring.core.analysis.jvm.jam.events.SpringEventModelUtils
import org.jetbrains.uast.UMethod
import org.jetbrains.uast.UParameter

/**
 * Both attributes are read, and their class literals are combined.
 */
internal val EVENT_CLASS_ATTRIBUTES = listOf("value", "classes")

internal val BEFORE_CONTEXT_CREATION = listOf(
  "org.springframework.boot.context.event.ApplicationStartingEvent",
  "org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent",
)

internal val BEFORE_CONTEXT_REFRESH = listOf(
  "org.springframework.boot.context.event.ApplicationContextInitializedEvent",
  "org.springframework.boot.context.event.ApplicationPreparedEvent",
)

/**
 * Zero parameters, or extra parameters other than a trailing continuation, give null, leaving only
 * annotation classes to check.
 */
internal fun eventParameter(method: UMethod): UParameter? {
  val parameters = method.uastParameters
  return when (parameters.size) {
    1 -> parameters[0]
    // a suspend listener carries a trailing coroutine continuation parameter
    2 -> if (SpringEventModelUtils.isCoroutineContinuationParameter(parameters[1])) {
      parameters[0]
    } else {
      null
    }
    else -> null
  }
}

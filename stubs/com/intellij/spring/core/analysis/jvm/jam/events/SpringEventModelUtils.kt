// Stand-in for the Spring support plugin's event helpers.
package com.intellij.spring.core.analysis.jvm.jam.events

import org.jetbrains.uast.UParameter

object SpringEventModelUtils {
  fun isCoroutineContinuationParameter(parameter: UParameter) =
    parameter.typeReference?.type?.psiClass?.qualifiedName == "kotlin.coroutines.Continuation"
}

/*
 * Reports Spring event listener methods, in modules with the Spring Boot library, that listen for
 * events published before the application context is created or refreshed. checkMethod finds the
 * listener annotation, directly or through a meta-annotation. It collects event classes from the
 * method's single parameter and from the annotation's class literals. Each class is checked by
 * inheritance against two lists of event class names, and a problem is registered at each matching
 * anchor.
 */
package com.intellij.spring.boot.core.ide.events

import com.intellij.codeInsight.MetaAnnotationUtil
import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.util.InheritanceUtil
import com.intellij.psi.util.PsiUtil
import com.intellij.spring.boot.SpringBootApiBundle
import com.intellij.spring.boot.library.SpringBootLibraryUtil
import com.intellij.spring.core.analysis.jvm.jam.events.SpringEventModelUtils
import com.intellij.spring.model.highlighting.jam.SpringUastInspectionBase
import org.jetbrains.uast.UAnnotation
import org.jetbrains.uast.UCallExpression
import org.jetbrains.uast.UClassLiteralExpression
import org.jetbrains.uast.UExpression
import org.jetbrains.uast.UExpressionList
import org.jetbrains.uast.UMethod
import org.jetbrains.uast.UParameter

class SpringBootApplicationEventListenerInspection : SpringUastInspectionBase(UMethod::class.java) {
  override fun checkMethod(
    method: UMethod,
    manager: InspectionManager,
    isOnTheFly: Boolean,
  ): Array<out ProblemDescriptor>? {
    // Returning null means no problems, the same result as an empty array.
    val srcPsi = method.sourcePsi ?: return null
    if (!SpringBootLibraryUtil.hasSpringBootLibrary(ModuleUtilCore.findModuleForPsiElement(srcPsi))) return null

    // Only the first matching annotation is used; any others on the method are ignored.
    val eventListenerAnnotation = method.uAnnotations.firstOrNull { it.isEventListenerAnnotation() } ?: return null
    // An empty list returns early, so no ProblemsHolder is built for methods with no resolvable
    // event types.
    val eventTypeAnchors = eventTypeAnchors(method, eventListenerAnnotation).takeIf { it.isNotEmpty() } ?: return null

    val holder = ProblemsHolder(manager, srcPsi.containingFile, isOnTheFly)
    for ((eventType, anchor) in eventTypeAnchors) {
      // A null message means the event is not an early one, so it gets no problem.
      val message = earlyEventMessage(eventType) ?: continue
      holder.registerProblem(anchor, message, ProblemHighlightType.GENERIC_ERROR_OR_WARNING)
    }
    return holder.resultsArray
  }

  /**
   * The before-creation list is tested first, so a class matching both lists gets the creation
   * message.
   */
  private fun earlyEventMessage(eventClass: PsiClass): String? = when {
    BEFORE_CONTEXT_CREATION.any { InheritanceUtil.isInheritor(eventClass, it) } ->
      SpringBootApiBundle.message("spring.boot.application.event.listener.cannot.be.received")
    BEFORE_CONTEXT_REFRESH.any { InheritanceUtil.isInheritor(eventClass, it) } ->
      SpringBootApiBundle.message("spring.boot.application.event.listener.cannot.be.received.before.refresh")
    else -> null
  }

  private fun eventTypeAnchors(method: UMethod, eventListenerAnnotation: UAnnotation): List<Pair<PsiClass, PsiElement>> {
    val srcPsi = method.sourcePsi ?: return emptyList()
    val result = mutableListOf<Pair<PsiClass, PsiElement>>()
    eventParameter(method)?.typeReference?.let { typeReference ->
      PsiUtil.resolveClassInClassTypeOnly(typeReference.type)?.let {
        result.add(it to (typeReference.sourcePsi ?: srcPsi))
      }
    }
    for (classLiteral in eventListenerAnnotation.eventClassLiterals()) {
      PsiUtil.resolveClassInClassTypeOnly(classLiteral.type)?.let {
        result.add(it to (classLiteral.sourcePsi ?: srcPsi))
      }
    }
    return result
  }

  private fun UAnnotation.eventClassLiterals(): List<UClassLiteralExpression> =
    EVENT_CLASS_ATTRIBUTES.flatMap { classLiterals(findDeclaredAttributeValue(it)) }

  /**
   * Recursion flattens array initializers and expression lists, such as {A.class, B.class} or
   * [A::class, B::class]. Other expression kinds contribute nothing.
   */
  private fun classLiterals(expression: UExpression?): List<UClassLiteralExpression> = when (expression) {
    null -> emptyList()
    is UClassLiteralExpression -> listOf(expression)
    is UCallExpression -> expression.valueArguments.flatMap { classLiterals(it) }
    is UExpressionList -> expression.expressions.flatMap { classLiterals(it) }
    else -> emptyList()
  }

  private fun UAnnotation.isEventListenerAnnotation(): Boolean {
    // An unresolved annotation is never treated as a listener.
    val annotationClass = resolve() ?: return false
    return annotationClass.qualifiedName == "org.springframework.context.event.EventListener" ||
           MetaAnnotationUtil.isMetaAnnotated(annotationClass, listOf("org.springframework.context.event.EventListener"))
  }
}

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
 * With no parameters, or with two where the second is not a continuation, this gives null. Only
 * the annotation's class literals are then checked.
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

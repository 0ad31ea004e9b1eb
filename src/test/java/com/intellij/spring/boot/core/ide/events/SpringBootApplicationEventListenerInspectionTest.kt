/*
 * Tests the event listener inspection on hand-built PSI: each test builds an annotation and
 * parameters, runs checkMethod on a method of class L in a module holding SpringApplication, and
 * compares the reported elements with the last word of each message. problems passes a null result
 * through unchanged, which the last test relies on.
 */
package com.intellij.spring.boot.core.ide.events

import com.intellij.codeInspection.InspectionManager
import com.intellij.openapi.module.Module
import com.intellij.psi.*
import org.jetbrains.uast.*
import kotlin.test.Test
import kotlin.test.assertEquals

class SpringBootApplicationEventListenerInspectionTest {
  private val boot = PsiClass("org.springframework.boot.SpringApplication")
  private val module = Module(listOf(), mutableListOf(boot))
  private val eventListener = PsiClass("org.springframework.context.event.EventListener")
  private val starting = event("ApplicationStartingEvent")
  private val prepared = event("ApplicationPreparedEvent")

  /**
   * The supers let a test build a subtype of an early event.
   */
  private fun event(name: String, vararg supers: PsiClass) = PsiClass("org.springframework.boot.context.event.$name", supers.toList())
  private fun literal(type: PsiClass) = UClassLiteralExpression(PsiClassType(type), type)
  private fun parameter(type: PsiClass) = UParameter(UTypeReferenceExpression(PsiClassType(type), type))

  private fun problems(annotation: UAnnotation, vararg parameters: UParameter) = SpringBootApplicationEventListenerInspection()
    .checkMethod(UMethod(listOf(annotation), parameters.toList(), PsiElement("on", PsiClass("L", module = module))), InspectionManager(), true)
    ?.map { it.psiElement to it.descriptionTemplate.substringAfterLast(' ') } // when the event is published

  @Test
  fun `reports each place that names an early event`() {
    val annotation = UAnnotation(eventListener, mapOf("classes" to literal(prepared)))
    // The parameter's type is expected before the classes attribute's, ApplicationStartingEvent
    // with "created" and ApplicationPreparedEvent with "refreshed".
    assertEquals(listOf(starting to "created", prepared to "refreshed"), problems(annotation, parameter(starting)))
  }

  @Test
  fun `event types from subtypes, value, classes and arrays`() {
    val refreshing = event("Refreshing", event("ApplicationContextInitializedEvent"))
    val both = event("Both", refreshing, event("ApplicationEnvironmentPreparedEvent"))
    // value holds a literal and a nested list; ApplicationReadyEvent sits in that list but is not
    // among the expected problems.
    val values = UCallExpression(listOf(literal(refreshing), UExpressionList(listOf(literal(event("ApplicationReadyEvent")), literal(both)))))
    val annotation = UAnnotation(eventListener, mapOf("value" to values, "classes" to literal(starting)))
    // Both inherits from refreshing and from ApplicationEnvironmentPreparedEvent and is expected
    // once, with "created", although refreshing itself is expected with "refreshed".
    assertEquals(listOf(refreshing to "refreshed", both to "created", starting to "created"), problems(annotation))
  }

  @Test
  fun `meta-annotated and suspend listeners, and modules without Spring Boot`() {
    // On is not EventListener itself but is annotated with it, and the listener is still expected
    // to be checked.
    assertEquals(1, problems(UAnnotation(PsiClass("On", annotations = listOf(eventListener))), parameter(starting))?.size)
    val continuation = parameter(PsiClass("kotlin.coroutines.Continuation"))
    // The Continuation parameter adds no problem, so the count stays one.
    assertEquals(1, problems(UAnnotation(eventListener), parameter(starting), continuation)?.size)
    // JUnit makes a fresh instance for each test, so removing SpringApplication here affects only
    // this test.
    module.classes -= boot
    assertEquals(null, problems(UAnnotation(eventListener), parameter(starting)))
  }
}

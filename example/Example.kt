// Does the host's part: builds a module by hand and runs both jobs on its listener class.
import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.codeInspection.InspectionManager
import com.intellij.openapi.module.Module
import com.intellij.psi.*
import com.intellij.spring.boot.core.ide.events.*
import com.intellij.spring.boot.core.ide.spi.*
import org.jetbrains.uast.*
import java.io.File

fun main() {
  val module = Module(listOf(File("example")))
  val event = "org.springframework.boot.context.event"
  // The destructuring keeps only the first four classes, yet all five join module.classes, so
  // SpringApplication is present for the library check.
  val (starting, prepared, eventListener, listener) = listOf("$event.ApplicationStartingEvent", "$event.ApplicationPreparedEvent",
    "org.springframework.context.event.EventListener", "demo.DemoListener", "org.springframework.boot.SpringApplication")
    .map { PsiClass(it, module = module) }.onEach { module.classes += it }
  // The annotation names ApplicationPreparedEvent and the parameter names
  // ApplicationStartingEvent, the same pair the first inspection test expects two problems for.
  val annotation = UAnnotation(eventListener, mapOf("classes" to UClassLiteralExpression(PsiClassType(prepared), prepared)))
  val parameter = UParameter(UTypeReferenceExpression(PsiClassType(starting), starting))
  val method = UMethod(listOf(annotation), listOf(parameter), PsiElement("onEvent", listener))
  // The !! relies on SpringApplication being in the module, since the last inspection test expects
  // null once it is removed.
  SpringBootApplicationEventListenerInspection().checkMethod(method, InspectionManager(), true)!!
    .forEach { println("${it.psiElement.text}: ${it.descriptionTemplate}") }
  val marks = mutableListOf<LineMarkerInfo<*>>()
  // Marks come only from .imports files under META-INF/spring in the example folder that list
  // demo.DemoListener.
  SpringBootImportsRegistrationLineMarkerProvider().annotate(listener, listener, marks)
  for (mark in marks) println("${listener.text}: ${mark.tooltip}; ${mark.popupTitle}: ${mark.targets.map { it.text to it.containingFile?.name }}")
}

/*
 * Writes one imports file under META-INF/spring in a temporary folder, builds a module over it
 * holding a single class, and collects the gutter marks the provider adds for that class. The four
 * lines cover a plain entry, a commented line, an interface entry and an indented entry with a
 * trailing comment.
 */
package com.intellij.spring.boot.core.ide.spi

import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.openapi.module.Module
import com.intellij.psi.PsiClass
import org.junit.jupiter.api.io.TempDir
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals

class SpringBootImportsRegistrationLineMarkerProviderTest {
  @TempDir
  lateinit var folder: File

  /**
   * Each call rewrites the same file, so all three calls in the second test read identical
   * content.
   */
  private fun marks(className: String, isInterface: Boolean = false) = mutableListOf<LineMarkerInfo<*>>().also { marks ->
    File(folder, "META-INF/spring/a.imports").apply { parentFile.mkdirs() }.writeText("Registered\n# Commented\nApi\n Registered # again")
    val module = Module(listOf(folder))
    val aClass = PsiClass(className, isInterface = isInterface, module = module).also { module.classes += it }
    SpringBootImportsRegistrationLineMarkerProvider().annotate(aClass, aClass, marks)
  }

  @Test
  fun `a registered class gets one mark leading to every entry that registers it`() {
    val targets = marks("Registered").single().targets
    // Targets keep each raw line, leading space and trailing comment included.
    assertEquals(listOf("Registered", " Registered # again"), targets.map { it.text })
    assertEquals("a.imports", targets[1].containingFile?.name)
  }

  @Test
  fun `unregistered, commented out and interface classes get no mark`() {
    assertEquals(listOf(), marks("Unregistered") + marks("Commented") + marks("Api", isInterface = true))
  }
}

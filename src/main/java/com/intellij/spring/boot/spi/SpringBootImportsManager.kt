/*
 * Scans every .imports file whose folder is META-INF/spring within the module's scope, reading
 * each line as a class name with anything after '#' dropped and the rest trimmed. Entries that
 * resolve to a class, restricted to one name when valueClassName is given, go to the processor
 * together with an element for their line. A false return from the processor stops the whole scan
 * and makes processValues return false.
 */
package com.intellij.spring.boot.spi

import com.intellij.openapi.module.Module
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager
import com.intellij.psi.search.FilenameIndex
import com.intellij.util.PairProcessor

object SpringBootImportsManager {
  fun getInstance() = this

  /** Hands each entry of [valueClassName], or of any class, to [processor] while it returns true. */
  fun processValues(module: Module, valueClassName: String?, includeTests: Boolean, processor: PairProcessor<PsiElement, PsiClass>): Boolean {
    val scope = module.getModuleWithDependenciesAndLibrariesScope(includeTests)
    val javaPsiFacade = JavaPsiFacade.getInstance(module.project)
    val psiManager = PsiManager.getInstance(module.project)
    for (file in FilenameIndex.getAllFilesByExt(module.project, "imports", scope)) {
      if (file.parent?.name != "spring" || file.parent?.parent?.name != "META-INF") continue
      val psiFile = psiManager.findFile(file)
      for (line in psiFile.text.lines()) {
        val className = line.substringBefore('#').trim()
        if (valueClassName != null && className != valueClassName) continue
        val aClass = javaPsiFacade.findClass(className, scope) ?: continue
        // The element carries the untrimmed line, comment included, and has the file as parent, so
        // its containingFile leads back to the imports file.
        if (!processor.process(PsiElement(line, psiFile), aClass)) return false
      }
    }
    return true
  }
}

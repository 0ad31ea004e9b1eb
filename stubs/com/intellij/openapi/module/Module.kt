// Stand-in for the IDE platform's modules, each its own project.
package com.intellij.openapi.module

import com.intellij.psi.*
import com.intellij.psi.search.GlobalSearchScope
import java.io.File

class Module(val resourceFolders: List<File>, val classes: MutableList<PsiClass> = ArrayList()) {
  val project get() = this
  /**
   * includeTests is ignored here; the platform's scope adds test sources when it is true.
   */
  fun getModuleWithDependenciesAndLibrariesScope(includeTests: Boolean) = GlobalSearchScope(this)
}

object ModuleUtilCore {
  fun findModuleForPsiElement(element: PsiElement): Module? = (element as? PsiClass)?.module ?: element.parent?.let(::findModuleForPsiElement)
}

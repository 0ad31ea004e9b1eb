// Stand-in for the IDE platform's PSI.
package com.intellij.psi

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.search.GlobalSearchScope

open class PsiElement(val text: String, val parent: PsiElement? = null) {
  val containingFile: PsiFile? get() = this as? PsiFile ?: parent?.containingFile
}
class PsiFile(text: String, val name: String) : PsiElement(text)
class PsiClass(
  val qualifiedName: String?, val supers: List<PsiClass> = listOf(), val annotations: List<PsiClass> = listOf(),
  val isInterface: Boolean = false, val module: Module? = null,
) : PsiElement(qualifiedName.orEmpty())
class PsiClassType(val psiClass: PsiClass)

object PsiManager {
  fun getInstance(project: Module) = this
  fun areElementsEquivalent(element1: PsiElement?, element2: PsiElement?) = element1 === element2
  /**
   * Always returns a file read from disk, never null as the platform's findFile may.
   */
  fun findFile(file: VirtualFile) = PsiFile(file.file.readText(), file.name)
}

object JavaPsiFacade {
  fun getInstance(project: Module) = this
  fun findClass(name: String, scope: GlobalSearchScope) = scope.module.classes.firstOrNull { it.qualifiedName == name }
}

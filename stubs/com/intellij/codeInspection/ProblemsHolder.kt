// Stand-in for the IDE platform's inspection API.
package com.intellij.codeInspection

import com.intellij.psi.*

class InspectionManager
enum class ProblemHighlightType { GENERIC_ERROR_OR_WARNING }
class ProblemDescriptor(val psiElement: PsiElement, val descriptionTemplate: String, val highlightType: ProblemHighlightType)

/**
 * All three arguments are ignored here, unlike the platform's holder, which keeps them.
 */
class ProblemsHolder(manager: InspectionManager, file: PsiFile?, isOnTheFly: Boolean) : ArrayList<ProblemDescriptor>() {
  val resultsArray get() = toTypedArray()
  fun registerProblem(element: PsiElement, message: String, type: ProblemHighlightType) = add(ProblemDescriptor(element, message, type))
}

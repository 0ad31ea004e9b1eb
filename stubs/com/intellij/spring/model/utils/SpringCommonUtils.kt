// Stand-in for the Spring support plugin's model helpers.
package com.intellij.spring.model.utils

import com.intellij.psi.PsiClass

object SpringCommonUtils {
  fun isSpringBeanCandidateClass(psiClass: PsiClass) = psiClass.qualifiedName != null && !psiClass.isInterface
}

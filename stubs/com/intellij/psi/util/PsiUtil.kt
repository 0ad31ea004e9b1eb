// Stand-in for the IDE platform's PSI helpers.
package com.intellij.psi.util

import com.intellij.psi.*

object InheritanceUtil {
  fun isInheritor(aClass: PsiClass, name: String): Boolean = aClass.qualifiedName == name || aClass.supers.any { isInheritor(it, name) }
}

object PsiUtil {
  fun resolveClassInClassTypeOnly(type: PsiClassType?) = type?.psiClass
}

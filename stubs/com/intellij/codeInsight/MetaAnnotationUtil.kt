// Stand-in for the IDE platform's annotation lookup.
package com.intellij.codeInsight

import com.intellij.psi.PsiClass

object MetaAnnotationUtil {
  fun isMetaAnnotated(annotationClass: PsiClass, names: Collection<String>, seen: MutableSet<PsiClass> = mutableSetOf()): Boolean =
    seen.add(annotationClass) && annotationClass.annotations.any { it.qualifiedName in names || isMetaAnnotated(it, names, seen) }
}

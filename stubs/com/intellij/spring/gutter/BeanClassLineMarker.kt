// Stand-in for the Spring support plugin's bean class gutter extension.
package com.intellij.spring.gutter

import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.psi.*

interface BeanClassLineMarker {
  fun annotate(psiClass: PsiClass, psiElement: PsiElement, result: MutableCollection<in LineMarkerInfo<*>>)
}

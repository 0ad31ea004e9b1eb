// Stand-in for the IDE platform's related-item navigation.
package com.intellij.navigation

import com.intellij.psi.PsiElement

class GotoRelatedItem(val element: PsiElement, val group: String) {
  companion object {
    fun createItems(elements: Collection<PsiElement>, group: String) = elements.map { GotoRelatedItem(it, group) }
  }
}

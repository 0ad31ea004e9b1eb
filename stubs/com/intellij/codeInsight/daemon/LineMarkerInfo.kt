// Stand-in for the IDE platform's gutter mark.
package com.intellij.codeInsight.daemon

import com.intellij.navigation.GotoRelatedItem
import com.intellij.psi.PsiElement
import javax.swing.Icon

/**
 * The tooltip here is a fixed string, while the platform's LineMarkerInfo takes a tooltip provider
 * function.
 */
class LineMarkerInfo<T : PsiElement>(
  val element: T, val icon: Icon, val tooltip: String, val popupTitle: String,
  targets: () -> List<PsiElement>, relatedItems: () -> List<GotoRelatedItem>,
) {
  val targets by lazy(targets)
  val relatedItems by lazy(relatedItems)
}

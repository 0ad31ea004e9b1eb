// Stand-in for the Spring support plugin's gutter mark builder.
package com.intellij.spring.gutter.groups

import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.navigation.GotoRelatedItem
import com.intellij.openapi.util.NotNullLazyValue
import com.intellij.psi.PsiElement
import javax.swing.Icon

class SpringGutterIconBuilder(
  val icon: Icon, val converter: (PsiElement) -> Collection<PsiElement>, val gotoRelatedProvider: (PsiElement) -> Collection<GotoRelatedItem>,
) {
  private var targets = NotNullLazyValue.lazy<Collection<PsiElement>> { listOf() }
  private var popupTitle = ""
  private var tooltipText = ""

  /**
   * Only the lazy form is accepted here, while the platform's builder also takes plain collections
   * and varargs.
   */
  fun setTargets(targets: NotNullLazyValue<Collection<PsiElement>>) = apply { this.targets = targets }
  fun setPopupTitle(popupTitle: String) = apply { this.popupTitle = popupTitle }
  fun setTooltipText(tooltipText: String) = apply { this.tooltipText = tooltipText }
  fun createSpringGroupLineMarkerInfo(element: PsiElement) = LineMarkerInfo(
    element, icon, tooltipText, popupTitle, { targets.value.flatMap(converter) }, { targets.value.flatMap(gotoRelatedProvider) })

  companion object {
    val createBuilder = ::SpringGutterIconBuilder
  }
}

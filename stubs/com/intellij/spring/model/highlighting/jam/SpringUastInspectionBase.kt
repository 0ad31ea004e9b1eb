// Stand-in for the Spring support plugin's UAST inspection base.
package com.intellij.spring.model.highlighting.jam

import com.intellij.codeInspection.*
import org.jetbrains.uast.UMethod

abstract class SpringUastInspectionBase(vararg hints: Class<*>) {
  open fun checkMethod(method: UMethod, manager: InspectionManager, isOnTheFly: Boolean): Array<out ProblemDescriptor>? = null
}

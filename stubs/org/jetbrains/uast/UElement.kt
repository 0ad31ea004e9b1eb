// Stand-in for the IDE platform's UAST.
package org.jetbrains.uast

import com.intellij.psi.*

open class UExpression(val sourcePsi: PsiElement? = null)
/**
 * Real UAST types these as PsiType, while this stub allows only class types.
 */
class UClassLiteralExpression(val type: PsiClassType?, sourcePsi: PsiElement?) : UExpression(sourcePsi)
class UTypeReferenceExpression(val type: PsiClassType, sourcePsi: PsiElement?) : UExpression(sourcePsi)
class UCallExpression(val valueArguments: List<UExpression>) : UExpression()
class UExpressionList(val expressions: List<UExpression>) : UExpression()
class UParameter(val typeReference: UTypeReferenceExpression?)
class UMethod(val uAnnotations: List<UAnnotation>, val uastParameters: List<UParameter>, val sourcePsi: PsiElement?)

class UAnnotation(val annotationClass: PsiClass?, val attributes: Map<String, UExpression> = mapOf()) {
  fun resolve() = annotationClass
  fun findDeclaredAttributeValue(name: String) = attributes[name]
}

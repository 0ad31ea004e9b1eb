/*
 * Adds a gutter marker to a Spring bean candidate class when that class is registered in its
 * module's Spring Boot imports. The annotate method first scans the registered values with a
 * processor that stops on the first match, and returns if none matched. Only then does it build
 * the marker, whose targets are gathered lazily by a second, full scan that collects every config
 * key entry naming the class.
 */
package com.intellij.spring.boot.core.ide.spi

import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.navigation.GotoRelatedItem
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.util.NotNullLazyValue
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager
import com.intellij.spring.boot.SpringBootApiBundle
import com.intellij.spring.boot.spi.SpringBootImportsManager
import com.intellij.spring.boot.spi.lang.GUTTER_ICON
import com.intellij.spring.gutter.BeanClassLineMarker
import com.intellij.spring.gutter.groups.SpringGutterIconBuilder
import com.intellij.spring.model.utils.SpringCommonUtils
import com.intellij.util.PairProcessor
import com.intellij.util.SmartList

class SpringBootImportsRegistrationLineMarkerProvider : BeanClassLineMarker {
    override fun annotate(
        psiClass: PsiClass,
        psiElement: PsiElement,
        result: MutableCollection<in LineMarkerInfo<*>>
    ) {
        if (!SpringCommonUtils.isSpringBeanCandidateClass(psiClass)) return
        // Classes outside any module get no marker, because the imports lookup is done per module.
        val module = ModuleUtilCore.findModuleForPsiElement(psiClass) ?: return
        val psiManager = PsiManager.getInstance(module.project)
        // Stops processing as soon as this class is found among the registered imports
        val findFirstProcessor = PairProcessor<PsiElement, PsiClass> { _: PsiElement, aClass: PsiClass ->
            !psiManager.areElementsEquivalent(
                psiClass,
                aClass
            )
        }
        val clazzName = psiClass.qualifiedName
        // A true result is read as not found, since the processor returns false only on a match,
        // so classes missing from the imports get no marker.
        if (SpringBootImportsManager.getInstance()
                .processValues(module, clazzName, false, findFirstProcessor)
        ) return

        val builder = SpringGutterIconBuilder.createBuilder(
            GUTTER_ICON,
            { element -> setOf(element)},
            { element ->
                GotoRelatedItem.createItems(
                    setOf(element),
                    SpringBootApiBundle.message("spring.boot.imports.file.type.name")
                )
            }
        )
        // Lazy, so the second scan runs only when the targets are first requested.
        builder.setTargets(NotNullLazyValue.lazy {
                val mappedConfigKeys: MutableList<PsiElement> = SmartList()
                val processor = PairProcessor<PsiElement, PsiClass> { configKey: PsiElement, aClass: PsiClass ->
                    if (psiManager.areElementsEquivalent(psiClass, aClass)) mappedConfigKeys.add(configKey)
                    // Returning true keeps scanning, so a class registered under several keys
                    // yields one target per key.
                    true
                }
                SpringBootImportsManager.getInstance().processValues(module, clazzName, false, processor)
                mappedConfigKeys
            })
                .setPopupTitle(SpringBootApiBundle.message("spring.boot.imports.registration.title"))
                .setTooltipText(SpringBootApiBundle.message("spring.boot.imports.registration.tooltip"))

        result.add(builder.createSpringGroupLineMarkerInfo(psiElement))
    }
}

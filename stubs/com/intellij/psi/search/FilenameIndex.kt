// Stand-in for the IDE platform's file index, over the module's folders.
package com.intellij.psi.search

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile

class GlobalSearchScope(val module: Module)

object FilenameIndex {
  fun getAllFilesByExt(project: Module, ext: String, scope: GlobalSearchScope) =
    scope.module.resourceFolders.flatMap { it.walk().filter { it.isFile && it.extension == ext }.map(::VirtualFile) }
}

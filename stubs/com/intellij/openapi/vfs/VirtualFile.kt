// Stand-in for the IDE platform's virtual files, over real files.
package com.intellij.openapi.vfs

import java.io.File

class VirtualFile(val file: File) {
  val name: String = file.name
  val parent get() = file.absoluteFile.parentFile?.let(::VirtualFile)
}

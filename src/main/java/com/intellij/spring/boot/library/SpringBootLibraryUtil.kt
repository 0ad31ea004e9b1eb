/*
 * Treats a module as using Spring Boot when SpringApplication resolves in its dependencies and
 * libraries, without test scope; a null module never qualifies.
 */
package com.intellij.spring.boot.library

import com.intellij.openapi.module.Module
import com.intellij.psi.JavaPsiFacade

object SpringBootLibraryUtil {
  fun hasSpringBootLibrary(module: Module?): Boolean = module != null && JavaPsiFacade.getInstance(module.project)
    .findClass("org.springframework.boot.SpringApplication", module.getModuleWithDependenciesAndLibrariesScope(false)) != null
}

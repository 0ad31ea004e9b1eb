package com.intellij.spring.boot.spi.lang

import javax.swing.Icon
import javax.swing.ImageIcon

/** The art is missing: a blank placeholder. */
val GUTTER_ICON: Icon = ImageIcon()

/*
 * Looks up a message by key in the SpringBootApiBundle resources and fills its placeholders.
 */
package com.intellij.spring.boot

import java.text.MessageFormat
import java.util.ResourceBundle

object SpringBootApiBundle {
  private val bundle = ResourceBundle.getBundle("messages.SpringBootApiBundle")

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}

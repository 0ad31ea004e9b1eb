// Stand-in for the IDE platform's utilities.
package com.intellij.util

fun interface PairProcessor<S, T> {
  fun process(first: S, second: T): Boolean
}

class SmartList<T> : ArrayList<T>()

/*
 * Pairs a view-model class with a function that builds it from extras.
 */
package app.viewmodel

import androidx.lifecycle.c0_2

import app.viewmodel.a_2

class Initializer<T: c0_2>(val viewModelClass: Class<T>, val initializer: (extras: a_2) -> T)

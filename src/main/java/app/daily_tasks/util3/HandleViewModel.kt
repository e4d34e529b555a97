/*
 * Wraps a SavedStateHandle in a ViewModel, exposing it as the public handle.
 */
package app.daily_tasks.util3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class HandleViewModel(val handle: SavedStateHandle) : ViewModel()

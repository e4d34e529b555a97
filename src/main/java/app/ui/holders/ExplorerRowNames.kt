package app.ui.holders

import D1.Task2

val Task2.isCompleted: Boolean get() = completed

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** LifecycleCoroutineScope.launch under its short name. */
fun LifecycleCoroutineScope.a(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

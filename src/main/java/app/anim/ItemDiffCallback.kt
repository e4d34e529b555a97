package app.anim

/** The shared item callback (DiffCallback) under the name some step lists use. */
typealias ItemDiffCallback = DiffCallback

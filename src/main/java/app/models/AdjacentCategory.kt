package app.models

/** The neighbouring category found by a position lookup; both are null when there is none. */
data class AdjacentCategory(val categoryId: Long?, val position: Double?) {
    val id: Long? get() = categoryId
}

package D1

/**
 * Every field may be null; nothing here validates them.
 */
data class Repeat(
    var startDate: String?,
    var repeatEvery: Int?,
    var repeatType: Int?,
    var repeatInfo: String?
) {
    // The fields under the names the task sheet's repeat callback reads them by.
    val type: Int? get() = repeatType
    val interval: Int? get() = repeatEvery
    val days: String? get() = repeatInfo
    val endDate: String? get() = startDate
}

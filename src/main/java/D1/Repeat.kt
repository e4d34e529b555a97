package D1

/**
 * Every field may be null; nothing here validates them.
 */
data class Repeat(
    var startDate: String?,
    var repeatEvery: Int?,
    var repeatType: Int?,
    var repeatInfo: String?
)

package validation

import androidx.room.RoomOpenDelegate

typealias ValidationResult = RoomOpenDelegate.ValidationResult

/** The message comes first here, the flag second. */
fun ValidationResult(expectedFoundMsg: String?, isValid: Boolean): RoomOpenDelegate.ValidationResult =
    RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)

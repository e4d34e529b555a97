package schema

import androidx.room.util.TableInfo

typealias DriveHelper = TableInfo.Column
typealias IndexSchema = TableInfo.Index
typealias TableSchema = TableInfo

/** A column as the schema lists it: primary key position first, then name, type, default, not-null. */
fun DriveHelper(
    primaryKeyPosition: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
    createdFrom: Int
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

package model

/** A Drive file as the backups list pages it: id, name, size in bytes and creation time (epoch ms). */
class DriveFileInfo {
    var id: String = ""
    var name: String? = null
    var size: Long? = null
    var createdTime: Long = 0L
}

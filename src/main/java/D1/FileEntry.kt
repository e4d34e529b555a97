package D1

/** A backup file in the backups list: its id at the store, name, creation time (epoch ms) and size in bytes. */
data class FileEntry(val id: String, val name: String?, val time: Long, val size: Long?) {
    val timestamp: Long get() = time
}

package app.background

import com.google.api.services.drive.Drive
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The Drive helper: the Drive service of the signed-in account and the one thread its requests run on. */
class AlarmSettings(val drive: Drive) {
    val executor: Executor = Executors.newSingleThreadExecutor()
}

/** The Drive helper under the names the backup chain and the Drive tasks use. */
typealias DriveHelper = AlarmSettings
typealias DriveServiceHelper = AlarmSettings

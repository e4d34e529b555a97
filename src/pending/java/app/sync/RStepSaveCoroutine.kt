package app.sync

import app.client.RunStepsActionJob
import D1.RTask
import app.support.RoomSyncRunner

suspend fun AlarmViewModel.saveRStep(input: RTask) {
    val item = RunStepsActionJob(dataStore, input)
    // The action is built on dataStore and runs against that store's database.
    RoomSyncRunner.execute(dataStore.database, item)
}

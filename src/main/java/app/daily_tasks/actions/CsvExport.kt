package app.daily_tasks.actions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.daily_tasks.MainActivity

/**
 * A screen's CSV export (home's tasks, routines, a task's steps): the CSV waits here while the user picks the file
 * it goes to (storage access framework), then is written there and logged as `items_export` of [dataEntity].
 * Made while the fragment is created, as activity-result launchers must be.
 */
class CsvExport(private val fragment: Fragment, private val dataEntity: String) {
    /** The CSV waiting for the file the user picks. */
    var pendingCsv: String? = null
        private set

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        val csv = pendingCsv
        pendingCsv = null
        if (uri != null && csv != null) {
            fragment.requireContext().contentResolver.openOutputStream(uri)?.use { it.write(csv.toByteArray()) }
            (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("items_export", Bundle().apply { putString("data_entity", dataEntity) })
        }
    }

    fun export(csv: String, fileName: String) {
        pendingCsv = csv
        launcher.launch(fileName)
    }
}

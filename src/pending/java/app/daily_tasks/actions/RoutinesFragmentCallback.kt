// Kinds 1 and 2 of app.daily_tasks.actions.RoutinesFragmentCallback (the routines export: range dialog, then
// RoutinesExportTask), left out of the build: RoutinesExportTask is not in the tree. The class with the other
// kinds is in src/main/java (same path). Imports: app.daily_tasks.R, app.daily_tasks.dialogs.ListSelectionDialog.

            1 -> {
                if (input as Int == 1) {
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.select_range)
                    // All three ranges are always offered. The choice comes back as an Int through
                    // kind 2 of this same class.
                    val labels = listOf(fragment.getString(R.string.last_week), fragment.getString(R.string.last_month), fragment.getString(R.string.last_year))
                    val buttonText = fragment.getString(R.string.export)
                    ListSelectionDialog(context, title, labels, 1, null, buttonText, null, RoutinesFragmentCallback(fragment, 2)).show()
                }
            }
            2 -> {
                androidx.lifecycle.Z.e(fragment.viewLifecycleOwner).a(RoutinesExportTask(fragment, input as Int, null))
            }

// The SpaceFragment kind (any kind but 0) of app.daily_tasks.actions.AddTaskClickListener, left out of the build:
// SpaceFragment is not written yet. The class with kind 0 (routines) is in src/main/java (same path). Import:
// app.daily_tasks.ui.fragments.SpaceFragment.

            else -> {
                val navController = (host as SpaceFragment).findNavController()
                val destination = navController.currentDestination
                if (destination != null && destination.id == 2131296887) {
                    navController.navigate(
                        2131296353,
                        Bundle().apply {
                            putString("date", null)
                            putInt("taskType", 3)
                            putInt("weekStart", weekStart)
                            putInt("timeFormat", timeFormat)
                        }
                    )
                }
            }

// Kind 0 (HomeFragment) of app.daily_tasks.actions.ListSelectionCallback, left out of the build: home shows no
// source list. The class with kinds 1 (routines), 2 (space) and the widget settings' (any other) is in
// src/main/java (same path). Imports: app.daily_tasks.ui.fragments.HomeFragment.

            0 -> {
                val fragment = target as HomeFragment
                fragment.viewModel.selectedId.value = id
                // The target position must be set before startSmoothScroll, because the scroller
                // reads it when it starts. The same scroller is reused on every click.
                holder.targetPosition = position
                layoutManager.startSmoothScroll(holder)
                // The adapter sits in a shared Ref so it can be assigned after this callback
                // exists. While it is null, the id is still stored but no item is highlighted.
                listener.element?.selectItem(position, id)
            }

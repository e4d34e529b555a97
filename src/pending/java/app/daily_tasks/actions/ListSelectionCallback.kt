// Kinds 0 (HomeFragment) and 2 (SpaceFragment) of app.daily_tasks.actions.ListSelectionCallback, left out of the
// build: home shows no source list and the other screens are not in the build. The class with kind 1 (routines)
// and the widget settings' kind (any other) is in src/main/java (same path). Imports:
// app.daily_tasks.ui.fragments.HomeFragment, SpaceFragment.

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
            2 -> {
                val fragment = target as SpaceFragment
                fragment.viewModel.selectedId.value = id
                holder.targetPosition = position
                layoutManager.startSmoothScroll(holder)
                listener.element?.selectItem(position, id)
            }

// Mode 1 (HomeFragment, DetailItemAdapter) of app/ui/touch/SwipeCallback.kt, left out of the build: home's list
// is built on other classes (adapters.TaskAdapter) and HomeFragmentConsumer, DetailItemAdapter, ItemViewHolder,
// ErrorViewHolder and HomeFragment.showDeletedSnackbar are not in the build. The class with mode 0 (routines) is in
// src/main/java (same path); each piece below names the member it belongs to. The guard of editTaskInstance is
// mended (homeFragment, where action_dailyTaskDetailFragment_to_fragmentTaskAdd is declared).
// Imports it needs: app.anim.DetailItemAdapter, app.anim.ErrorViewHolder, app.anim.HeaderViewHolder,
// app.daily_tasks.actions.HomeFragmentConsumer, app.daily_tasks.ui.fragments.HomeFragment, app.ui.holders.ItemViewHolder.

// SwipeCallback: the HomeFragmentConsumer constructor (mode 1)
    constructor(
        context: Context,
        listener: HomeFragmentConsumer
    ) : super(
        UP or DOWN,
        LEFT or RIGHT
    ) {
        mode = 1
        this.context = context
        this.listener = listener

        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
        deleteBackground = ColorDrawable(
            ContextCompat.getColor(context, R.color.error)
        )
        editIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit)
        editBackground = ColorDrawable(
            ContextCompat.getColor(context, R.color.md_theme_primaryContainer)
        )
        iconMargin = AppUtils.dpToPx(context, 24)
    }

// SwipeCallback.onSelectedChanged: mode 1 (HomeFragment)
            else -> {
                // HomeFragment …
                if (pViewHolder != null && pActionState == ACTION_STATE_DRAG) {
                    val viewHolder: View = pViewHolder.itemView
                    animateTaskBackground(viewHolder, true)
                    (listener as HomeFragmentConsumer).invoke(true)
                }
            }

// SwipeCallback.clearView: mode 1 (HomeFragment)
            else -> {
                // HomeFragment …
                val viewHolder: View = pViewHolder.itemView
                if (viewHolder.elevation > 0) {
                    animateTaskBackground(viewHolder, false)
                }
                (listener as HomeFragmentConsumer).invoke(false)
                viewHolder.translationX = 0f
                viewHolder.translationY = 0f
            }

// SwipeCallback.getDragDirs: mode 1 (HomeFragment)
            else -> {
                // HomeFragment: запрещаем перетаскивание для выполненных задач
                val taskHolder = pViewHolder as? ItemViewHolder
                val task = taskHolder?.binding?.item
                // Null covers both a holder that is not an ItemViewHolder and one with no bound
                // item. Both are treated like completed tasks.
                if (task == null || task.isCompleted) {
                    0
                } else {
                    super.getDragDirs(pRecyclerView, pViewHolder)
                }
            }

// SwipeCallback.getSwipeDirs: mode 1 (HomeFragment)
            else -> {
                // HomeFragment: запрещаем swipe для ErrorViewHolder и HeaderViewHolder
                if (pViewHolder is ErrorViewHolder || pViewHolder is HeaderViewHolder) {
                    0
                } else {
                    super.getSwipeDirs(pRecyclerView, pViewHolder)
                }
            }

// SwipeCallback.onMove: mode 1 (HomeFragment)
            else -> {
                // HomeFragment (DetailItemAdapter)
                val taskHolder = pTarget as? ItemViewHolder ?: return false
                val task = taskHolder.binding?.item ?: return false
                if (task.isCompleted) return false
                val adapter = pViewHolder.bindingAdapter as? DetailItemAdapter ?: return true
                val from = pViewHolder.bindingAdapterPosition
                val to = taskHolder.bindingAdapterPosition
                val sourceItem = adapter.getItem(from) ?: return true
                val targetItem = adapter.getItem(to) ?: return true
                val isMovingDown = from < to
                val listener = adapter.listener
                val fragment: HomeFragment = listener.fragment as HomeFragment
                val vModel = fragment.viewModel
                vModel.viewModelScope.launch {
                    vModel.moveTask(sourceItem, targetItem, isMovingDown)
                }
                true
            }

// SwipeCallback.fun editTask: mode 1 (HomeFragment)
            else -> {
                // HomeFragment (DetailItemAdapter)
                when (pDirection) {
                    LEFT -> {
                        val adapter = pViewHolder.bindingAdapter as? DetailItemAdapter ?: return
                        val task = adapter.getItem(pViewHolder.bindingAdapterPosition) ?: return
                        HomeFragment.showDeletedSnackbar(adapter.listener.fragment as HomeFragment, task)
                    }
                    RIGHT -> {
                        val adapter = pViewHolder.bindingAdapter as? DetailItemAdapter ?: return
                        val task = adapter.getItem(pViewHolder.bindingAdapterPosition) ?: return
                        fun editTaskInstance() {
                            val fragment: HomeFragment =
                                adapter.listener.fragment as HomeFragment
                            val navController: NavController = fragment.findNavController()
                            val title: String = task.title
                            val id: Long = task.taskId
                            val date: String? = task.date
                            val currentDestination: NavDestination? = navController.currentDestination
                            // Navigate is called only while homeFragment is the current destination,
                            // where this action id is defined.
                            if (
                                currentDestination != null &&
                                currentDestination.id == R.id.homeFragment
                            ) {
                                val bundle = Bundle()
                                bundle.putString("title", title)
                                bundle.putLong("taskId", id)
                                bundle.putString("date", date)
                                bundle.putInt("taskType", 1)
                                navController.navigate(
                                    R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd,
                                    bundle
                                )
                            }
                        }
                        editTaskInstance()
                    }
                }
            }

// SwipeCallback.onChildDraw: mode 1 (HomeFragment)
            else -> {
                // HomeFragment (DetailItemAdapter)
                super.onChildDraw(pC, pRecyclerView, pViewHolder, pDX, pDY, pActionState, pIsCurrentlyActive)
                if (pActionState == ACTION_STATE_SWIPE) {
                    val viewHolder: View = pViewHolder.itemView
                    // Same reason as the routines branch: no shadow while swiping, and clearView
                    // skips the lowering animation.
                    viewHolder.elevation = 0f
                    val margin: Int = iconMargin
                    val intrinsicHeightDelete: Int = deleteIcon?.intrinsicHeight ?: 0
                    val intrinsicWidthDelete: Int = deleteIcon?.intrinsicWidth ?: 0
                    val iconTopDelete: Int = viewHolder.top + (viewHolder.height - intrinsicHeightDelete) / 2
                    val iconBottomDelete: Int = intrinsicHeightDelete + iconTopDelete
                    val iconRightDelete: Int = viewHolder.right - margin
                    val iconLeftDelete: Int = viewHolder.right - margin - intrinsicWidthDelete

                    val intrinsicHeightEdit: Int = editIcon?.intrinsicHeight ?: 0
                    val intrinsicWidthEdit: Int = editIcon?.intrinsicWidth ?: 0
                    val iconTopEdit: Int = viewHolder.top + (viewHolder.height - intrinsicHeightEdit) / 2
                    val iconBottomEdit: Int = intrinsicHeightEdit + iconTopEdit
                    val iconLeftEdit: Int = margin
                    val iconRightEdit: Int = margin + intrinsicWidthEdit

                    // The bounds math matches the routines branch: pDX below 0 reveals delete on
                    // the right and pDX above 0 reveals edit on the left.
                    if (pDX < 0) {
                        val bg: ColorDrawable = deleteBackground
                        bg.setBounds(
                            viewHolder.right + pDX.toInt(),
                            viewHolder.top,
                            viewHolder.right,
                            viewHolder.bottom
                        )
                        bg.draw(pC)
                        val icon: Drawable? = deleteIcon
                        icon?.let {
                            it.setBounds(iconLeftDelete, iconTopDelete, iconRightDelete, iconBottomDelete)
                            it.draw(pC)
                        }
                    } else if (pDX > 0) {
                        val bg: ColorDrawable = editBackground
                        bg.setBounds(
                            viewHolder.left,
                            viewHolder.top,
                            pDX.toInt(),
                            viewHolder.bottom
                        )
                        bg.draw(pC)
                        val icon: Drawable? = editIcon
                        icon?.let {
                            it.setBounds(iconLeftEdit, iconTopEdit, iconRightEdit, iconBottomEdit)
                            it.draw(pC)
                        }
                    }
                }
            }

// SwipeCallback.animateTaskBackground (mode 1)
    private fun animateTaskBackground(view: View, toActive: Boolean) {
        val startElevation = if (toActive) 0f else AppUtils.dpToPx(context, 4).toFloat()
        val endElevation = if (toActive) AppUtils.dpToPx(context, 4).toFloat() else 0f

        val currentAnimator = animator
        currentAnimator?.cancel()
        animator = ValueAnimator
            .ofFloat(startElevation, endElevation)
            .apply {
                duration = 150
                interpolator = LinearInterpolator()
                addUpdateListener {
                    view.elevation = it.animatedValue as Float
                }
                start()
            }
    }


package app.daily_tasks.ui.bottomsheets

// The step lists of TaskBottomSheet (the class is in src/main/java, same path): setupTaskList's branches by task
// type, left out of the build until StepAdapter, StepAdapter2, ChecklistAdapter and their holders
// (app/ui/holders: StepNoteHolder, SubStepNoteHolder(Alt), ImageToggleViewHolder, TaskStepClickListener, ...)
// compile. Put them back in setupTaskList in place of the editor-only list. Type 1 (a task: D1.Step rows) is the
// else branch's StepItem list; the branch labelled 1 lists RStep rows (routines, type 2).

import app.anim.ChecklistAdapter
import app.anim.StepAdapter
import app.anim.StepAdapter2
import animation.TaskAnimator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter

fun TaskBottomSheet.setupStepLists() {
        if (!listReady) {
        when (sheetViewModel.taskType) {
            3 -> {
                // lateinit lets the click lambda capture mAdapter before it is assigned; the
                // lambda only reads it on a click, after assignment.
                lateinit var mAdapter: ChecklistAdapter
                mAdapter = ChecklistAdapter { position -> taskViewModel.toggle(mAdapter.currentList[position]) }
                lateinit var subStepParentAdapter: ConcatAdapter

                // Layout adapters
                subStepParentAdapter = ConcatAdapter(inputController, mAdapter)

                // The editor adapter comes first in the ConcatAdapter, so the editor row is
                // position 0, which notifyItemChanged(0) relies on.
                binding.recyclerView.adapter = subStepParentAdapter
                binding.recyclerView.itemAnimator = TaskAnimator()

                // Observe list changes
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    taskViewModel.subSteps.collect { mAdapter.submitList(it) }
                }

                listReady = true
            }
            1 -> {
                lateinit var mAdapter: StepAdapter
                mAdapter = StepAdapter(sheetViewModel.weekStart) { position -> taskViewModel.toggle(mAdapter.currentList[position]) }
                lateinit var stepParentAdapter: ConcatAdapter

                // Layout adapters
                stepParentAdapter = ConcatAdapter(inputController, mAdapter)
                binding.recyclerView.adapter = stepParentAdapter
                binding.recyclerView.itemAnimator = TaskAnimator()

                // Observe list changes
                viewLifecycleOwner.lifecycleScope.launchWhenStarted{
                    taskViewModel.completedSteps.collect { mAdapter.submitList(it) }
                }

                listReady = true
            }
            else -> {
                lateinit var mAdapter: StepAdapter2
                mAdapter = StepAdapter2(sheetViewModel.weekStart) { position -> taskViewModel.toggle(mAdapter.currentList[position]) }
                lateinit var stepParentAdapter: ConcatAdapter

                // Layout adapters
                stepParentAdapter = ConcatAdapter(inputController, mAdapter)
                binding.recyclerView.adapter = stepParentAdapter
                binding.recyclerView.itemAnimator = TaskAnimator()

                // Observe list changes
                viewLifecycleOwner.lifecycleScope.launchWhenStarted{
                    taskViewModel.steps.collect { mAdapter.submitList(it) }
                }

                listReady = true
            }
        }
    }
    }

}

package app.client

import androidx.room.RoomRawQuery

/** The task search reads its pages through the task DAO's paging source. */
typealias TaskPagingSource = SwitchedQueryFlow

/** The DAO of the task operations, as the move jobs name it. */
typealias RoutineDatabase = StepDao

/** The bind block of a raw query. */
internal val RoomRawQuery.binder get() = getBindingFunction()

/** The routine step update (kind 0) of the step statement. */
typealias StepAnimatorListener = data.StepUpdate

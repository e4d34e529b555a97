/*
 * Returns whatever the StepDao's countMatchingStrings extension yields for this date string and
 * time.
 */
package app.client

import app.util2.countMatchingStrings

suspend fun findStepJob(stepDao: StepDao, date: String, time: Int) =
    stepDao.countMatchingStrings(date, time)

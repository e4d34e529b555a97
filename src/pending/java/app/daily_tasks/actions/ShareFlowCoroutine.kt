/*
 * Runs one share of the type the view model holds, calling the matching ShareFragment method for
 * types 1 to 6 and nothing for others, bracketed by two calls on the repository's stepCount.
 */
package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.ShareFragment

internal suspend fun shareFlow(fragment: ShareFragment, shareIndex: Int, shareCount: Int) {
    val repository = fragment.getRepository()
    val dispatcher = repository.stepCount
    // State is 13 while sharing and back to 0 afterwards
    try {
        dispatcher.k(null, 13)
        when (fragment.getShareViewModel().shareType) {
            1 -> fragment.shareImages(shareIndex)
            2 -> with(fragment) { sharePdf(shareCount, shareIndex) }
            3 -> with(fragment) { shareEpoch() }
            4 -> with(fragment) { sharePng(shareIndex) }
            5 -> with(fragment) { shareText(shareIndex) }
            6 -> with(fragment) { shareCsv() }
        }
    } finally {
        // Runs even when a share throws or is cancelled.
        dispatcher.k(null, 0)
    }
}

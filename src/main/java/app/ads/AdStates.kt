package app.ads

import D1.AdFreeState

/** The purchases are being asked for (the remove-ads screen shows its progress). */
object LoadingState : AdFreeState()

/** The billing service could not answer (the remove-ads screen offers to reload). */
object AdFreeError : AdFreeState()

/** What an interstitial is asked for: a task completed (launch) or a step completed (retry). */
sealed class AdTrigger

object AdTriggerLaunch : AdTrigger()

object AdTriggerRetry : AdTrigger()

// AdPlacement (screens that ask for one when they open): package ads, as the explorer names it.

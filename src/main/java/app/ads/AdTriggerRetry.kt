package app.ads

/** The trigger of an interstitial after the user completes a step (the ads part counts triggers per day). */
object AdTriggerRetry

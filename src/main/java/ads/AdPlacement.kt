package ads

/** Screens that ask for an interstitial when they open (MainActivity.maybeShowInterstitial). */
enum class AdPlacement { EXPLORER }

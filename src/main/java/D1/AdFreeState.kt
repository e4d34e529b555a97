package D1

/** What the billing service says about the ad-free purchases: loading, failed, or a result. */
abstract class AdFreeState

/**
 * The owned ad-free purchases. One pair of flags under two names: [premium] = [permanentOwned] (the permanent
 * purchase), [adFree] = [monthlyOwned] (the monthly subscription).
 */
data class AdFreeResult(@JvmField val premium: Boolean, @JvmField val adFree: Boolean) : AdFreeState() {
    val permanentOwned: Boolean get() = premium
    val monthlyOwned: Boolean get() = adFree
}

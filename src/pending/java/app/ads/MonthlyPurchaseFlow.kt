package app.ads

import app.daily_tasks.MainActivity
import k4.i0_2

class MonthlyPurchaseFlow(private val activity: MainActivity) {
    suspend operator fun invoke(): Any? {
        val billingClient = activity.getBillingClient()

        val queryBuilder = N3.g_2(29, false)
        val productBuilder = r1.e_2(14)
        // "subs" is the Play Billing subscription product type; "inapp" would mark a one-time
        // product instead.
        productBuilder.b = "ad_free_monthly"
        productBuilder.c = "subs"
        queryBuilder.z(i0_2(productBuilder.l()))

        val params = i2.m_2(queryBuilder)

        return a.a_2.K(billingClient, params)
    }
}

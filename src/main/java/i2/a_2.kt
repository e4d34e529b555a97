package i2

import android.content.Context
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

/** The billing client under its short name (stubs/ LocalBillingClient: answers unpaid), with the two short calls. */
class a_2(context: Context, listener: PurchasesUpdatedListener) : LocalBillingClient(context, listener) {
    /** isReady */
    fun a(): Boolean = isReady

    /** startConnection */
    fun b(listener: BillingClientStateListener) = startConnection(listener)
}

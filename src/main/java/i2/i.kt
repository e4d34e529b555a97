package i2

/** A product the billing service lists, under its short name. */
typealias i = com.android.billingclient.api.ProductDetails

/*
 * Shows one native ad as the only item of a RecyclerView, or no item while no ad is set. Callers
 * pass an ad to setNativeAd or updateAd, which store it through the value property and notify
 * position 0. getItemCount then reports 0 or 1, onCreateViewHolder inflates the ad layout into a
 * NativeAdViewHolder, and onBindViewHolder reads the ad back through the holder's adapter. Binding
 * fills each text and icon view, hides the empty ones, and registers the views with the binding's
 * ad view before handing it the ad. The nativeAd field, value and currentAd all read the same
 * single field.
 */
package app.ui.adapters

import app.daily_tasks.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.anim.NativeAdViewHolder
import app.daily_tasks.databinding.AbstractNativeAdBinding
import app.daily_tasks.util.AppUtils
import app.daily_tasks.util2.AppUtils as LayoutUtils
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The lists' header adapter by [kind]; kind 1: a single native ad. The kinds whose screens are not in the build
 * yet (0, the concatenation; 2, a line of text) wait in src/pending/java (same path).
 */
class AdsConsentStore : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Always 1, set by the only constructor; no method here reads it.
     */
    @JvmField
    val kind: Int

    /** The shown native ad (kind 1); the collectors read it as a field. */
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * An untyped view of nativeAd, used by getItemCount, onBindViewHolder and updateAd. The setter
     * casts, so assigning anything that is neither a NativeAd nor null throws ClassCastException.
     */
    var value: Any?
        get() = nativeAd
        set(ad) {
            nativeAd = ad as NativeAd?
        }

    constructor() : super() {
        kind = 1
    }

    /** The shown ad under the other name its collectors read it by. */
    val currentAd: NativeAd?
        get() = nativeAd

    /**
     * Routes through updateAd, so an ad set this way also notifies the RecyclerView.
     */
    fun setNativeAd(ad: NativeAd?) = updateAd(ad)

    // The ad form shows one item only while an ad is set.
    override fun getItemCount(): Int = if (value as NativeAd? == null) 0 else 1

    /**
     * The view type i is ignored, because every holder gets the native ad layout. The layout is
     * inflated with attachToRoot false, since RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val binding = AbstractNativeAdBinding.inflate(inflater, group, false)
        return NativeAdViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adHolder = holder as NativeAdViewHolder
        // The holder's adapter is this adapter, because onCreateViewHolder passes this. When the
        // ad is null nothing is bound, and the views keep whatever they showed before.
        val ad = adHolder.adapter.value as NativeAd?
        if (ad != null) {
            val headline: String? = ad.headline
            val body: String? = ad.body
            val callToAction: String? = ad.callToAction
            val drawable = ad.icon?.drawable
            val rating = ad.starRating?.toString()
            val price: String? = ad.price
            val advertiser: String? = ad.advertiser
            val binding = adHolder.binding
            // The flag is true only when the ad has no star rating and its body, call to action,
            // price and advertiser are all null or blank. For example, an ad with only a headline
            // and icon gets true, and adding a price of "1.99" makes it false.
            AppUtils.setCentered(
                binding.frameHeadline,
                body.isNullOrBlank() && callToAction.isNullOrBlank() && rating == null &&
                    price.isNullOrBlank() && advertiser.isNullOrBlank()
            )

            val txtHeadline = binding.txtHeadline
            var headlineText: CharSequence? = null
            if (headline != null) {
                // A headline longer than 30 characters keeps characters 0 to 29 and gets the
                // ellipsis string appended. A 42-character headline shows 30 characters plus the
                // ellipsis, one of exactly 30 is shown whole, and a null headline clears the text.
                headlineText = if (headline.length > 30) {
                    StringBuilder()
                        .append(headline, 0, 30)
                        .append(txtHeadline.context.getString(R.string.ellipsis))
                } else {
                    headline
                }
            }
            txtHeadline.text = headlineText

            val txtBody = binding.txtBody
            val frameBody = binding.frameBody
            if (body != null && !body.isBlank()) {
                frameBody.visibility = View.VISIBLE
                // The body is cut the same way, at 90 characters. A null or blank body hides the
                // whole body frame rather than the text view alone.
                txtBody.text = if (body.length > 90) {
                    StringBuilder()
                        .append(body, 0, 90)
                        .append(txtHeadline.context.getString(R.string.ellipsis))
                } else {
                    body
                }
            } else {
                frameBody.visibility = View.GONE
            }

            val txtAction = binding.txtAction
            if (callToAction != null && !callToAction.isBlank()) {
                txtAction.visibility = View.VISIBLE
                txtAction.text = callToAction
            } else {
                txtAction.visibility = View.GONE
            }

            val frameHeadline = binding.frameHeadline
            val imgIcon = binding.imgIcon
            // Each branch sets both start margins, converted from dp by LayoutUtils.dpToPx: 24 dp
            // without an icon and 2 dp with one. Setting them every time matters because a
            // recycled holder may still carry the margins from the other case.
            if (drawable == null) {
                imgIcon.visibility = View.GONE
                AppUtils.setMarginStart(frameHeadline, LayoutUtils.dpToPx(frameHeadline.context, 24))
                AppUtils.setMarginStart(frameBody, LayoutUtils.dpToPx(frameBody.context, 24))
            } else {
                imgIcon.visibility = View.VISIBLE
                AppUtils.setMarginStart(frameHeadline, LayoutUtils.dpToPx(frameHeadline.context, 2))
                AppUtils.setMarginStart(frameBody, LayoutUtils.dpToPx(frameBody.context, 2))
                imgIcon.setImageDrawable(drawable)
            }

            val txtRating = binding.txtRating
            // Unlike the text fields, the rating is hidden only when it is null, so a rating of
            // 0.0 is shown as "0.0".
            if (rating == null) {
                txtRating.visibility = View.GONE
            } else {
                txtRating.visibility = View.VISIBLE
                txtRating.text = rating
            }

            val txtPrice = binding.txtPrice
            if (price != null && !price.isBlank()) {
                txtPrice.visibility = View.VISIBLE
                txtPrice.text = price
            } else {
                txtPrice.visibility = View.GONE
            }

            val txtAdvertiser = binding.txtAdvertiser
            if (advertiser != null && !advertiser.isBlank()) {
                txtAdvertiser.visibility = View.VISIBLE
                txtAdvertiser.text = advertiser
            } else {
                txtAdvertiser.visibility = View.GONE
            }

            // Each asset view is registered before setNativeAd, as the Mobile Ads native ad view
            // expects. Hidden views are registered as well.
            val adView = binding.adView
            adView.headlineView = txtHeadline
            adView.bodyView = txtBody
            adView.callToActionView = txtAction
            adView.iconView = imgIcon
            adView.starRatingView = txtRating
            adView.priceView = txtPrice
            adView.advertiserView = txtAdvertiser
            adView.setNativeAd(ad)
        }
    }

    fun updateAd(ad: NativeAd?) {
        // Setting an equal ad does nothing. Otherwise the item count becomes 0 for null and 1 for
        // an ad, and the observer is told about the single position 0: removed, inserted, or
        // changed when one ad replaces another.
        if (value as NativeAd? != ad) {
            // The previous ad is captured before value is overwritten, so the branch below can
            // tell an insertion from a change.
            val shown = value
            value = ad
            // The notification comes after value is updated, so getItemCount already reports 0
            // when the RecyclerView re-reads the count.
            if (ad == null) {
                notifyItemRemoved(0)
                return
            }
            if (shown == null) notifyItemInserted(0) else notifyItemChanged(0)
        }
    }
}

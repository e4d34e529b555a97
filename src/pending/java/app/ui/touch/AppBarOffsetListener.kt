/*
 * Reacts to each offset change of the home app bar. It fades and shifts header views along with
 * the offset, and runs HomeFragment toolbar and date updates when the bar reaches either end or
 * starts moving between them. The app bar's stateFlag is true while the bar is between its ends
 * and false once it has reached one, so each transition's updates run once rather than on every
 * offset. The stateChangeListener must be a HomeAppBarListener with a BaseHomeBinding and a
 * HomeFragment, or the casts throw.
 */
package app.ui.touch

import android.view.View

import app.coroutine.HomeAppBarListener
import app.daily_tasks.databinding.BaseHomeBinding
import app.daily_tasks.ui.MyAppBarLayout
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.util2.ViewUtils

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class AppBarOffsetListener(val appBar: MyAppBarLayout): AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        appBar.let { appbar ->
            val layout = appBarLayout!!
            // A separate copy, so that shifting it for the header leaves the raw offset unchanged
            // for the end checks below.
            var verticalOffset = offset

            val oldListener = appbar.stateChangeListener
            //fade and shift the header on every offset change, independently of the state flag
            oldListener?.let { oldL ->
                //offset measured from the fully collapsed position
                verticalOffset += layout.totalScrollRange
                // AppBarLayout offsets run from 0 when expanded to minus totalScrollRange when
                // collapsed, so after adding the range the alpha goes from 1 down to 0. With a
                // range of 300 and an offset of -120, verticalOffset is 180 and alpha is 0.6.
                val alphaPercentage = verticalOffset.toFloat() / layout.totalScrollRange
                with(oldL as HomeAppBarListener){
                    (this.binding as BaseHomeBinding).textFirst.alpha = alphaPercentage
                    (this.binding as BaseHomeBinding).imageThird.alpha = alphaPercentage

                    val oldMargin = this.baseMargin
                    // The load-state frame's top margin is baseMargin plus the shifted offset. In
                    // the same example that is baseMargin + 180, dropping to baseMargin when fully
                    // collapsed.
                    ViewUtils.setTopMargin((this.binding as BaseHomeBinding).frameLoadState, oldMargin + verticalOffset)
                }
            }
            //fully expanded
            if (appbar.stateFlag && offset == 0) {
                // Clearing the flag makes this branch run once per arrival at the top. Later zero
                // offsets fall through every branch until the bar moves again.
                appbar.stateFlag = false
                appbar.stateChangeListener?.let { listener ->
                    with(listener as HomeAppBarListener) {
                        (this.fragment as HomeFragment).isAppBarExpanded = true
                        HomeFragment.updateToolbar(
                            this.fragment as HomeFragment, (this.binding as BaseHomeBinding).rlToolbar,
                            false
                        )
                    }
                }
            }
            //fully collapsed
            else if (appbar.stateFlag && abs(offset) == layout.totalScrollRange) {
                // Same one-shot rule for the collapsed end, where abs(offset) equals the full
                // scroll range.
                appbar.stateFlag = false
                appbar.stateChangeListener?.let{ listener ->
                    with(listener as HomeAppBarListener) {
                        (this.fragment as HomeFragment)
                            .isAppBarExpanded = false
                        HomeFragment.updateToolbar(
                            this.fragment as HomeFragment,
                            (this.binding as BaseHomeBinding).rlToolbar,
                            false
                        )
                        (this.binding as BaseHomeBinding).imageThird.visibility = View.INVISIBLE
                        HomeFragment.updateFullDate(
                            this.fragment as HomeFragment,
                            (this.binding as BaseHomeBinding).txtFullDate, true
                        )
                    }
                }
            }

            //scrolling started between both ends
            else if (!appbar.stateFlag &&
                abs(offset) in 1..<layout.totalScrollRange) {
                appbar.stateFlag = true
                // The middle check is made only once, when the flag turns on. With a range of 300,
                // offset -151 shows the third image and the full date change, while -150 does not.
                appbar.stateChangeListener?.let { listener ->
                    //past the middle of the scroll range
                    val showSecond = abs(offset) > layout.totalScrollRange/2
                    with(listener as HomeAppBarListener) {
                        HomeFragment.updateToolbar(
                            this.fragment as HomeFragment,
                            (this.binding as BaseHomeBinding).rlToolbar, true
                        )
                        if (showSecond) {
                            (this.binding as BaseHomeBinding).imageThird.visibility = View.VISIBLE
                            HomeFragment.updateFullDate(
                                this.fragment as HomeFragment,
                                (this.binding as BaseHomeBinding).txtFullDate, false
                            )
                        }
                    }
                }
            }
        }
    }
}

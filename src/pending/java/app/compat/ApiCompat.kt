/*
 * Collects stateless one-line wrappers around platform methods, several of them added in API level
 * 28. Each wrapper forwards its argument to one framework call and returns the result unchanged.
 * @DoNotInline asks the shrinker to keep every wrapper as its own method instead of copying its
 * body into callers. Four methods take Any and cast it to Icon, so passing any other object throws
 * ClassCastException.
 */
package app.compat

import android.app.Application
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Network
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.view.DisplayCutout
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.annotation.DoNotInline
import widget.TextMetricsProvider
import java.util.concurrent.Executor

object ApiCompat {
    /**
     * Messages posted through the returned Handler are asynchronous, so synchronization barriers
     * on the looper do not hold them back.
     */
    @DoNotInline
    fun createAsyncHandler(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }

    /**
     * Makes the same call as createAsyncHandler under a different name.
     */
    @DoNotInline
    fun newAsyncHandler(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }

    @DoNotInline
    fun getDigitStrings(decimalFormatSymbols: DecimalFormatSymbols): Array<String> {
        return decimalFormatSymbols.getDigitStrings()
    }

    /**
     * longVersionCode holds versionCode in its low 32 bits and versionCodeMajor in its high 32
     * bits.
     */
    @DoNotInline
    fun getLongVersionCode(packageInfo: PackageInfo): Long {
        return packageInfo.longVersionCode
    }

    /**
     * The returned Executor runs tasks on the context's main thread.
     */
    @DoNotInline
    fun getMainExecutor(context: Context): Executor {
        return context.getMainExecutor()
    }

    /**
     * The result is nullable, and callers must handle a job that has no network.
     */
    @DoNotInline
    fun getNetwork(jobParameters: JobParameters): Network? {
        return jobParameters.getNetwork()
    }

    /**
     * Static call, so it needs no Application instance.
     */
    @DoNotInline
    fun getProcessName2(): String {
        return Application.getProcessName()
    }

    /**
     * Icon.getResId is valid only for resource icons and throws IllegalStateException for other
     * icon types.
     */
    @DoNotInline
    fun getResId2(str: Any): Int {
        return (str as Icon).getResId()
    }

    @DoNotInline
    fun getResPackage2(str: Any): String? {
        return (str as Icon).getResPackage()
    }

    /**
     * The four inset getters each return, in pixels, how far content must stay clear of one edge
     * of the cutout.
     */
    @DoNotInline
    fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetBottom()
    }

    @DoNotInline
    fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetLeft()
    }

    @DoNotInline
    fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetRight()
    }

    @DoNotInline
    fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetTop()
    }

    /**
     * Returns a distance in pixels that is already scaled for the display density.
     */
    @DoNotInline
    fun getScaledHoverSlop(viewConfiguration: ViewConfiguration): Int {
        return viewConfiguration.getScaledHoverSlop()
    }

    /**
     * Forwards to widget.TextMetricsProvider rather than a framework class and may return null.
     */
    @DoNotInline
    fun getTextMetricsParams(
        textMetricsProvider: TextMetricsProvider
    ): PrecomputedText.Params? {
        return textMetricsProvider.getTextMetricsParams()
    }

    /**
     * Returns one of Icon's TYPE_ constants, which tells which of the other Icon getters apply.
     */
    @DoNotInline
    fun getType2(str: Any): Int {
        return (str as Icon).getType()
    }

    @DoNotInline
    fun getUri2(str: Any): Uri? {
        // getUri is valid only for URI-based icons, and the result is nullable.
        return (str as Icon).getUri()
    }

    /**
     * i is the distance in pixels from the top of the view to the first baseline, and TextView
     * changes its top padding to reach it.
     */
    @DoNotInline
    fun setFirstBaselineToTopHeight(textView: TextView, i: Int) {
        textView.setFirstBaselineToTopHeight(i)
    }

    @DoNotInline
    fun shouldShowMenuShortcutsWhenKeyboardPresent(
        viewConfiguration: ViewConfiguration
    ): Boolean {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent()
    }
}

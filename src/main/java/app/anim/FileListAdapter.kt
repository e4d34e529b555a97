/*
 * Shows paged backup file entries as rows with the file name, a localized date and an optional
 * short size, each wired to a click handler. Items come from a PagingDataAdapter using the
 * FileEntry diff rule (kind 0). Each row gets a BackupViewHolder, whose three text views are
 * filled on every bind.
 */
package app.anim

import app.common.DispatchingFunction
import app.coroutine.BaseListAdapter
import app.daily_tasks.R
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.ThreeTextBinding
import D1.FileEntry
import app.text.DateFormatUtils
import app.ui.adapters.BaseViewHolder
import app.ui.holders.BackupViewHolder

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.paging.PagingDataAdapter
import androidx.databinding.DataBindingUtil

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import java.util.Locale

class FileListAdapter(
    @JvmField val onItemClick: DispatchingFunction
) : PagingDataAdapter<Any, BaseViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BackupViewHolder(
            DataBindingUtil.inflate<ThreeTextBinding>(
                inflater,
                R.layout.list_item_backup,
                parent,
                false,
                null
            ),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val backupViewHolder = holder as BackupViewHolder
        // Paging can hand out null placeholders, and those rows are left unbound.
        val fileEntry = getItem(position) as FileEntry? ?: return
        val threeTextBinding: ThreeTextBinding = backupViewHolder.binding
        threeTextBinding.secondText.text = fileEntry.name
        val dateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(fileEntry.time),
            ZoneId.systemDefault()
        )
        // The first app-chosen locale drives both the choice of pattern and the month and weekday
        // names. With no app locale set the list is empty, get(0) gives null and English is used.
        val locale: Locale = AppCompatDelegate.getApplicationLocales().get(0)
            ?: Locale.ENGLISH
        // Both years come from the system default zone, so a backup from last December shown in
        // January includes its year.
        val isCurrentYear: Boolean = dateTime.year == LocalDate.now().year
        // Language-specific patterns; the year is left out for dates in the current year
        val pattern: String
        // For example, an Italian locale and a file from an earlier year give "E d MMM yyyy,
        // HH:mm". Any language other than es, it or pt uses the English-style order.
        pattern = if (DateFormatUtils.isLanguage("es", locale)) {
            if (isCurrentYear) "E, d MMM HH:mm" else "E, d MMM yyyy HH:mm"
        } else if (DateFormatUtils.isLanguage("it", locale)) {
            if (isCurrentYear) "E d MMM, HH:mm" else "E d MMM yyyy, HH:mm"
        } else if (DateFormatUtils.isLanguage("pt", locale)) {
            if (isCurrentYear) "E, d 'de' MMM HH:mm" else "E, d 'de' MMM 'de' yyyy HH:mm"
        } else {
            if (isCurrentYear) "E, MMM d, HH:mm" else "E, MMM d, yyyy, HH:mm"
        }
        threeTextBinding.firstText.text =
            dateTime.format(DateTimeFormatter.ofPattern(pattern, locale))
        val fileSize: Long? = fileEntry.size
        val txtSize: TextView = threeTextBinding.txtSize
        // GONE is set explicitly because a recycled holder may still show the size of a previous
        // file.
        if (fileSize != null) {
            val size = fileSize.toLong()
            val context = txtSize.context
            val shortText = Formatter.formatShortFileSize(context, size)
            txtSize.text = shortText
            txtSize.visibility = View.VISIBLE
        } else {
            txtSize.visibility = View.GONE
        }
        threeTextBinding.rootLayout.setOnClickListener(
            ClickHandler(
                25,
                backupViewHolder,
                fileEntry
            )
        )
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffCallback(0)
    }
}

package app.daily_tasks.actions

import app.daily_tasks.ui.fragments.hide
import app.daily_tasks.ui.fragments.show
import android.widget.ImageView
import android.widget.LinearLayout
import app.daily_tasks.databinding.ActivityMainBaseBinding
import app.daily_tasks.databinding.ActivityMainBinding
import app.daily_tasks.ui.MyLinearLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/*
 * The space screen's names for fragment_space's views and their calls (SpaceStateHandler), joined to the
 * binding's fields and the views' own methods: d() shows the loading indicator and b() hides it; the empty-list
 * panel shows with b() and hides with a().
 */
val ActivityMainBinding.llRetry: LinearLayout get() = listContainer

/** The search field's clear button (FieldWatcher kind 4 shows it while there is text and search is open). */
val ActivityMainBaseBinding.imgClear: ImageView get() = toolbarIcon

fun CircularProgressIndicator.d() = show()

fun CircularProgressIndicator.b() = hide()

fun MyLinearLayout.a() = hide()

fun MyLinearLayout.b() = show()

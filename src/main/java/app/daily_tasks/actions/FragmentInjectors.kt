package app.daily_tasks.actions

import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/*
 * The screens' injectors, implemented by the fragment component (app.ads.FeatureComponent). None declares
 * members: the screens take nothing by field injection.
 */

/** AccountFragment's injector, under the name its base (HiltFragmentBase) casts to. */
interface DatePickerState

interface ActionEntryPoint : DatePickerState

interface ActionDialogMarker

interface ActionListMarker

interface ActionItemMarker

interface ActionOptionsMarker

interface ActionResultMarker

interface ActionSettingsMarker

/**
 * The fragment component itself as Hilt reads it: the component a fragment's manager builds, and the entry
 * point of its default view-model factory.
 */
interface FragmentComponentEntryPoint : FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint

package app.daily_tasks.copy

/*
 * The sheets' injectors. The fragment component (app.ads.FeatureComponent) implements one marker per Hilt
 * sheet, in the sheets' alphabetical order (BackupOptions, Backups, Categories, CategoryFilter, Filters, Menu,
 * NewTask, PendingRoutines, Step, Task); each marker carries the injector name its sheet's base casts to.
 * None declares members: the sheets take nothing by field injection.
 */

interface BackupOptionsBottomSheetInjector

interface BackupsBottomSheetInjector

interface CategoriesBottomSheetInjector

/** CategoryFilterBottomSheet's injector, under the name its base casts to. */
interface StepAnimatorListener

interface FiltersBottomSheetInjector

/** MenuBottomSheet's injector, under the name its base casts to. */
interface AppThemeBinding

interface NewTaskBottomSheetInjector

interface PendingRoutinesBottomSheetInjector

interface CopyMarker : BackupOptionsBottomSheetInjector

interface CopySourceMarker : BackupsBottomSheetInjector

interface CopyTargetMarker : CategoriesBottomSheetInjector

interface CopyListMarker : StepAnimatorListener

interface CopyItemMarker : FiltersBottomSheetInjector

interface CopyDialogMarker : AppThemeBinding

interface CopyOptionsMarker : NewTaskBottomSheetInjector

interface CopyResultMarker : PendingRoutinesBottomSheetInjector

/** The step sheet's injector ([MarkerInterface] is the task sheet's). */
interface CopyEntryPoint

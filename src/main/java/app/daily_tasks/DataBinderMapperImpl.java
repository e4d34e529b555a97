/*
 * Maps Android layout resource ids to data binding objects. The static table gives each of 69
 * layouts an index from 1 to 69. getDataBinder looks up that index and requires the root view to
 * have a tag. It then passes indices 1 to 50 to createLayoutBinding and handles 51 to 69 in its
 * own switch. Each case compares the tag with the expected "layout/..._0" string, where
 * fragment_guide accepts four folder variants, and builds the matching binding or throws
 * IllegalArgumentException. The View[] overload never returns a binding, getLayoutId returns 0,
 * convertBrIdToString returns null, and collectDependencies supplies the base adapters mapper.
 */
package app.daily_tasks;

import util.JoinUtils;

import app.daily_tasks.databinding.SettingsBinding;
import app.daily_tasks.databinding.FrameBinding;
import app.daily_tasks.databinding.CounterBinding;
import app.daily_tasks.databinding.ListScreenBindingImpl;
import app.daily_tasks.databinding.SimpleListBindingImpl;
import app.daily_tasks.databinding.SimpleListItemBinding;
import app.daily_tasks.databinding.DetailBinding2;
import app.daily_tasks.databinding.FragmentStatsBinding;
import app.daily_tasks.databinding.FragmentEditorBinding;
import app.daily_tasks.databinding.FragmentProgressBinding;
import app.daily_tasks.databinding.EditTaskBinding;
import app.daily_tasks.databinding.CoordinatorRecyclerBinding;
import app.daily_tasks.databinding.ImageGridBinding;
import app.daily_tasks.databinding.ScrollTextBinding;
import app.daily_tasks.databinding.ScrollDetailBinding2;
import app.daily_tasks.databinding.SettingsFormBinding;
import app.daily_tasks.databinding.ScrollLabelsBinding;
import app.daily_tasks.databinding.DetailsBinding;
import app.daily_tasks.databinding.ScrollDetailBinding;
import app.daily_tasks.databinding.SliderFormBinding;
import app.daily_tasks.databinding.RatingFormBinding;
import app.daily_tasks.databinding.RepeatEditBinding;
import app.daily_tasks.databinding.RadioSettingsBinding;
import app.daily_tasks.databinding.SimpleTextBinding;
import app.daily_tasks.databinding.SettingsScreenBinding;
import app.daily_tasks.databinding.ThemeEditorBinding;
import app.daily_tasks.databinding.TaskListBinding;
import app.daily_tasks.databinding.PagerTabBinding;
import app.daily_tasks.databinding.PagerScreenBinding;
import app.daily_tasks.databinding.ScrollPagerBinding;
import app.daily_tasks.databinding.PagerWithListBinding;
import app.daily_tasks.databinding.HomeBinding;
import app.daily_tasks.databinding.DetailBinding;
import app.daily_tasks.databinding.MainScreenBindingImpl;
import app.daily_tasks.databinding.DashboardBindingImpl;
import app.daily_tasks.databinding.TasksBinding;
import app.daily_tasks.databinding.SettingsBinding2;
import app.daily_tasks.databinding.ActivityTaskEditBinding;
import app.daily_tasks.databinding.ActivityMainBinding;
import app.daily_tasks.databinding.ActivityListBinding;
import app.daily_tasks.databinding.NativeAdLayoutBinding;
import app.daily_tasks.databinding.ImageListItemBinding;
import app.daily_tasks.databinding.ThreeTextBinding;
import app.daily_tasks.databinding.SingleTextBinding;
import app.daily_tasks.databinding.TextWithStringBinding;
import app.daily_tasks.databinding.TextWithStringSetterBinding;
import app.daily_tasks.databinding.ImageRowBinding;
import app.daily_tasks.databinding.TextOnlyBinding;
import app.daily_tasks.databinding.IconLabelBinding;
import app.daily_tasks.databinding.LabelBinding;
import app.daily_tasks.databinding.RadioGroupBinding;
import app.daily_tasks.databinding.MonthViewBinding;
import app.daily_tasks.databinding.ListItemImageBinding;
import app.daily_tasks.databinding.ImageRowBinding2;
import app.daily_tasks.databinding.ProgressOverlayBinding;
import app.daily_tasks.databinding.MonthViewBinding2;
import app.daily_tasks.databinding.EditImageBinding;
import app.daily_tasks.databinding.TaskDetailBinding;
import app.daily_tasks.databinding.ItemDetailBinding;
import app.daily_tasks.databinding.SimpleTextBinding2;
import app.daily_tasks.databinding.ItemHeaderBinding;
import app.daily_tasks.databinding.ItemBinding;
import app.daily_tasks.databinding.EditBinding;
import app.daily_tasks.databinding.ItemDetailBindingImpl;
import app.daily_tasks.databinding.EditorBindingImpl;
import app.daily_tasks.databinding.ListItemBinding;
import app.daily_tasks.databinding.SettingsItemBinding;
import app.daily_tasks.databinding.SettingsHeaderBinding;
import app.daily_tasks.databinding.ItemTaskSummaryBinding;
import app.daily_tasks.databinding.ItemHeaderBinding2;
import app.daily_tasks.databinding.ItemCounterBinding;
import app.daily_tasks.databinding.ItemStatsRowBinding;

import Y.e_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and overrides its lookup methods. The only state is the
 * static layoutIds table, built once when the class initializes and read by both getDataBinder
 * overloads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the internal indices used as case labels.
     * SparseIntArray.get returns 0 for a key that was never put, which is why getDataBinder treats
     * 0 as an unknown layout.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 69 equals the number of entries below, so the array never grows.
        // The values must stay contiguous from 1 to 69, because getDataBinder and createLayoutBinding switch
        // on them, and 0 is reserved.
        SparseIntArray sparseIntArray = new SparseIntArray(69);
        // The field is assigned before the puts, so it refers to the same array that the following
        // lines fill. Other threads reach it only after the static block completes, because Java
        // finishes class initialization first.
        layoutIds = sparseIntArray;
        // Keys come from the generated R class, so each must be the same id later passed to
        // getDataBinder for that layout. The value 1 here selects case 1 in createLayoutBinding.
        sparseIntArray.put(R.layout.activity_app_widget_settings, 1);
        sparseIntArray.put(R.layout.activity_postpone, 2);
        sparseIntArray.put(R.layout.bottom_sheet_backup_options, 3);
        sparseIntArray.put(R.layout.bottom_sheet_backups, 4);
        sparseIntArray.put(R.layout.bottom_sheet_categories, 5);
        sparseIntArray.put(R.layout.bottom_sheet_category_filter, 6);
        sparseIntArray.put(R.layout.bottom_sheet_filters, 7);
        sparseIntArray.put(R.layout.bottom_sheet_menu, 8);
        sparseIntArray.put(R.layout.bottom_sheet_new_task, 9);
        sparseIntArray.put(R.layout.bottom_sheet_pending_routines, 10);
        sparseIntArray.put(R.layout.bottom_sheet_step, 11);
        sparseIntArray.put(R.layout.bottom_sheet_task, 12);
        sparseIntArray.put(R.layout.dialog_category, 13);
        sparseIntArray.put(R.layout.dialog_category_delete, 14);
        sparseIntArray.put(R.layout.dialog_confirmation, 15);
        sparseIntArray.put(R.layout.dialog_contributors, 16);
        sparseIntArray.put(R.layout.dialog_date_picker, 17);
        sparseIntArray.put(R.layout.dialog_editable_confirmation, 18);
        sparseIntArray.put(R.layout.dialog_message, 19);
        sparseIntArray.put(R.layout.dialog_postpone, 20);
        sparseIntArray.put(R.layout.dialog_rate, 21);
        sparseIntArray.put(R.layout.dialog_repeat, 22);
        sparseIntArray.put(R.layout.dialog_single_choice, 23);
        sparseIntArray.put(R.layout.dialog_waiting, 24);
        // Indices 25 to 37 are the fragment layouts. Case 28 among them is the only one that
        // accepts several tag variants.
        sparseIntArray.put(R.layout.fragment_account, 25);
        sparseIntArray.put(R.layout.fragment_app_theme, 26);
        sparseIntArray.put(R.layout.fragment_explorer, 27);
        sparseIntArray.put(R.layout.fragment_guide, 28);
        sparseIntArray.put(R.layout.fragment_home, 29);
        sparseIntArray.put(R.layout.fragment_nav_gestures, 30);
        sparseIntArray.put(R.layout.fragment_reminders, 31);
        sparseIntArray.put(R.layout.fragment_remove_ads, 32);
        sparseIntArray.put(R.layout.fragment_routines, 33);
        sparseIntArray.put(R.layout.fragment_settings, 34);
        sparseIntArray.put(R.layout.fragment_share, 35);
        sparseIntArray.put(R.layout.fragment_space, 36);
        sparseIntArray.put(R.layout.fragment_steps, 37);
        // Indices 38 to 62 are list item layouts, and they are split across both dispatch groups:
        // 38 to 50 go to createLayoutBinding and 51 to 62 go to the switch in getDataBinder.
        sparseIntArray.put(R.layout.list_item_ad, 38);
        sparseIntArray.put(R.layout.list_item_app_widget_preview, 39);
        sparseIntArray.put(R.layout.list_item_backup, 40);
        sparseIntArray.put(R.layout.list_item_bottom_sheet_header, 41);
        sparseIntArray.put(R.layout.list_item_cat_filter, 42);
        sparseIntArray.put(R.layout.list_item_category, 43);
        sparseIntArray.put(R.layout.list_item_category_2, 44);
        sparseIntArray.put(R.layout.list_item_category_filter, 45);
        sparseIntArray.put(R.layout.list_item_chip, 46);
        sparseIntArray.put(R.layout.list_item_date_separator, 47);
        sparseIntArray.put(R.layout.list_item_guide_0, 48);
        sparseIntArray.put(R.layout.list_item_guide_1, 49);
        sparseIntArray.put(R.layout.list_item_guide_2, 50);
        // Index 51 starts the second dispatch group: (51 - 1) / 50 = 1. This layout and those
        // after it are therefore handled inside getDataBinder, not by createLayoutBinding.
        sparseIntArray.put(R.layout.list_item_guide_3, 51);
        sparseIntArray.put(R.layout.list_item_load_state, 52);
        sparseIntArray.put(R.layout.list_item_month, 53);
        sparseIntArray.put(R.layout.list_item_new_step, 54);
        sparseIntArray.put(R.layout.list_item_pending_routine, 55);
        sparseIntArray.put(R.layout.list_item_r_task, 56);
        sparseIntArray.put(R.layout.list_item_routines_count, 57);
        sparseIntArray.put(R.layout.list_item_s_task, 58);
        sparseIntArray.put(R.layout.list_item_step, 59);
        sparseIntArray.put(R.layout.list_item_step_2, 60);
        sparseIntArray.put(R.layout.list_item_task, 61);
        sparseIntArray.put(R.layout.list_item_task_details, 62);
        // The popup layouts, 63 to 69, all fall in the second group. The last of them, 69, is
        // assembled inline there.
        sparseIntArray.put(R.layout.popup_category, 63);
        sparseIntArray.put(R.layout.popup_priority, 64);
        sparseIntArray.put(R.layout.popup_routines_menu, 65);
        sparseIntArray.put(R.layout.popup_space_menu, 66);
        sparseIntArray.put(R.layout.popup_step_menu, 67);
        sparseIntArray.put(R.layout.popup_steps_menu, 68);
        // 69 is the largest index, and (69 - 1) / 50 = 1. No registered layout reaches the branch
        // in getDataBinder that returns null for groups above 1.
        sparseIntArray.put(R.layout.popup_task_menu, 69);
    }

    /**
     * Builds the binding for a layout whose internal index is 1 to 50. Here i is that index, not a
     * resource id, and obj is the root view's tag. Any other index falls to default and returns
     * null, including 51 to 69, which only getDataBinder handles. A null obj matches no case,
     * because each check calls equals on the string literal, so a known index with a null tag
     * throws IllegalArgumentException rather than NullPointerException.
     */
    public static e_2 createLayoutBinding(int i, View view, Object obj) {
        switch (i) {
            case 1:
                // Tags have the form layout/ plus the layout name plus _0, and an exact string
                // match is required. A tag from a different layout therefore reaches the throw
                // below even when the index is valid.
                if ("layout/activity_app_widget_settings_0".equals(obj)) {
                    return new SettingsBinding(view);
                }
                // The received tag and the fixed text are both passed to JoinUtils.concat to form
                // the exception message.
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for activity_app_widget_settings is invalid. Received: "));
            case 2:
                if ("layout/activity_postpone_0".equals(obj)) {
                    return new FrameBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for activity_postpone is invalid. Received: "));
            case 3:
                if ("layout/bottom_sheet_backup_options_0".equals(obj)) {
                    return new CounterBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_backup_options is invalid. Received: "));
            case 4:
                if ("layout/bottom_sheet_backups_0".equals(obj)) {
                    return new ListScreenBindingImpl(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_backups is invalid. Received: "));
            case 5:
                if ("layout/bottom_sheet_categories_0".equals(obj)) {
                    return new SimpleListBindingImpl(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_categories is invalid. Received: "));
            case 6:
                if ("layout/bottom_sheet_category_filter_0".equals(obj)) {
                    return new SimpleListItemBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_category_filter is invalid. Received: "));
            case 7:
                if ("layout/bottom_sheet_filters_0".equals(obj)) {
                    return new DetailBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_filters is invalid. Received: "));
            case 8:
                if ("layout/bottom_sheet_menu_0".equals(obj)) {
                    return new FragmentStatsBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_menu is invalid. Received: "));
            case 9:
                if ("layout/bottom_sheet_new_task_0".equals(obj)) {
                    return new FragmentEditorBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_new_task is invalid. Received: "));
            case 10:
                if ("layout/bottom_sheet_pending_routines_0".equals(obj)) {
                    return new FragmentProgressBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_pending_routines is invalid. Received: "));
            case 11:
                if ("layout/bottom_sheet_step_0".equals(obj)) {
                    return new EditTaskBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_step is invalid. Received: "));
            case 12:
                if ("layout/bottom_sheet_task_0".equals(obj)) {
                    return new CoordinatorRecyclerBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for bottom_sheet_task is invalid. Received: "));
            case 13:
                // The tag name here is dialog_category while the class is
                // ImageGridBinding. Matching goes by the tag string, not the class
                // name.
                if ("layout/dialog_category_0".equals(obj)) {
                    return new ImageGridBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_category is invalid. Received: "));
            case 14:
                if ("layout/dialog_category_delete_0".equals(obj)) {
                    return new ScrollTextBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_category_delete is invalid. Received: "));
            case 15:
                if ("layout/dialog_confirmation_0".equals(obj)) {
                    return new ScrollDetailBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_confirmation is invalid. Received: "));
            case 16:
                if ("layout/dialog_contributors_0".equals(obj)) {
                    return new SettingsFormBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_contributors is invalid. Received: "));
            case 17:
                if ("layout/dialog_date_picker_0".equals(obj)) {
                    return new ScrollLabelsBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_date_picker is invalid. Received: "));
            case 18:
                if ("layout/dialog_editable_confirmation_0".equals(obj)) {
                    return new DetailsBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_editable_confirmation is invalid. Received: "));
            case 19:
                if ("layout/dialog_message_0".equals(obj)) {
                    return new ScrollDetailBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_message is invalid. Received: "));
            case 20:
                if ("layout/dialog_postpone_0".equals(obj)) {
                    return new SliderFormBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_postpone is invalid. Received: "));
            case 21:
                if ("layout/dialog_rate_0".equals(obj)) {
                    return new RatingFormBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_rate is invalid. Received: "));
            case 22:
                if ("layout/dialog_repeat_0".equals(obj)) {
                    return new RepeatEditBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_repeat is invalid. Received: "));
            case 23:
                if ("layout/dialog_single_choice_0".equals(obj)) {
                    return new RadioSettingsBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_single_choice is invalid. Received: "));
            case 24:
                if ("layout/dialog_waiting_0".equals(obj)) {
                    return new SimpleTextBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for dialog_waiting is invalid. Received: "));
            case 25:
                if ("layout/fragment_account_0".equals(obj)) {
                    return new SettingsScreenBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_account is invalid. Received: "));
            case 26:
                if ("layout/fragment_app_theme_0".equals(obj)) {
                    return new ThemeEditorBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_app_theme is invalid. Received: "));
            case 27:
                if ("layout/fragment_explorer_0".equals(obj)) {
                    return new TaskListBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_explorer is invalid. Received: "));
            case 28:
                // fragment_guide is the only layout here with several variants. The tag's prefix
                // names the resource folder the view was inflated from, and each folder gets its
                // own binding class.
                if ("layout/fragment_guide_0".equals(obj)) {
                    return new ScrollPagerBinding(view);
                }
                // Example: a view inflated from the layout-w600dp folder carries the tag
                // layout-w600dp/fragment_guide_0 and gets a PagerWithListBinding. Every check is
                // an exact equals, so the order of these four tests does not change the result.
                if ("layout-w600dp/fragment_guide_0".equals(obj)) {
                    return new PagerWithListBinding(view);
                }
                if ("layout-h600dp/fragment_guide_0".equals(obj)) {
                    return new PagerScreenBinding(view);
                }
                if ("layout-h640dp/fragment_guide_0".equals(obj)) {
                    return new PagerTabBinding(view);
                }
                // A tag from any other folder, or from another layout, reaches this throw.
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_guide is invalid. Received: "));
            case 29:
                if ("layout/fragment_home_0".equals(obj)) {
                    return new HomeBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_home is invalid. Received: "));
            case 30:
                if ("layout/fragment_nav_gestures_0".equals(obj)) {
                    return new DetailBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_nav_gestures is invalid. Received: "));
            case 31:
                if ("layout/fragment_reminders_0".equals(obj)) {
                    return new MainScreenBindingImpl(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_reminders is invalid. Received: "));
            case 32:
                if ("layout/fragment_remove_ads_0".equals(obj)) {
                    return new DashboardBindingImpl(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_remove_ads is invalid. Received: "));
            case 33:
                if ("layout/fragment_routines_0".equals(obj)) {
                    return new TasksBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_routines is invalid. Received: "));
            case 34:
                if ("layout/fragment_settings_0".equals(obj)) {
                    return new SettingsBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_settings is invalid. Received: "));
            case 35:
                if ("layout/fragment_share_0".equals(obj)) {
                    return new ActivityTaskEditBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_share is invalid. Received: "));
            case 36:
                if ("layout/fragment_space_0".equals(obj)) {
                    return new ActivityMainBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_space is invalid. Received: "));
            case 37:
                if ("layout/fragment_steps_0".equals(obj)) {
                    return new ActivityListBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for fragment_steps is invalid. Received: "));
            case 38:
                if ("layout/list_item_ad_0".equals(obj)) {
                    return new NativeAdLayoutBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_ad is invalid. Received: "));
            case 39:
                if ("layout/list_item_app_widget_preview_0".equals(obj)) {
                    return new ImageListItemBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_app_widget_preview is invalid. Received: "));
            case 40:
                if ("layout/list_item_backup_0".equals(obj)) {
                    return new ThreeTextBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_backup is invalid. Received: "));
            case 41:
                if ("layout/list_item_bottom_sheet_header_0".equals(obj)) {
                    return new SingleTextBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_bottom_sheet_header is invalid. Received: "));
            case 42:
                if ("layout/list_item_cat_filter_0".equals(obj)) {
                    return new TextWithStringBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_cat_filter is invalid. Received: "));
            case 43:
                if ("layout/list_item_category_0".equals(obj)) {
                    return new ImageRowBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_category is invalid. Received: "));
            case 44:
                if ("layout/list_item_category_2_0".equals(obj)) {
                    return new TextWithStringSetterBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_category_2 is invalid. Received: "));
            case 45:
                if ("layout/list_item_category_filter_0".equals(obj)) {
                    return new TextOnlyBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_category_filter is invalid. Received: "));
            case 46:
                if ("layout/list_item_chip_0".equals(obj)) {
                    return new IconLabelBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_chip is invalid. Received: "));
            case 47:
                if ("layout/list_item_date_separator_0".equals(obj)) {
                    // Built inline: the single bound view is the root TextView
                    LabelBinding binding = new LabelBinding(view, (TextView) e_2.U(view, 1, null)[0]);
                    // All 64 bits are set while the view tag is cleared and X runs. The value is
                    // then replaced by exactly 1 before V, so V starts with only bit 0 set.
                    binding.dirtyFlags = -1L;
                    // Clears the plain tag of the bound TextView. This happens after getDataBinder
                    // has already read the tag, so the tag comparison above is unaffected.
                    binding.label.setTag(null);
                    // X receives the root view after the label's tag is cleared and before the
                    // flags are reset.
                    binding.X(view);
                    // The write holds the binding's own monitor, so it is ordered with any other
                    // code that synchronizes on the same binding object.
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    // V runs last, after the flags are settled, and the finished binding goes back
                    // to getDataBinder's caller.
                    binding.V();
                    return binding;
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_date_separator is invalid. Received: "));
            case 48:
                if ("layout/list_item_guide_0_0".equals(obj)) {
                    return new RadioGroupBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_guide_0 is invalid. Received: "));
            case 49:
                if ("layout/list_item_guide_1_0".equals(obj)) {
                    return new MonthViewBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_guide_1 is invalid. Received: "));
            case 50:
                if ("layout/list_item_guide_2_0".equals(obj)) {
                    return new ListItemImageBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(obj, "The tag for list_item_guide_2 is invalid. Received: "));
            // Reached only for indices outside 1 to 50 when the method is called directly.
            // getDataBinder passes only 1 to 50 here.
            default:
                return null;
        }
    }

    @Override
    public final List collectDependencies() {
        // A fresh list, sized for its single entry, is built on each call.
        ArrayList arrayList = new ArrayList(1);
        // The one dependency is the androidx data binding base adapters mapper. It has the same
        // simple name as this class, which is why it is written with its full package.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final e_2 getDataBinder(DataBindingComponent component, View view, int i) {
        // i is a layout resource id. A layout that is not in the table yields 0.
        int i2 = layoutIds.get(i);
        // Returns null before the tag is read, so a view from an unregistered layout never
        // triggers the tag check below.
        if (i2 <= 0) {
            return null;
        }
        // The root view's plain tag is read once and passed to every comparison. For a registered
        // layout, a missing tag is an error rather than a null result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are dispatched in groups of 50
        int i3 = (i2 - 1) / 50;
        // Worked example: index 50 gives (50 - 1) / 50 = 0 and goes to createLayoutBinding. Index
        // 51 gives 50 / 50 = 1 and stays in this method.
        if (i3 == 0) {
            return createLayoutBinding(i2, view, tag);
        }
        // Only groups 0 and 1 exist. An index of 101 or more, which the current table does not
        // hold, would give 2 or more and return null.
        if (i3 != 1) {
            return null;
        }
        // Covers indices 51 to 69 with the same exact tag comparison as createLayoutBinding,
        // applied to the local tag variable.
        switch (i2) {
            case 51:
                if ("layout/list_item_guide_3_0".equals(tag)) {
                    return new ImageRowBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_guide_3 is invalid. Received: "));
            case 52:
                if ("layout/list_item_load_state_0".equals(tag)) {
                    return new ProgressOverlayBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_load_state is invalid. Received: "));
            case 53:
                if ("layout/list_item_month_0".equals(tag)) {
                    return new MonthViewBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_month is invalid. Received: "));
            case 54:
                if ("layout/list_item_new_step_0".equals(tag)) {
                    return new EditImageBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_new_step is invalid. Received: "));
            case 55:
                if ("layout/list_item_pending_routine_0".equals(tag)) {
                    return new TaskDetailBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_pending_routine is invalid. Received: "));
            case 56:
                if ("layout/list_item_r_task_0".equals(tag)) {
                    return new ItemDetailBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_r_task is invalid. Received: "));
            case 57:
                if ("layout/list_item_routines_count_0".equals(tag)) {
                    return new SimpleTextBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_routines_count is invalid. Received: "));
            case 58:
                if ("layout/list_item_s_task_0".equals(tag)) {
                    return new ItemHeaderBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_s_task is invalid. Received: "));
            case 59:
                if ("layout/list_item_step_0".equals(tag)) {
                    return new EditBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_step is invalid. Received: "));
            case 60:
                if ("layout/list_item_step_2_0".equals(tag)) {
                    return new ItemBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_step_2 is invalid. Received: "));
            case 61:
                if ("layout/list_item_task_0".equals(tag)) {
                    return new ItemDetailBindingImpl(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_task is invalid. Received: "));
            case 62:
                if ("layout/list_item_task_details_0".equals(tag)) {
                    return new EditorBindingImpl(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for list_item_task_details is invalid. Received: "));
            case 63:
                if ("layout/popup_category_0".equals(tag)) {
                    return new ListItemBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_category is invalid. Received: "));
            case 64:
                if ("layout/popup_priority_0".equals(tag)) {
                    return new SettingsItemBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_priority is invalid. Received: "));
            case 65:
                if ("layout/popup_routines_menu_0".equals(tag)) {
                    return new SettingsHeaderBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_routines_menu is invalid. Received: "));
            case 66:
                if ("layout/popup_space_menu_0".equals(tag)) {
                    return new ItemTaskSummaryBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_space_menu is invalid. Received: "));
            case 67:
                if ("layout/popup_step_menu_0".equals(tag)) {
                    return new ItemHeaderBinding2(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_step_menu is invalid. Received: "));
            case 68:
                if ("layout/popup_steps_menu_0".equals(tag)) {
                    return new ItemCounterBinding(view);
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_steps_menu is invalid. Received: "));
            case 69:
                if ("layout/popup_task_menu_0".equals(tag)) {
                    // Built inline: a root LinearLayout and six TextView entries
                    Object[] boundViews;
                    // U is called with a count of 7. Slot 0 is cast to LinearLayout, and slots 1
                    // to 6 are TextViews passed in the order 3, 4, 1, 6, 2, 5. The constructor's
                    // parameter order decides which field receives each slot, so changing an index
                    // here moves a view to a different field.
                    ItemStatsRowBinding binding = new ItemStatsRowBinding(view, (LinearLayout) (boundViews = e_2.U(view, 7, null))[0], (TextView) boundViews[3],
                            (TextView) boundViews[4], (TextView) boundViews[1], (TextView) boundViews[6], (TextView) boundViews[2],
                            (TextView) boundViews[5]);
                    // As in case 47, every bit is set while the views are prepared and is reset to
                    // 1 under the lock before V.
                    binding.dirtyFlags = -1L;
                    // Each of the seven bound views has its plain tag cleared, one call per field.
                    binding.rowLayout.setTag(null);
                    binding.thirdLabel.setTag(null);
                    binding.fourthLabel.setTag(null);
                    binding.firstLabel.setTag(null);
                    binding.sixthLabel.setTag(null);
                    binding.secondLabel.setTag(null);
                    binding.fifthLabel.setTag(null);
                    // Stores the binding on the root under the R.id.dataBinding key. Android keeps
                    // keyed tags separate from the plain tag, so this does not replace the tag
                    // read above.
                    view.setTag(R.id.dataBinding, binding);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    // V is called once the flags are set, and then the binding is returned.
                    binding.V();
                    return binding;
                }
                throw new IllegalArgumentException(JoinUtils.concat(tag, "The tag for popup_task_menu is invalid. Received: "));
            // Reached only for indices 70 to 100, none of which the table holds now.
            default:
                return null;
        }
    }

    /**
     * Overload for several root views. It either returns null or throws, and never builds a
     * binding.
     */
    @Override
    public final e_2 getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // The checks run left to right, so an empty array returns null before viewArr[0] is read,
        // and a null array throws NullPointerException at length. Null is also returned for an
        // unknown layout or when the first view already has a tag. Only a registered layout whose
        // first view has no tag reaches the throw below.
        if (viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

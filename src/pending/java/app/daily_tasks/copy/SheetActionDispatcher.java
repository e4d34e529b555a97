/*
 * Holds the dispatcher kinds kept out of the build, with the same target-and-kind constructor.
 * Kind 1 still casts its three arguments, but its action switch is empty. Kind 2 passes obj as a
 * Throwable to the target's invoke, and any other kind calls d() on the target. Every branch
 * returns F6.x_2.a.
 */
package app.daily_tasks.copy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.anim.SelectableBubbleAdapter;
import adapters.TaskAdapter;
import app.daily_tasks.ui.bottomsheets.CategoryFilterBottomSheet;
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialogs.RepeatDialog;

import j$.time.LocalDateTime;

import java.util.ArrayList;

import models.RepeatSettings;
import app.menu.ListPopup;
import app.menu.MenuPopup;
import reminder.TaskBuilder;
import app.daily_tasks.util.AppUtils;

// Kinds of SheetActionDispatcher left out of the build; the class is in src/main/java (same path). Move a
// kind there once its screen and popups (ListPopup, MenuPopup, RepeatDialog, the time picker) compile.

public final class SheetActionDispatcher implements T6.q_2 {
    public final int kind;
    public final Object target;

    public SheetActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 1:
                // The casts still run, so wrong argument types throw even though no action
                // follows.
                int intValue2 = ((Number) obj).intValue();
                View view = (View) obj2;
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                TaskBottomSheet taskBottomSheet = (TaskBottomSheet) this.target;
                switch (intValue2) {
                }
                return F6.x_2.a;
            case 2:
                ((T6.l_2) this.target).invoke((Throwable) obj);
                return F6.x_2.a;
            default:
                ((n7.i) this.target).d();
                return F6.x_2.a;
        }
    }
}

/*
 * Each text-view adapter ends in applyStyle, each toolbar adapter in applyToolbarStyle, and each
 * text adapter in TextViewBindingAdapter.setText, so a change to one of those three bodies reaches
 * all of its callers. All members are static and share no state. Despite their names,
 * setImportance, setVisibility and setVisibilityState only set the font, and clearTint and
 * resetView only restyle the toolbar's title views.
 */
package util;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.MaterialToolbar;

import app.daily_tasks.util.AppUtils;

/**
 * The app's binding adapters, called by the bindings under several names: the Rubik font by weight code on a
 * text view (1 medium, 2 regular), the toolbar style (its title views in the medium font) and the text setter.
 */
public class BindingAdapters {

    /**
     * The font is loaded on every call from the view's own context, and weight is passed through
     * unchecked, so AppUtils.loadRubikFont decides what any other value gives.
     */
    public static void applyStyle(TextView view, int weight) {
        view.setTypeface(AppUtils.loadRubikFont(view.getContext(), weight));
    }

    public static void applyTextStyle(TextView view, int weight) {
        applyStyle(view, weight);
    }

    public static void c(TextView view, int weight) {
        applyStyle(view, weight);
    }

    public static void setImportance(TextView view, int weight) {
        applyStyle(view, weight);
    }

    public static void setVisibility(TextView view, int weight) {
        applyStyle(view, weight);
    }

    public static void setVisibilityState(TextView view, int weight) {
        applyStyle(view, weight);
    }

    public static void applyToolbarStyle(MaterialToolbar toolbar) {
        // Only direct children are visited, so a TextView nested inside another child view group
        // keeps its font; a toolbar with no children is left unchanged.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                applyStyle((TextView) child, 1);
            }
        }
    }

    public static void styleToolbar(MaterialToolbar toolbar) {
        applyToolbarStyle(toolbar);
    }

    public static void d(MaterialToolbar toolbar) {
        applyToolbarStyle(toolbar);
    }

    public static void clearTint(MaterialToolbar toolbar) {
        applyToolbarStyle(toolbar);
    }

    public static void resetView(MaterialToolbar toolbar) {
        applyToolbarStyle(toolbar);
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }
}

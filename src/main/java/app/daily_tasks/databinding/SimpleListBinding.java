/*
 * Holds the single RecyclerView of R.layout.bottom_sheet_categories, set once through the
 * constructor and supplied by SimpleListBindingImpl from slot 1, and inflates that layout through
 * Y.e_2.S; the one-argument overload passes a null parent and attachToRoot false.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import Y.e_2;

public abstract class SimpleListBinding extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final RecyclerView listView;

    public SimpleListBinding(View _root, RecyclerView listView) {
        super(0, _root, null);
        this.listView = listView;
    }

    public static SimpleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_categories, root, attachToRoot, null);
    }

    public static SimpleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

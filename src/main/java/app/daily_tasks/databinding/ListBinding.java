/*
 * Holds the single RecyclerView of R.layout.bottom_sheet_category_filter, set once through the
 * constructor, and inflates that layout through Y.e_2.S; the one-argument overload passes a null
 * parent and attachToRoot false.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import Y.e_2;

public abstract class ListBinding extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public final RecyclerView listView;

    public ListBinding(View _root, RecyclerView listView) {
        super(0, _root, null);
        this.listView = listView;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.bottom_sheet_category_filter, root, attachToRoot, null);
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

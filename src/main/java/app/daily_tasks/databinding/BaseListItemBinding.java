/*
 * Holds a list layout's outer LinearLayout and its RecyclerView for a concrete binding to fill;
 * only the root view is passed up to e_2, and both fields are fixed at construction.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import Y.e_2;

public abstract class BaseListItemBinding extends e_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final LinearLayout container;
    public final RecyclerView recycler;

    public BaseListItemBinding(View view, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(0, view, null);
        this.container = linearLayout;
        this.recycler = recyclerView;
    }
}

package com.teltavia.leadscloud.lib.widget.tokenautocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  Des: 可过滤的下拉建议适配器，子类用 keepObject 决定每一项是否保留
 */
public abstract class FilteredArrayAdapter<T> extends ArrayAdapter<T> {

    /** Every item the adapter was given; the shown list is filtered from it. */
    private final List<T> originalObjects;
    private Filter filter;

    public FilteredArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull T[] objects) {
        this(context, resource, new ArrayList<>(Arrays.asList(objects)));
    }

    public FilteredArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<T> objects) {
        super(context, resource, new ArrayList<>(objects));
        originalObjects = new ArrayList<>(objects);
    }

    /**
     * @param obj  one item
     * @param mask the text typed so far
     * @return true to keep the item in the suggestions
     */
    protected abstract boolean keepObject(T obj, @Nullable String mask);

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new AppFilter();
        }
        return filter;
    }

    private class AppFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<T> kept = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                kept.addAll(originalObjects);
            } else {
                String mask = constraint.toString();
                for (T item : originalObjects) {
                    if (keepObject(item, mask)) {
                        kept.add(item);
                    }
                }
            }
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setNotifyOnChange(false);
            clear();
            if (results.values != null) {
                addAll((List<T>) results.values);
            }
            notifyDataSetChanged();
        }
    }
}

package com.android.consultation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each place of a location list in a row of the given layout, its label in one view and its
 * code in the other, for the spinner itself and for its dropdown alike.
 */
public abstract class SpinnerLocationAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    private final int layout;
    private final int textViewLabelId;
    private final int textViewCodeId;

    protected SpinnerLocationAdapter(Context context, List<T> list, int layout, int textViewLabelId, int textViewCodeId) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.textViewLabelId = textViewLabelId;
        this.textViewCodeId = textViewCodeId;
    }

    protected abstract String label(T item);

    protected abstract String code(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        T item = list.get(position);
        ((TextView) view.findViewById(textViewLabelId)).setText(label(item));
        ((TextView) view.findViewById(textViewCodeId)).setText(code(item));
        return view;
    }
}

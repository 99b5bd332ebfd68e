/*
 * Lets a spinner list Commune items: SpinnerLocationAdapter inflates each row from the given
 * layout and fills its label view and code view with the two strings returned below.
 */
package com.android.consultation.adapter;

import android.content.Context;

import com.android.consultation.model.Commune;

import java.util.List;

public class SpinnerCommuneAdapter extends SpinnerLocationAdapter<Commune> {
    public SpinnerCommuneAdapter(Context context, List<Commune> list, int layout, int textViewLabelId, int textViewCodeId) {
        super(context, list, layout, textViewLabelId, textViewCodeId);
    }

    @Override
    protected String label(Commune item) {
        return item.getLabel_commune();
    }

    @Override
    protected String code(Commune item) {
        return item.getCode_commune();
    }
}

/*
 * Lets a spinner list Fokontany items: SpinnerLocationAdapter inflates each row from the given
 * layout and fills its label view and code view with the two strings returned below.
 */
package com.android.consultation.adapter;

import android.content.Context;

import com.android.consultation.model.Fokontany;

import java.util.List;

public class SpinnerFokontanyAdapter extends SpinnerLocationAdapter<Fokontany> {
    public SpinnerFokontanyAdapter(Context context, List<Fokontany> list, int layout, int textViewLabelId, int textViewCodeId) {
        super(context, list, layout, textViewLabelId, textViewCodeId);
    }

    @Override
    protected String label(Fokontany item) {
        return item.getLabel_fokontany();
    }

    @Override
    protected String code(Fokontany item) {
        return item.getCode_fokontany();
    }
}

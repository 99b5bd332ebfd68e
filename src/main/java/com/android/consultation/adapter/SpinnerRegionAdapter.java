/*
 * Lets a spinner list Region items: SpinnerLocationAdapter inflates each row from the given layout
 * and fills its label view and code view with the strings returned below.
 */
package com.android.consultation.adapter;

import android.content.Context;

import com.android.consultation.model.Region;

import java.util.List;

public class SpinnerRegionAdapter extends SpinnerLocationAdapter<Region> {
    public SpinnerRegionAdapter(Context context, List<Region> list, int layout, int textViewLabelId, int textViewCodeId) {
        super(context, list, layout, textViewLabelId, textViewCodeId);
    }

    @Override
    protected String label(Region item) {
        return item.getLabel_region();
    }

    @Override
    protected String code(Region item) {
        return item.getCode_region();
    }
}

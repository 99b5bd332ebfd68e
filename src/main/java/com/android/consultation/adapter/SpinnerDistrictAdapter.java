/*
 * Lets a spinner list District items: SpinnerLocationAdapter inflates each row from the given
 * layout and fills its label view and code view with the two strings returned below.
 */
package com.android.consultation.adapter;

import android.content.Context;

import com.android.consultation.model.District;

import java.util.List;

public class SpinnerDistrictAdapter extends SpinnerLocationAdapter<District> {
    public SpinnerDistrictAdapter(Context context, List<District> list, int layout, int textViewLabelId, int textViewCodeId) {
        super(context, list, layout, textViewLabelId, textViewCodeId);
    }

    @Override
    protected String label(District item) {
        return item.getLabel_district();
    }

    @Override
    protected String code(District item) {
        return item.getCode_district();
    }
}

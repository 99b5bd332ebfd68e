/*
 * Holds one district as a code and label pair; with no setters, each instance keeps the values it
 * was built with.
 */
package com.android.consultation.model;

public class District {
    private String code_district;
    private String label_district;

    public District(String code_district, String label_district) {
        this.code_district = code_district;
        this.label_district = label_district;
    }

    public String getCode_district() {
        return code_district;
    }

    public String getLabel_district() {
        return label_district;
    }
}

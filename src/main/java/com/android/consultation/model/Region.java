/*
 * Holds one region as a code and label pair; with no setters, each instance keeps the values it
 * was built with.
 */
package com.android.consultation.model;

public class Region {
    private String code_region;
    private String label_region;

    public Region(String code_region, String label_region) {
        this.code_region = code_region;
        this.label_region = label_region;
    }

    public String getCode_region() {
        return code_region;
    }

    public String getLabel_region() {
        return label_region;
    }
}

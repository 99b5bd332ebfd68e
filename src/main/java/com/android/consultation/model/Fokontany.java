/*
 * Holds one fokontany as a code and label pair, built by dbSqLite; with no setters, it keeps the
 * values it was built with.
 */
package com.android.consultation.model;

public class Fokontany {
    private String code_fokontany;
    private String label_fokontany;

    public Fokontany(String code_fokontany, String label_fokontany) {
        this.code_fokontany = code_fokontany;
        this.label_fokontany = label_fokontany;
    }

    public String getCode_fokontany() {
        return code_fokontany;
    }

    public String getLabel_fokontany() {
        return label_fokontany;
    }
}

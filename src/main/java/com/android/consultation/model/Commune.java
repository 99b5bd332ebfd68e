/*
 * Holds one commune as a code and label pair; with no setters, each instance keeps the values it
 * was built with.
 */
package com.android.consultation.model;

public class Commune {
    private String code_commune;
    private String label_commune;

    public Commune(String code_commune, String label_commune) {
        this.code_commune = code_commune;
        this.label_commune = label_commune;
    }

    public String getCode_commune() {
        return code_commune;
    }

    public String getLabel_commune() {
        return label_commune;
    }
}

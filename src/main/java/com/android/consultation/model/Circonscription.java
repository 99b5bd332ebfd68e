/*
 * Plain data holder for Region, District, Commune, Fokontany, Code_fokontany, Label_fokontany and
 * Centre_de_vote strings, filled through the constructor or setters and read back through getters.
 */
package com.android.consultation.model;

public class Circonscription {
    private String Region;
    private String District;
    private String Commune;
    private String Fokontany;
    private String Code_fokontany;
    private String Label_fokontany;
    private String Centre_de_vote;

    /**
     * Leaves every field null until its setter is called.
     */
    public Circonscription() {
    }

    /**
     * Argument order differs from field order: centre_de_vote comes fifth, and code_fokontany and
     * label_fokontany come last, so callers must pass them in exactly that order.
     */
    public Circonscription(String region, String district, String commune, String fokontany, String centre_de_vote, String bureau_de_vote, String code_fokontany, String label_fokontany) {
        this.Region = region;
        this.District = district;
        this.Commune = commune;
        this.Fokontany = fokontany;
        this.Code_fokontany = code_fokontany;
        this.Label_fokontany = label_fokontany;
        this.Centre_de_vote = centre_de_vote;
    }

    public String getLabel_fokontany() {
        return Label_fokontany;
    }

    public void setLabel_fokontany(String label_fokontany) {
        Label_fokontany = label_fokontany;
    }

    public String getCode_fokontany() {
        return Code_fokontany;
    }

    public void setCode_fokontany(String code_fokontany) {
        Code_fokontany = code_fokontany;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getCommune() {
        return Commune;
    }

    public void setCommune(String commune) {
        Commune = commune;
    }

    public String getFokontany() {
        return Fokontany;
    }

    /**
     * Returns the same Code_fokontany field as getCode_fokontany; the two differ only in the case
     * of the letter after get.
     */
    public String getcode_fokontany() {
        return Code_fokontany;
    }

    public void setFokontany(String fokontany) {
        Fokontany = fokontany;
    }
}

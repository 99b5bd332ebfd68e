/*
 * Carries one voter's record as plain strings, each written and read through its own accessor with
 * no check or conversion, so values such as dates keep whatever text form the caller stores.
 */
package com.android.consultation.model;

public class Voter {
    /**
     * Every field starts null and stays null until its setter runs; the getters return the stored
     * reference as is, with no default.
     */
    private String nom;
    private String prenom;
    private String sexe;
    private String dateNaiss;
    private String nevers;
    private String lieuNaiss;
    private String profession;
    private String adresse;
    private String nomPere;
    private String nomMere;
    private String cinElect;
    /**
     * cinElect and numeroSerieCin are separate fields, so a card number and its serial are stored
     * and updated independently.
     */
    private String numeroSerieCin;
    private String dateDeLiv;
    private String lieuDeLiv;
    /**
     * code_district and code_bv are kept as bare text, not tied to the rows that dbSqLite loads,
     * so nothing here checks that they name a real place.
     */
    private String code_district;
    private String code_bv;
    private String cinRecto;
    private String cinVerso;

    public String getNom() {
        return nom;
    }

    /**
     * Each setter replaces the stored value outright, so passing null clears the field and a later
     * getter returns null.
     */
    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getSexe() {
        return sexe;
    }

    public void setSexe(String sexe) {
        this.sexe = sexe;
    }

    public String getDateNaiss() {
        return dateNaiss;
    }

    public void setDateNaiss(String dateNaiss) {
        this.dateNaiss = dateNaiss;
    }

    /**
     * nevers is stored like the others: any string, including an empty one, is kept as given.
     */
    public String getNevers() {
        return nevers;
    }

    public void setNevers(String nevers) {
        this.nevers = nevers;
    }

    public String getLieuNaiss() {
        return lieuNaiss;
    }

    public void setLieuNaiss(String lieuNaiss) {
        this.lieuNaiss = lieuNaiss;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getNomPere() {
        return nomPere;
    }

    public void setNomPere(String nomPere) {
        this.nomPere = nomPere;
    }

    public String getNomMere() {
        return nomMere;
    }

    public void setNomMere(String nomMere) {
        this.nomMere = nomMere;
    }

    public String getCinElect() {
        return cinElect;
    }

    public void setCinElect(String cinElect) {
        this.cinElect = cinElect;
    }

    public String getNumeroSerieCin() {
        return numeroSerieCin;
    }

    public void setNumeroSerieCin(String numeroSerieCin) {
        this.numeroSerieCin = numeroSerieCin;
    }

    public String getDateDeLiv() {
        return dateDeLiv;
    }

    public void setDateDeLiv(String dateDeLiv) {
        this.dateDeLiv = dateDeLiv;
    }

    public String getLieuDeLiv() {
        return lieuDeLiv;
    }

    public void setLieuDeLiv(String lieuDeLiv) {
        this.lieuDeLiv = lieuDeLiv;
    }

    public String getCode_district() {
        return code_district;
    }

    public void setCode_district(String code_district) {
        this.code_district = code_district;
    }

    public void setCode_bv(String code_bv) {
        this.code_bv = code_bv;
    }

    public void setCinRecto(String cinRecto) {
        this.cinRecto = cinRecto;
    }

    public void setCinVerso(String cinVerso) {
        this.cinVerso = cinVerso;
    }
}

/*
 * Mutable record of one voter's fields, every one a String except the Integer IDFELECT. The
 * constructor fills sixteen fields, and insertVoter in apiService copies fourteen of them into a
 * JSON body under lower-case keys. The other sixteen fields stay null until their setters are
 * called. No value is checked or converted anywhere in the class.
 */
package com.android.consultation.model;

/**
 * There is no no-argument constructor, so every instance is created with all sixteen constructor
 * strings, any of which may be null.
 */
public class VoterElecteur {
    /**
     * Boxed Integer, so it starts as null and getIDFELECT returns null rather than zero until
     * setIDFELECT is called; unboxing that null into an int throws NullPointerException.
     */
    private Integer IDFELECT;
    private String CODE_BV;
    /**
     * NUM_USERINFO, NUMELECT and IDENTIFIANT are not constructor arguments and stay null until
     * set.
     */
    private String NUM_USERINFO;
    private String NUMELECT;
    private String IDENTIFIANT;
    private String NOMELECT;
    private String PRENOMELECT;
    private String SEXE;
    /**
     * Held as a plain String; no date parsing or format check happens in this class.
     */
    private String DATENAISS;
    private String NEVERS;
    private String LIEUNAISS;
    private String CINELECT;
    private String DATEDELIV;
    private String LIEUDELI;
    private String PROFESSION;
    private String ADRESSE;
    private String NOMPEREELECT;
    private String NOMMEREELECT;
    /**
     * DRECENSEMENT through NUM_SERIE_CIN are set only through setters, and insertVoter reads none
     * of them.
     */
    private String DRECENSEMENT;
    private String DATEMAJ;
    private String ETAT;
    private String ANCIEN_CODE_BV;
    private String OBSERVATION;
    private String NUM_FEUILLET;
    private String NUM_SERIE_CIN;
    private String CINRECTO;
    private String CINVERSO;
    /**
     * IMAGEFEUILLET through ECLATEMENT are likewise null after construction and are not sent by
     * insertVoter.
     */
    private String IMAGEFEUILLET;
    private String STATUT;
    private String VALIDATION;
    private String MARQUAGE;
    private String ECLATEMENT;

    /**
     * Assigns each argument to the field of the same name without checks; NEVERS sits between
     * DATENAISS and LIEUNAISS and CINRECTO, CINVERSO come last, so swapping two string arguments
     * still compiles and silently misplaces values.
     */
    public VoterElecteur(String CODE_BV, String NOMELECT, String PRENOMELECT, String SEXE, String DATENAISS, String NEVERS, String LIEUNAISS, String CINELECT, String DATEDELIV, String LIEUDELI, String PROFESSION, String ADRESSE, String NOMPEREELECT, String NOMMEREELECT, String CINRECTO, String CINVERSO) {
        this.CODE_BV = CODE_BV;
        this.NOMELECT = NOMELECT;
        this.PRENOMELECT = PRENOMELECT;
        this.SEXE = SEXE;
        this.DATENAISS = DATENAISS;
        this.NEVERS = NEVERS;
        this.LIEUNAISS = LIEUNAISS;
        this.CINELECT = CINELECT;
        this.DATEDELIV = DATEDELIV;
        this.LIEUDELI = LIEUDELI;
        this.PROFESSION = PROFESSION;
        this.ADRESSE = ADRESSE;
        this.NOMPEREELECT = NOMPEREELECT;
        this.NOMMEREELECT = NOMMEREELECT;
        this.CINRECTO = CINRECTO;
        this.CINVERSO = CINVERSO;
    }

    public Integer getIDFELECT() {
        return IDFELECT;
    }

    /**
     * The only way to give IDFELECT a value, since the constructor never assigns it.
     */
    public void setIDFELECT(Integer IDFELECT) {
        this.IDFELECT = IDFELECT;
    }

    /**
     * Sent by insertVoter under the key code_BV, the one key in that body that is not all lower
     * case.
     */
    public String getCODE_BV() {
        return CODE_BV;
    }

    public void setCODE_BV(String CODE_BV) {
        this.CODE_BV = CODE_BV;
    }

    public String getNUM_USERINFO() {
        return NUM_USERINFO;
    }

    public void setNUM_USERINFO(String NUM_USERINFO) {
        this.NUM_USERINFO = NUM_USERINFO;
    }

    public String getNUMELECT() {
        return NUMELECT;
    }

    public void setNUMELECT(String NUMELECT) {
        this.NUMELECT = NUMELECT;
    }

    public String getIDENTIFIANT() {
        return IDENTIFIANT;
    }

    public void setIDENTIFIANT(String IDENTIFIANT) {
        this.IDENTIFIANT = IDENTIFIANT;
    }

    /**
     * Also read by insertVoter for its log line before the body is built, so a null voter fails
     * there with NullPointerException.
     */
    public String getNOMELECT() {
        return NOMELECT;
    }

    public void setNOMELECT(String NOMELECT) {
        this.NOMELECT = NOMELECT;
    }

    public String getPRENOMELECT() {
        return PRENOMELECT;
    }

    public void setPRENOMELECT(String PRENOMELECT) {
        this.PRENOMELECT = PRENOMELECT;
    }

    public String getSEXE() {
        return SEXE;
    }

    public void setSEXE(String SEXE) {
        this.SEXE = SEXE;
    }

    /**
     * Returns the string passed to the constructor unchanged; any date format is up to whoever
     * supplied it.
     */
    public String getDATENAISS() {
        return DATENAISS;
    }

    public void setDATENAISS(String DATENAISS) {
        this.DATENAISS = DATENAISS;
    }

    public String getNEVERS() {
        return NEVERS;
    }

    public void setNEVERS(String NEVERS) {
        this.NEVERS = NEVERS;
    }

    public String getLIEUNAISS() {
        return LIEUNAISS;
    }

    public void setLIEUNAISS(String LIEUNAISS) {
        this.LIEUNAISS = LIEUNAISS;
    }

    public String getCINELECT() {
        return CINELECT;
    }

    public void setCINELECT(String CINELECT) {
        this.CINELECT = CINELECT;
    }

    public String getDATEDELIV() {
        return DATEDELIV;
    }

    public void setDATEDELIV(String DATEDELIV) {
        this.DATEDELIV = DATEDELIV;
    }

    public String getLIEUDELI() {
        return LIEUDELI;
    }

    public void setLIEUDELI(String LIEUDELI) {
        this.LIEUDELI = LIEUDELI;
    }

    public String getPROFESSION() {
        return PROFESSION;
    }

    public void setPROFESSION(String PROFESSION) {
        this.PROFESSION = PROFESSION;
    }

    public String getADRESSE() {
        return ADRESSE;
    }

    public void setADRESSE(String ADRESSE) {
        this.ADRESSE = ADRESSE;
    }

    public String getNOMPEREELECT() {
        return NOMPEREELECT;
    }

    public void setNOMPEREELECT(String NOMPEREELECT) {
        this.NOMPEREELECT = NOMPEREELECT;
    }

    public String getNOMMEREELECT() {
        return NOMMEREELECT;
    }

    public void setNOMMEREELECT(String NOMMEREELECT) {
        this.NOMMEREELECT = NOMMEREELECT;
    }

    public String getDRECENSEMENT() {
        return DRECENSEMENT;
    }

    public void setDRECENSEMENT(String DRECENSEMENT) {
        this.DRECENSEMENT = DRECENSEMENT;
    }

    public String getDATEMAJ() {
        return DATEMAJ;
    }

    public void setDATEMAJ(String DATEMAJ) {
        this.DATEMAJ = DATEMAJ;
    }

    public String getETAT() {
        return ETAT;
    }

    public void setETAT(String ETAT) {
        this.ETAT = ETAT;
    }

    public String getANCIEN_CODE_BV() {
        return ANCIEN_CODE_BV;
    }

    public void setANCIEN_CODE_BV(String ANCIEN_CODE_BV) {
        this.ANCIEN_CODE_BV = ANCIEN_CODE_BV;
    }

    public String getOBSERVATION() {
        return OBSERVATION;
    }

    public void setOBSERVATION(String OBSERVATION) {
        this.OBSERVATION = OBSERVATION;
    }

    public String getNUM_FEUILLET() {
        return NUM_FEUILLET;
    }

    public void setNUM_FEUILLET(String NUM_FEUILLET) {
        this.NUM_FEUILLET = NUM_FEUILLET;
    }

    public String getNUM_SERIE_CIN() {
        return NUM_SERIE_CIN;
    }

    /**
     * NUM_SERIE_CIN is separate from CINELECT and is not a constructor argument, so it stays null
     * until this setter runs.
     */
    public void setNUM_SERIE_CIN(String NUM_SERIE_CIN) {
        this.NUM_SERIE_CIN = NUM_SERIE_CIN;
    }

    public String getCINRECTO() {
        return CINRECTO;
    }

    public void setCINRECTO(String CINRECTO) {
        this.CINRECTO = CINRECTO;
    }

    /**
     * CINRECTO and CINVERSO are sent by insertVoter as the string keys cinrecto and cinverso, with
     * no encoding or size check here.
     */
    public String getCINVERSO() {
        return CINVERSO;
    }

    public void setCINVERSO(String CINVERSO) {
        this.CINVERSO = CINVERSO;
    }

    public String getIMAGEFEUILLET() {
        return IMAGEFEUILLET;
    }

    public void setIMAGEFEUILLET(String IMAGEFEUILLET) {
        this.IMAGEFEUILLET = IMAGEFEUILLET;
    }

    public String getSTATUT() {
        return STATUT;
    }

    public void setSTATUT(String STATUT) {
        this.STATUT = STATUT;
    }

    public String getVALIDATION() {
        return VALIDATION;
    }

    public void setVALIDATION(String VALIDATION) {
        this.VALIDATION = VALIDATION;
    }

    public String getMARQUAGE() {
        return MARQUAGE;
    }

    public void setMARQUAGE(String MARQUAGE) {
        this.MARQUAGE = MARQUAGE;
    }

    public String getECLATEMENT() {
        return ECLATEMENT;
    }

    public void setECLATEMENT(String ECLATEMENT) {
        this.ECLATEMENT = ECLATEMENT;
    }
}

package com.android.consultation;

public final class R {
    private R() {}

    public static final class array {
        public static final int localisation = 2130903040;
        private array() {}
    }

    public static final class color {
        public static final int active_color = 2131099675;
        public static final int black = 2131099682;
        public static final int blackTxt = 2131099683;
        public static final int colorBlack = 2131099696;
        public static final int colorBlack2 = 2131099697;
        public static final int colorBlack3 = 2131099698;
        public static final int colorBlackNetwork = 2131099699;
        public static final int colorGray = 2131099700;
        public static final int colorGrayDark = 2131099701;
        public static final int colorGrayDark2 = 2131099702;
        public static final int colorGrayLegend = 2131099703;
        public static final int colorGreenBanner = 2131099704;
        public static final int colorGreenBarDark = 2131099705;
        public static final int colorGreenBarLow = 2131099706;
        public static final int colorGreenBarLow2 = 2131099707;
        public static final int colorGreenBarLow3 = 2131099708;
        public static final int colorGreenBarMedium = 2131099709;
        public static final int colorGreenBorder = 2131099710;
        public static final int colorGreenBorderShadow = 2131099711;
        public static final int colorGreenDark = 2131099712;
        public static final int colorRed = 2131099713;
        public static final int colorRedShadow = 2131099714;
        public static final int colorWhite = 2131099715;
        public static final int colorWhiteOpaque = 2131099716;
        public static final int colorYellow = 2131099717;
        public static final int fav = 2131099773;
        public static final int grayTxt = 2131099776;
        public static final int ic_launcher_background = 2131099779;
        public static final int inactive_color = 2131099780;
        public static final int light_gray40 = 2131099781;
        public static final int myfav = 2131100302;
        public static final int purple = 2131100313;
        public static final int purple_200 = 2131100314;
        public static final int purple_500 = 2131100315;
        public static final int purple_700 = 2131100316;
        public static final int teal_200 = 2131100329;
        public static final int teal_700 = 2131100330;
        public static final int transparent = 2131100333;
        public static final int txt_color = 2131100334;
        public static final int white = 2131100335;
        private color() {}
    }

    public static final class drawable {
        public static final int bouton_modifier = 2131230842;
        public static final int buton_back = 2131230851;
        public static final int buton_next = 2131230852;
        public static final int button_supprimer = 2131230853;
        public static final int cadre_photo = 2131230854;
        public static final int ceni = 2131230855;
        public static final int edittext_style = 2131230880;
        public static final int fond = 2131230881;
        public static final int ic_close = 2131230887;
        public static final int ic_launcher_background = 2131230889;
        public static final int ic_launcher_foreground = 2131230890;
        public static final int ic_pdf = 2131230898;
        public static final int log_out = 2131230900;
        public static final int logo = 2131230901;
        public static final int profil = 2131230973;
        public static final int splash = 2131230974;
        public static final int splash2 = 2131230975;
        public static final int step1 = 2131230976;
        public static final int step2 = 2131230977;
        public static final int step3 = 2131230978;
        public static final int style_button = 2131230979;
        public static final int style_modale = 2131230980;
        private drawable() {}
    }

    public static final class id {
        public static final int CorrectionAdresy = 2131296260;
        public static final int CorrectionCIN = 2131296261;
        public static final int CorrectionDateCin = 2131296262;
        public static final int CorrectionDateNaiss = 2131296263;
        public static final int CorrectionLieuNaissance = 2131296264;
        public static final int CorrectionMail = 2131296265;
        public static final int CorrectionNom = 2131296266;
        public static final int CorrectionPrenom = 2131296267;
        public static final int CorrectionRay = 2131296268;
        public static final int CorrectionReny = 2131296269;
        public static final int CorrectionSerieCIN = 2131296270;
        public static final int CorrectionSexe = 2131296271;
        public static final int CorrectionToeranaCIN = 2131296272;
        public static final int CorrectionTravail = 2131296273;
        public static final int Correctionfinday = 2131296274;
        public static final int adresy = 2131296344;
        public static final int anarana = 2131296350;
        public static final int anaranaray = 2131296351;
        public static final int anaranareny = 2131296352;
        public static final int asa = 2131296359;
        public static final int close_button = 2131296397;
        public static final int cni = 2131296399;
        public static final int commune = 2131296401;
        public static final int create_pdf = 2131296835;
        public static final int date_cindeliv = 2131296419;
        public static final int date_naissance = 2131296420;
        public static final int datecni = 2131296422;
        public static final int datynahaterahana = 2131296423;
        public static final int districts = 2131296443;
        public static final int distrika = 2131296444;
        public static final int email = 2131296460;
        public static final int fanampiny = 2131296470;
        public static final int faritra = 2131296471;
        public static final int feuPere = 2131296472;
        public static final int feueMere = 2131296473;
        public static final int finday = 2131296478;
        public static final int first_validation = 2131296479;
        public static final int fokontany = 2131296488;
        public static final int fokotany = 2131296489;
        public static final int inscriptionAdresse = 2131296519;
        public static final int inscriptionCIN = 2131296520;
        public static final int inscriptionLieuCIN = 2131296521;
        public static final int inscriptionLieuNaissance = 2131296522;
        public static final int inscriptionNevers = 2131296523;
        public static final int inscriptionNom = 2131296524;
        public static final int inscriptionNomMere = 2131296525;
        public static final int inscriptionNomPere = 2131296526;
        public static final int inscriptionNumeroSerie = 2131296527;
        public static final int inscriptionPrenom = 2131296528;
        public static final int inscriptionSerieCIN = 2131296529;
        public static final int inscriptionTravail = 2131296530;
        public static final int inscription_dateCNI_picker = 2131296531;
        public static final int inscription_dateNaissance_picker = 2131296532;
        public static final int kaomina = 2131296539;
        public static final int lahynaavvy = 2131296541;
        public static final int localisationItems = 2131296552;
        public static final int modale_CIN = 2131296582;
        public static final int modale_adresse = 2131296583;
        public static final int modale_au = 2131296584;
        public static final int modale_commune = 2131296585;
        public static final int modale_dateCIN = 2131296586;
        public static final int modale_datenaiss = 2131296587;
        public static final int modale_district = 2131296588;
        public static final int modale_finday = 2131296589;
        public static final int modale_fokontany = 2131296590;
        public static final int modale_genre = 2131296591;
        public static final int modale_lieuCIN = 2131296592;
        public static final int modale_lieunaiss = 2131296593;
        public static final int modale_mail = 2131296594;
        public static final int modale_mere = 2131296595;
        public static final int modale_nCIN = 2131296596;
        public static final int modale_nom = 2131296597;
        public static final int modale_pere = 2131296598;
        public static final int modale_prenom = 2131296599;
        public static final int modale_profession = 2131296600;
        public static final int modale_region = 2131296601;
        public static final int nevers = 2131296643;
        public static final int no_resultat = 2131296646;
        public static final int nom_circonscription = 2131296647;
        public static final int nom_fiche_recensement = 2131296648;
        public static final int numero_cin_recensement = 2131296655;
        public static final int progressBar = 2131296677;
        public static final int recherche_electeur = 2131296682;
        public static final int region = 2131296684;
        public static final int resultat_recherche = 2131296685;
        public static final int sans = 2131296693;
        public static final int scrollView = 2131296702;
        public static final int sexeFemme = 2131296731;
        public static final int sexeHomme = 2131296732;
        public static final int spinner_commune = 2131296750;
        public static final int spinner_district = 2131296751;
        public static final int spinner_fokotany = 2131296752;
        public static final int spinner_region = 2131296753;
        public static final int textView7 = 2131296796;
        public static final int textViewCode = 2131296797;
        public static final int textViewLabel = 2131296798;
        public static final int text_nomcan = 2131296802;
        public static final int text_nomcandidat = 2131296803;
        public static final int toeranacni = 2131296814;
        public static final int toerananahaterahana = 2131296815;
        public static final int validation = 2131296833;
        public static final int validationCorrection = 2131296834;
        private id() {}
    }

    public static final class layout {
        public static final int activity_correction = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_modal = 2131492894;
        public static final int activity_reclamation = 2131492895;
        public static final int activity_splash = 2131492896;
        public static final int activity_verification = 2131492897;
        public static final int dropdown = 2131492914;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131755036;
        private string() {}
    }

    public static final class style {
        public static final int Theme_Consultation = 2131821074;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;
        public static final int network_security_config = 2131951619;
        private xml() {}
    }
}

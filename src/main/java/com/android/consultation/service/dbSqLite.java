/*
 * Serves the region, district, commune and fokontany lists from a local SQLite database built once
 * from a bundled SQL script; each query returns the children of one parent code, sorted by code,
 * through one shared cursor loop.
 */
package com.android.consultation.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.consultation.model.Commune;
import com.android.consultation.model.District;
import com.android.consultation.model.Fokontany;
import com.android.consultation.model.Region;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app's own database of the location hierarchy, filled from assets/circonscription.sql when it
 * is created.
 */
public class dbSqLite extends SQLiteOpenHelper {
    private static final String DATABASE = "circonscription.db";
    private static final String SCRIPT = "circonscription.sql";

    private final Context context;

    private interface Row<T> {
        T make(String code, String label);
    }

    public dbSqLite(Context context) {
        // The version stays 1, so onUpgrade is not called; onCreate runs only when the database
        // file does not exist yet, on the first getReadableDatabase.
        super(context, DATABASE, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String script;
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // script as one string.
            script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing or unreadable asset makes creation throw instead of leaving empty tables.
            throw new IllegalStateException("cannot read " + SCRIPT, e);
        }
        // Whole lines starting with -- are dropped, then the text is split on every semicolon, so
        // no statement may hold a semicolon inside a literal.
        for (String statement : script.replaceAll("(?m)^--.*$", "").split(";")) {
            // Blank pieces, such as the text after the final semicolon, are skipped.
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Region> selectRegion() {
        return select("SELECT code_region, label_region FROM region ORDER BY code_region", new String[0], Region::new);
    }

    public List<District> selectDistrictFromRegion(String code_region) {
        return select("SELECT code_district, label_district FROM district WHERE code_region = ? ORDER BY code_district",
                new String[]{code_region}, District::new);
    }

    public List<Commune> selectCommuneFromDistrict(String code_district) {
        return select("SELECT code_commune, label_commune FROM commune WHERE code_district = ? ORDER BY code_commune",
                new String[]{code_district}, Commune::new);
    }

    public List<Fokontany> selectFokotanyFromCommune(String code_commune) {
        return select("SELECT code_fokontany, label_fokontany FROM fokontany WHERE code_commune = ? ORDER BY code_fokontany",
                new String[]{code_commune}, Fokontany::new);
    }

    private <T> List<T> select(String sql, String[] args, Row<T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Every query selects code first and label second, matching the (code, label)
                // order of Row.make and the model constructors; no matching rows gives an empty
                // list, never null.
                list.add(row.make(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }
}

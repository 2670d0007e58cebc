/*
 * Keeps the app's downloaded data in one local SQLite database with five tables: promoted apps,
 * surah info, ayah text and audio per language, reciters, and translation languages. Each table
 * has the same four operations: an add method that inserts a whole list, a getter that reads rows
 * back into model objects by column position, a delete that empties the table, and a count. Add
 * and delete methods close the shared connection when they finish; getters and counts close only
 * their cursor. Tables are created the first time the database file is opened, and a version bump
 * drops and recreates them all.
 */
package com.Garbemex.DataBases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;

import java.util.ArrayList;

/**
 * Handles database operations for app.
 */

public class SqliteHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "AlQuranEng";

    // Table Names
    private static final String TABLE_PROMOTED_APPS = "promoted_apps";
    private static final String TABLE_SURAH_INFO = "surah_info";
    private static final String TABLE_AYATH_INFO = "ayah_info";
    private static final String TABLE_QARI_INFO = "qari_info";
    private static final String TABLE_USERTRANS_LANG_INFO = "userTransLang_info";

    /**
     * The null cursor factory means default cursors are used; the file is not opened here but on
     * the first getWritableDatabase or getReadableDatabase call, which is when onCreate or
     * onUpgrade runs.
     */
    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Table Columns of promoted_apps
    private static final String KEY_PROMOTED_APPS_ID = "id";
    /**
     * Column order in each create statement fixes the numeric indexes the getters read, so
     * app_name is index 1 and link_more_app is index 6; adding or reordering columns means
     * updating those indexes too.
     */
    private static final String KEY_PROMOTED_APPS_NAME = "app_name";
    private static final String KEY_PROMOTED_APPS_PACKAGE_NAME = "package_name";
    private static final String KEY_PROMOTED_APPS_APP_TYPE = "app_type";
    private static final String KEY_PROMOTED_APPS_APP_PRIORITY = "app_priority";
    private static final String KEY_PROMOTED_APPS_IMAGE_PATH = "image_path";
    private static final String KEY_PROMOTED_APPS_LINK_MORE_APP = "link_more_app";

    // Table Columns of Surah_Info
    private static final String KEY_SURAH_INFO_ID = "s_id";
    private static final String KEY_SURAH_INFO_AYAHS = "s_ayahs";
    private static final String KEY_SURAH_INFO_SURAH_NAME_ENG = "surah_name_eng";
    private static final String KEY_SURAH_INFO_SURAH_NAME_ARABIC = "surah_name_arabic";
    private static final String KEY_SURAH_INFO_SURAH_NAME_TRANS = "surah_name_trans";
    private static final String KEY_SURAH_INFO_AUDIO_LINK = "audio_link";
    private static final String KEY_SURAH_INFO_FONT_FILES = "font_files";
    
    // Table Columns of Ayah_Info
    private static final String KEY_AYAH_INFO_AYAH_ID = "ayah_id";
    /**
     * The ayah table has no primary key, so the same ayah_id can appear once per lang_id and
     * re-adding a list stores duplicate rows instead of failing. Its column order is ayah_id 0,
     * lang_id 1, ayah_no 2, surah_id 3, then the text and audio columns 4 to 9.
     */
    private static final String KEY_AYAH_INFO_LANG_ID = "lang_id";
    private static final String KEY_AYAH_INFO_AYAHNO = "ayah_no";
    private static final String KEY_AYAH_INFO_SURAH_ID ="surah_id";
    private static final String KEY_AYAH_INFO_ARABIC_TEXT = "arabic_text";
    private static final String KEY_AYAH_INFO_TRANSLITRATION_TEXT ="transliteration_text";
    private static final String KEY_AYAH_INFO_AUDIO = "audio";
    private static final String KEY_AYAH_INFO_TRANSLATION_TEXT = "translation_text";
    private static final String KEY_AYAH_INFO_FONT_INFO = "font_info";
    private static final String KEY_AYAH_INFO_TRANS_AUDIO = "trans_audio";

    // Table Colums of Qari_Info
    private static final String KEY_QARI_INFO_QARI_NAME = "qari_name";
    /**
     * The reciter table declares no key or constraint, so every add call appends rows even if
     * identical ones already exist.
     */
    private static final String KEY_QARI_INFO_QARI_LINK = "qari_link";
    private static final String KEY_QARI_INFO_QARI_KEY = "qari_key";


    // Table Colums of UserTransLang_Info
    private static final String KEY_USERTRANS_LANG_INFO_ID = "lang_id";
    /**
     * The id column here has the same name, lang_id, as the ayah table's language column, which is
     * the value getAyahInfo filters on.
     */
    private static final String KEY_USERTRANS_LANG_INFO_NAME = "lang_name";

    // Table Create Statements

    // Promoted Apps table create statement
    private static final String CREATE_PROMOTED_APPS_TABLE = "CREATE TABLE "
            + TABLE_PROMOTED_APPS + "(" + KEY_PROMOTED_APPS_ID + " INTEGER PRIMARY KEY," + KEY_PROMOTED_APPS_NAME
            + " TEXT," + KEY_PROMOTED_APPS_PACKAGE_NAME + " TEXT" + ","
            + KEY_PROMOTED_APPS_APP_TYPE + " TEXT," + KEY_PROMOTED_APPS_APP_PRIORITY + " INTEGER" + ","
            + KEY_PROMOTED_APPS_IMAGE_PATH+ " TEXT"+ ","+KEY_PROMOTED_APPS_LINK_MORE_APP+ " TEXT"+")";

    // Surah Info table create statement
    private static final String CREATE_SURAH_INFO_TABLE = "CREATE TABLE "
            + TABLE_SURAH_INFO + "(" + KEY_SURAH_INFO_ID + " INTEGER PRIMARY KEY," + KEY_SURAH_INFO_AYAHS
            + " INTEGER," + KEY_SURAH_INFO_SURAH_NAME_ENG + " TEXT" + ","
            + KEY_SURAH_INFO_SURAH_NAME_ARABIC + " TEXT," + KEY_SURAH_INFO_SURAH_NAME_TRANS + " TEXT" + ","
            + KEY_SURAH_INFO_AUDIO_LINK+ " TEXT"+ ","+KEY_SURAH_INFO_FONT_FILES+ " INTEGER"+")";

    // Ayah Info table create statement
    private static final String CREATE_AYAH_INFO_TABLE = "CREATE TABLE "
            + TABLE_AYATH_INFO + "(" + KEY_AYAH_INFO_AYAH_ID + " INTEGER," + KEY_AYAH_INFO_LANG_ID
            + " INTEGER," + KEY_AYAH_INFO_AYAHNO + " INTEGER" + ","
            + KEY_AYAH_INFO_SURAH_ID + " INTEGER," + KEY_AYAH_INFO_ARABIC_TEXT + " TEXT" + ","
            + KEY_AYAH_INFO_TRANSLITRATION_TEXT+ " TEXT"+ ","+KEY_AYAH_INFO_AUDIO+ " TEXT"+ ","
            +KEY_AYAH_INFO_TRANSLATION_TEXT+ " TEXT"+","+KEY_AYAH_INFO_FONT_INFO+ " TEXT"+","+KEY_AYAH_INFO_TRANS_AUDIO+" TEXT"+")";

    // Qari table create statement
    private static final String CREATE_QARI_INFO_TABLE = "CREATE TABLE "
            + TABLE_QARI_INFO + "(" + KEY_QARI_INFO_QARI_NAME + " TEXT," + KEY_QARI_INFO_QARI_LINK
            + " TEXT," + KEY_QARI_INFO_QARI_KEY + " TEXT"+")";

    // User Trans Lang table create statement
    private static final String CREATE_USERTRANS_LANG_INFO_TABLE = "CREATE TABLE "
            + TABLE_USERTRANS_LANG_INFO + "(" + KEY_USERTRANS_LANG_INFO_ID + " INTEGER PRIMARY KEY,"
            + KEY_USERTRANS_LANG_INFO_NAME + " TEXT"+")";


    /**
     * Runs only when the database file does not yet exist; no table references another, so the
     * order of the create statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_PROMOTED_APPS_TABLE);
        db.execSQL(CREATE_SURAH_INFO_TABLE);
        db.execSQL(CREATE_AYAH_INFO_TABLE);
        db.execSQL(CREATE_QARI_INFO_TABLE);
        db.execSQL(CREATE_USERTRANS_LANG_INFO_TABLE);
    }

    /**
     * Runs when DATABASE_VERSION is higher than the stored version; every table is dropped, so all
     * cached rows are lost and callers must add the data again after an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTED_APPS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SURAH_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AYATH_INFO);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_QARI_INFO);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_USERTRANS_LANG_INFO);
        // create new tables
        onCreate(db);
    }


    //Promoted Apps Methods
    public void addPromotedAppsData(ArrayList<PromotedApps> promoted_apps_list){
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row; this works because each pass puts all seven
        // columns again, so no value from the previous app is left over.
        ContentValues values = new ContentValues();
        for(int i=0;i<promoted_apps_list.size();i++){
            System.out.println("size="+promoted_apps_list.size());
            // id is the INTEGER PRIMARY KEY, so a duplicate id, within the list or already stored,
            // makes insertOrThrow throw; the rows inserted before it stay, since there is no
            // transaction, and db.close below is not reached.
            values.put(KEY_PROMOTED_APPS_ID, promoted_apps_list.get(i).getId());
            values.put(KEY_PROMOTED_APPS_NAME, promoted_apps_list.get(i).getApp_name());
            values.put(KEY_PROMOTED_APPS_PACKAGE_NAME, promoted_apps_list.get(i).getPacakge_name());
            values.put(KEY_PROMOTED_APPS_APP_TYPE, promoted_apps_list.get(i).getApp_type());
            values.put(KEY_PROMOTED_APPS_APP_PRIORITY, promoted_apps_list.get(i).getApp_priority());
            values.put(KEY_PROMOTED_APPS_IMAGE_PATH,promoted_apps_list.get(i).getImage_path());
            values.put(KEY_PROMOTED_APPS_LINK_MORE_APP,promoted_apps_list.get(i).getMore_apps_link());
            // Inserting Row
            db.insertOrThrow(TABLE_PROMOTED_APPS, null, values);
        }
        // Closing here means the next call to any method reopens the database through the helper.
        db.close(); // Closing database connection
    }

    public ArrayList<PromotedApps> getPromotedAppsData(){
        ArrayList<PromotedApps> promoted_apps_list = new ArrayList<PromotedApps>();
        String selectQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;

        // Only reads are made, but a writable handle is used; the result is the same as with a
        // readable one.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false on an empty table, so the loop is skipped and an empty
            // list is returned.
            do {
                PromotedApps promoted_apps = new PromotedApps();
                // INTEGER columns are read as text and parsed, so a stored 12 comes back as "12"
                // and then 12; a NULL id or priority gives a null string and parseInt throws
                // NumberFormatException.
                promoted_apps.setId(Integer.parseInt(cursor.getString(0)));
                promoted_apps.setApp_name(cursor.getString(1));
                promoted_apps.setPacakge_name(cursor.getString(2));
                promoted_apps.setApp_type(cursor.getString(3));
                promoted_apps.setApp_priority(Integer.parseInt(cursor.getString(4)));
                promoted_apps.setImage_path(cursor.getString(5));
                promoted_apps.setMore_apps_link(cursor.getString(6));
                promoted_apps_list.add(promoted_apps);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database connection stays open for the next call.
        cursor.close();
        return promoted_apps_list;
    }

    public void delete_all_promoted_apps(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows in promoted apps table
        db.delete(TABLE_PROMOTED_APPS, null, null);
        db.close();
    }

    public int getCountPromotedApps(){
        String countQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The count comes from selecting every row and asking the cursor for its size, so the
        // whole table is scanned; for a table with 5 rows it returns 5 and for an empty table 0.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    
    // Surah Info Methods

    public void add_Surah_Info(ArrayList<Surah> surah_list){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for(int i=0;i<surah_list.size();i++){

            // s_id is the primary key, so inserting a surah whose id is already stored throws and
            // stops the loop at that surah.
            values.put(KEY_SURAH_INFO_ID, surah_list.get(i).getSurahID());
            values.put(KEY_SURAH_INFO_AYAHS, surah_list.get(i).getSurahAyath());
            values.put(KEY_SURAH_INFO_SURAH_NAME_ENG, surah_list.get(i).getSurahNameEng());
            values.put(KEY_SURAH_INFO_SURAH_NAME_ARABIC, surah_list.get(i).getSurahNameArabic());
            values.put(KEY_SURAH_INFO_SURAH_NAME_TRANS, surah_list.get(i).getSurahNameTrans());
            values.put(KEY_SURAH_INFO_AUDIO_LINK, surah_list.get(i).getAudiodatalink());
            values.put(KEY_SURAH_INFO_FONT_FILES, surah_list.get(i).getFontfiles());
            // Inserting Row
            db.insertOrThrow(TABLE_SURAH_INFO, null, values);
        }
        db.close(); // Closing database connection
    }

    public ArrayList<Surah> getSurahInfo(){
        ArrayList<Surah> surah_info_list = new ArrayList<Surah>();
        String selectQuery = "SELECT  * FROM " + TABLE_SURAH_INFO;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Surah surah = new Surah();
                // Columns 0, 1 and 6 are INTEGER and parsed back from text; any of them being NULL
                // makes parseInt throw.
                surah.setSurahID(Integer.parseInt(cursor.getString(0)));
                surah.setSurahAyath(Integer.parseInt(cursor.getString(1)));
                surah.setSurahNameEng(cursor.getString(2));
                surah.setSurahNameArabic(cursor.getString(3));
                surah.setSurahNameTrans(cursor.getString(4));
                surah.setAudiodatalink(cursor.getString(5));
                surah.setFontfiles(Integer.parseInt(cursor.getString(6)));
                surah_info_list.add(surah);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return surah_info_list;
    }

    public void delete_all_SurahInfo_apps(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows in surah info table
        db.delete(TABLE_SURAH_INFO, null, null);
        db.close();
    }

    public int getCountSurahInfo(){
        String countQuery = "SELECT  * FROM " + TABLE_SURAH_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Ayah Info methods

    public void add_Ayah_Info(int surah_id,ArrayList<Ayath> ayah_list){
        // Every row from this call gets the surah_id argument, whatever the Ayath objects hold, so
        // one call stores the ayahs of exactly one surah.
        SQLiteDatabase db = this.getWritableDatabase();
        // Reused for every ayah; all ten columns are put on each pass, so values never carry over
        // between rows.
        ContentValues values = new ContentValues();
        Log.d("ADD_AYAH_INFO", "in add ayah info");
        for(int i=0;i<ayah_list.size();i++){

            values.put(KEY_AYAH_INFO_AYAH_ID, ayah_list.get(i).getAyah_id());
            values.put(KEY_AYAH_INFO_AYAHNO, ayah_list.get(i).getAyath_No());
            values.put(KEY_AYAH_INFO_SURAH_ID, surah_id);
            values.put(KEY_AYAH_INFO_LANG_ID, ayah_list.get(i).getAyah_userLangId());
            values.put(KEY_AYAH_INFO_ARABIC_TEXT, ayah_list.get(i).getAyath_arabic());
            values.put(KEY_AYAH_INFO_TRANSLITRATION_TEXT, ayah_list.get(i).getAyath_translatration());
            values.put(KEY_AYAH_INFO_AUDIO, ayah_list.get(i).getAyath_arabicAudio());
            values.put(KEY_AYAH_INFO_TRANSLATION_TEXT, ayah_list.get(i).getAyath_translation());
            values.put(KEY_AYAH_INFO_FONT_INFO,ayah_list.get(i).getAyath_fontfile());
            values.put(KEY_AYAH_INFO_TRANS_AUDIO,ayah_list.get(i).getAyath_transAudio());
            // Inserting Row
            db.insertOrThrow(TABLE_AYATH_INFO, null, values);
        }
        db.close(); // Closing database connection
    }

    public ArrayList<Ayath> getAyahInfo(int surah_id,int lang_id){
        ArrayList<Ayath> ayah_info_list = new ArrayList<Ayath>();
        // Both values are ints, so the query holds only digits; for surah_id 2 and lang_id 1 it
        // reads "SELECT  * FROM ayah_info where surah_id=2 AND lang_id=1".
        String selectQuery = "SELECT  * FROM " + TABLE_AYATH_INFO+" where "+KEY_AYAH_INFO_SURAH_ID+"="+surah_id+" AND "+KEY_AYAH_INFO_LANG_ID+"="+lang_id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Ayath ayath = new Ayath();
                // Index 3, the surah_id column, is skipped because the caller already knows it;
                // the returned Ayath objects have no surah id set by this method.
                ayath.setAyah_id(Integer.parseInt(cursor.getString(0)));
                ayath.setAyah_userLangId(Integer.parseInt(cursor.getString(1)));
                ayath.setAyath_No(Integer.parseInt(cursor.getString(2)));
                // Text columns 4 to 9 are copied as stored, and a NULL column gives a null field
                // rather than an error.
                ayath.setAyath_arabic(cursor.getString(4));
                ayath.setAyath_translatration(cursor.getString(5));
                ayath.setAyath_arabicAudio(cursor.getString(6));
                ayath.setAyath_translation(cursor.getString(7));
                ayath.setAyath_fontfile(cursor.getString(8));
                ayath.setAyath_transAudio(cursor.getString(9));
                ayah_info_list.add(ayath);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ayah_info_list;
    }

    /**
     * Removes the ayahs of every surah and language at once; there is no per-surah delete.
     */
    public void delete_all_ayah_info(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows in ayah info table
        db.delete(TABLE_AYATH_INFO, null, null);
        db.close();
    }

    public int getCountAyahInfo(){
        String countQuery = "SELECT  * FROM " + TABLE_AYATH_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int getCountSpecificSurah(int surah_id){
        // This counts rows for the surah across all languages, so a surah of 7 ayahs stored in 2
        // languages gives 14, not 7.
        String countQuery = "SELECT  * FROM " + TABLE_AYATH_INFO+" where "+KEY_AYAH_INFO_SURAH_ID+"="+surah_id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Qari Info Methods

    public void add_Qari_Info(ArrayList<QariInfo> qari_list){
        // Reused for each reciter; name, link and key are all put on every pass.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for(int i=0;i<qari_list.size();i++){

            values.put(KEY_QARI_INFO_QARI_NAME, qari_list.get(i).getQariName());
            values.put(KEY_QARI_INFO_QARI_LINK, qari_list.get(i).getQariLink());
            values.put(KEY_QARI_INFO_QARI_KEY, qari_list.get(i).getQariKey());
            // Inserting Row
            db.insertOrThrow(TABLE_QARI_INFO, null, values);
        }
        db.close(); // Closing database connection
    }

    /**
     * Rows come back in the order SQLite returns them, since no ORDER BY is given.
     */
    public ArrayList<QariInfo> getQariInfo(){
        ArrayList<QariInfo> qari_info_list = new ArrayList<QariInfo>();
        String selectQuery = "SELECT * FROM " + TABLE_QARI_INFO;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                QariInfo qari_info = new QariInfo();
                // Positions 0, 1 and 2 match the create order name, link and key.
                qari_info.setQariName(cursor.getString(0));
                qari_info.setQariLink(cursor.getString(1));
                qari_info.setQariKey(cursor.getString(2));
                qari_info_list.add(qari_info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return qari_info_list;
    }

    public void delete_all_Qari_Info(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows in qari info table
        db.delete(TABLE_QARI_INFO, null, null);
        db.close();
    }

    public int getCountQariInfo(){
        String countQuery = "SELECT  * FROM " + TABLE_QARI_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // userTrans Lang Info Methods

    public void add_userlang_info(ArrayList<UserTrans_Lang_Info> usertrans_lang_list){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for(int i=0;i<usertrans_lang_list.size();i++){

            // lang_id is the primary key, so adding a language id that is already stored throws
            // and stops the batch at that entry.
            values.put(KEY_USERTRANS_LANG_INFO_ID, usertrans_lang_list.get(i).getId());
            values.put(KEY_USERTRANS_LANG_INFO_NAME, usertrans_lang_list.get(i).getUser_Language_name());

            // Inserting Row
            db.insertOrThrow(TABLE_USERTRANS_LANG_INFO, null, values);
        }
        db.close(); // Closing database connection
    }

    public ArrayList<UserTrans_Lang_Info> getUserTrans_Lang(){
        ArrayList<UserTrans_Lang_Info> usertrans_lang_list = new ArrayList<UserTrans_Lang_Info>();
        String selectQuery = "SELECT  * FROM " + TABLE_USERTRANS_LANG_INFO;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                UserTrans_Lang_Info usertrans_lang = new UserTrans_Lang_Info();
                // The id column is parsed from text; a NULL here makes parseInt throw.
                usertrans_lang.setId(Integer.parseInt(cursor.getString(0)));
                usertrans_lang.setUser_Language_name(cursor.getString(1));
                usertrans_lang_list.add(usertrans_lang);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return usertrans_lang_list;
    }

    public void delete_all_UserTransLang_Info(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows in user trans lang table
        db.delete(TABLE_USERTRANS_LANG_INFO, null, null);
        db.close();
    }

    /**
     * Works like the other counts: all rows are selected and the cursor size is returned, 0 for an
     * empty table.
     */
    public int getCountUserTransLang(){
        String countQuery = "SELECT  * FROM " + TABLE_USERTRANS_LANG_INFO;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}

package com.zenbelix.model.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbelix.commons.utils.Constants;
import com.zenbelix.commons.utils.LOG;
import com.zenbelix.model.R;
import com.zenbelix.model.pojo.WalkinsList;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Single shared helper over the local SQLite store. WalkinDetails holds walkins and
 * WalkinFavourites holds the ids marked as favourites. One writable database is opened in the
 * constructor and kept in a field for every query.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /** This field have the static field instance of the database access class */
    private static DatabaseHelper instance;

    /** The private field for database */
    private SQLiteDatabase database;

    /** The application context */
    private Context context;

    /** TAG for class */
    private String TAG = "DatabaseHelper";

    /** Database version of the app */
    private static final int DATABASE_VERSION = 1;

    private DatabaseHelper(Context context){
        // The file name comes from a string resource. The schema version is fixed at 1, so
        // onCreate runs only when the database file does not exist yet.
        super(context, context.getString(R.string.db_name),null, DATABASE_VERSION);
        this.context = context;
        // On first run, opening here calls onCreate, which sets the same field.
        database = getWritableDatabase();
    }

    /**
     * Method for creating new instance of the class
     * This method will return the instance of the database access
     *
     * @param context - application context
     *
     * @return database helper instance object
     */
    public static DatabaseHelper getInstance(Context context) {
        // The first context passed is kept for the life of the instance; contexts passed on later
        // calls are ignored.
        if (instance == null)
            instance = new DatabaseHelper(context);

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getWritableDatabase has not returned yet while this runs, so the field is still unset.
        // It is assigned here so the statements below can use it.
        this.database = db;

        try {

            /** SQL statement to create walkin details table */
            String SQL_CREATE_WALKIN_DETAILS = "CREATE TABLE WalkinDetails(id VARCHAR PRIMARY KEY, company_name VARCHAR," +
                    " job_role VARCHAR, qualification VARCHAR, location VARCHAR, experience VARCHAR, start_date VARCHAR," +
                    " end_date VARCHAR, modified VARCHAR)";

            /** SQL statement to create Walkin favourites table */
            String SQL_CREATE_WALKIN_FAVOURITES = "CREATE TABLE WalkinFavourites(id VARCHAR PRIMARY KEY," +
                    " FOREIGN KEY(id) REFERENCES WalkinDetails(id))";

            /** Executing queries to create table */
            database.execSQL(SQL_CREATE_WALKIN_DETAILS);
            // WalkinFavourites references WalkinDetails, so it has to be created second.
            database.execSQL(SQL_CREATE_WALKIN_FAVOURITES);
        }
        catch (SQLException e) {
            // A failed CREATE is only logged; creation still returns normally.
            LOG.logException(e);
        }
    }

    /**
     * Nothing is migrated. Raising DATABASE_VERSION without code here leaves the existing schema
     * as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /** Method to get the string data from the cursor */
    private String getDataFromCursor(Cursor cursor,String key){
        // Throws IllegalArgumentException when the column is not in the cursor.
        return cursor.getString(cursor.getColumnIndexOrThrow(key));
    }

    // ----------------------[WALKIN LIST RELATED QUERIES]---------------------------------

    /**
     * Inserting walkin list to the local database.
     * Existing walkins are updated and their cached detail file is removed.
     * @param walkinsList List of walkins
     * @return -1 on failure, otherwise the sum of the insert results of the new walkins
     */
    public long insertWalkinListInfo(List<WalkinsList> walkinsList) {

        // Summed from insert() results, which are row ids (or -1 per failed row), not a row count.
        // For example, two new rows with ids 5 and 6 give 11.
        long recordAffected = 0;
        try {
            // All inserts and updates share one transaction. Any exception rolls back the whole
            // batch, and the method returns -1.
            database.beginTransaction();
            for (WalkinsList walkinResponse : walkinsList) {
                // Rows are keyed by id: unknown ids are inserted and known ids are overwritten.
                if (!isWalkinListExist(walkinResponse.getId())) {
                    /** Initializing content value to add data to content provider */
                    ContentValues walkinDetailAddValues = new ContentValues();
                    walkinDetailAddValues.put("id", walkinResponse.getId());
                    walkinDetailAddValues.put("company_name", walkinResponse.getCompanyname());
                    // Job and qualification types are stored as their toString() text. A null
                    // value throws and aborts the batch.
                    walkinDetailAddValues.put("job_role", walkinResponse.getJobType().toString());
                    walkinDetailAddValues.put("qualification", walkinResponse.getQuaType().toString());
                    walkinDetailAddValues.put("location", walkinResponse.getInterviewLoaction());
                    walkinDetailAddValues.put("experience", walkinResponse.getExperience());
                    walkinDetailAddValues.put("start_date", walkinResponse.getStartDate());
                    walkinDetailAddValues.put("end_date", walkinResponse.getEndDate());
                    walkinDetailAddValues.put("modified", walkinResponse.getModified());

                    /** Inserting the new walkin */
                    recordAffected += database.insert("WalkinDetails", null,
                            walkinDetailAddValues);
                } else {
                    // The cached detail file cacheDir/walkin/<id>.json belongs to this walkin and
                    // is removed once its row changes. For example, id 42 maps to walkin/42.json.
                    int rowsAffected = updateWalkinList(walkinResponse);
                    if (rowsAffected > 0) {
                        /** delete already cached data */
                        ContextWrapper cw = new ContextWrapper(context);
                        File directory = new File(cw.getCacheDir(), "walkin");
                        File mypath = new File(directory, walkinResponse.getId() + ".json");

                        if (mypath.exists()) {
                            // The result of delete is not checked.
                            mypath.delete();
                        }
                    } else {
                        LOG.loge(TAG, "Data is not updated");
                    }
                }
            }
            database.setTransactionSuccessful();
            // Reached only after setTransactionSuccessful, so the batch is committed. The catch
            // path ends the transaction without it, which rolls the batch back.
            database.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
            database.endTransaction();
            return -1;

        }
        return recordAffected;
    }

    /**
     * Get the walkin list from the local database.
     *
     * @param walkinTye Walkin type
     * @return List of walkins
     */
    public List<WalkinsList> getWalkinList(Constants.WalkinTye walkinTye) {
        List<WalkinsList> walkinsList = new ArrayList<>();

        // Get the current system time
        long currentSystemTime = System.currentTimeMillis();


        // Format the current DateTime into required format, whose text order is date order
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        // Getting current date time based on the time format
        String currentDateTimeString = simpleDateFormat.format(currentSystemTime);

        // Kept for any type the switch does not list, returning every row.
        String query = "SELECT * FROM WalkinDetails";

        // Dates are stored as dd-MM-yyyy text (VARCHAR columns), so each is reordered to yyyyMMdd
        // and compared with today in the default time zone.
        String startDate = "substr(start_date, 7, 4) || substr(start_date, 4, 2) || substr(start_date, 1, 2)";
        String endDate = "substr(end_date, 7, 4) || substr(end_date, 4, 2) || substr(end_date, 1, 2)";
        String[] args = null;
        switch (walkinTye) {
            case ONGOING:
                query = "SELECT * FROM WalkinDetails WHERE " + startDate + " <= ?" +
                        " AND " + endDate + " >= ?";
                args = new String[]{currentDateTimeString, currentDateTimeString};
                break;
            case UPCOMING:
                query = "SELECT * FROM WalkinDetails WHERE " + startDate + " > ?";
                args = new String[]{currentDateTimeString};
                break;
            case EXPIRED:
                query = "SELECT * FROM WalkinDetails WHERE " + endDate + " < ?";
                args = new String[]{currentDateTimeString};
                break;
        }

        Cursor cursor = database.rawQuery(query, args);

        // No matching rows gives an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                walkinsList.add(getWalkinInfoFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return walkinsList;
    }

    /**
     * Method to get the walkin information from cursor
     * @param cursor Cursor
     * @return Walkin information
     */
    private WalkinsList getWalkinInfoFromCursor(Cursor cursor) {

        WalkinsList walkin = new WalkinsList();

        // Every column is read as a string, including job_role and qualification, which were
        // written from toString().
        walkin.setId(getDataFromCursor(cursor,"id"));
        walkin.setCompanyname(getDataFromCursor(cursor,"company_name"));
        walkin.setJobType(getDataFromCursor(cursor,"job_role"));
        walkin.setQuaType(getDataFromCursor(cursor,"qualification"));
        walkin.setInterviewLoaction(getDataFromCursor(cursor,"location"));
        walkin.setExperience(getDataFromCursor(cursor,"experience"));
        walkin.setStartDate(getDataFromCursor(cursor,"start_date"));
        walkin.setEndDate(getDataFromCursor(cursor,"end_date"));
        walkin.setModified(getDataFromCursor(cursor,"modified"));

        return walkin;
    }

    /**
     * Method for getting the last modified date of the walkin list
     *
     * @return time : Time if walkin list exist else empty
     */
    public String getLastModifiedWalkinListTime() {
        // Picks the greatest modified value by text order. With no rows, the empty string is
        // returned.
        String query = "SELECT modified FROM WalkinDetails ORDER BY modified DESC LIMIT 1";

        Cursor cursor = database.rawQuery(query, null);
        String time = "";
        if (cursor != null && cursor.moveToFirst()) {
            /** Reading the latest modified time */
            time = getDataFromCursor(cursor,"modified");
        }
        cursor.close();

        return time;
    }

    /**
     * Delete a walkin from the local database, close the database and open it again for later
     * calls
     *
     * @param WalkinId Walkin ID
     */
    public void deleteWalkinList(String WalkinId) {
        // Only WalkinDetails is changed; a WalkinFavourites row with this id is left in place.
        database.delete("WalkinDetails", "id = ?",
                new String[]{WalkinId});
        database.close();
        database = getWritableDatabase();
    }
    /**
     * Updating walkin list info into local database
     *
     * @param walkin represents walkin details info
     * @return number of rows affected
     */
    private int updateWalkinList(WalkinsList walkin) {
        /** Initializing content value for updating the walkin details */
        ContentValues walkinDetailValues = new ContentValues();
        // The id is written back unchanged and is also the match key below.
        walkinDetailValues.put("id", walkin.getId());
        walkinDetailValues.put("company_name", walkin.getCompanyname());
        walkinDetailValues.put("job_role", walkin.getJobType());
        walkinDetailValues.put("qualification", walkin.getQuaType());
        walkinDetailValues.put("location", walkin.getInterviewLoaction());
        walkinDetailValues.put("experience", walkin.getExperience());
        walkinDetailValues.put("start_date", walkin.getStartDate());
        walkinDetailValues.put("end_date", walkin.getEndDate());
        walkinDetailValues.put("modified", walkin.getModified());

        return database.update("WalkinDetails", walkinDetailValues, "id = ?",
                new String[]{String.valueOf(walkin.getId())});
    }

    /**
     * Checking walkin list is already exist or not.
     * If walkin list exist means they are already added and no need to add again.
     *
     * @param _id Id of the walkin list
     * @return flag : true / false
     */
    private boolean isWalkinListExist(String _id) {
        // The id is bound as a parameter. String.valueOf turns a null id into the text "null".
        Cursor cursor = database.rawQuery(
                "select 1 from WalkinDetails where id = ?", new String[]{String.valueOf(_id)});

        // Only the row count is used; select 1 reads no columns.
        boolean exist = (cursor.getCount() > 0);
        cursor.close();
        return exist;
    }

    // ----------------------[WALKIN FAVOURITES RELATED QUERIES]---------------------------------

    /**
     * Insert the walkin into the favourites table
     * @param id Walkin ID
     * @return -1 : Failed to add to the local database
     *          0 : Already a favourite
     *          otherwise the result of the insert
     */
    public long insertWalkinFavourite(String id) {
        // Stays 0 when the id is already a favourite; otherwise it holds the insert's row id, or
        // -1 on failure.
        long recordAffected = 0;

        try {
            // Check for already existing record
            if (!isWalkinFavouriteExist(id)) {
                // Initialize content value
                ContentValues userAddValues = new ContentValues();
                userAddValues.put("id", id);

                // Inserting to database
                recordAffected += database.insert("WalkinFavourites", null,
                        userAddValues);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return -1;
        }

        return recordAffected;
    }

    /**
     * Getting the favourite walkin list from the local database.
     *
     * @return List of walkins
     */
    public List<WalkinsList> getFavouriteWalkinList () {
        List<WalkinsList> walkinsList = new ArrayList<>();

        // Inner join: a favourite whose id has no WalkinDetails row is left out.
        String query = "SELECT w.* FROM WalkinDetails w, WalkinFavourites f WHERE f.id = w.id";

        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                walkinsList.add(getWalkinInfoFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return walkinsList;
    }


    /**
     * Checking walkin already present in the favourites table
     * @param _id Walkin ID
     * @return Flag If it exist / not
     */
    public boolean isWalkinFavouriteExist(String _id) {
        Cursor cursor = database.rawQuery(
                "select 1 from WalkinFavourites where id = ?", new String[]{String.valueOf(_id)});

        boolean exist = (cursor.getCount() > 0);
        cursor.close();
        return exist;
    }

    /**
     * Delete walkin from the favourites table
     * @param walkinId Walkin ID
     */
    public void deleteWalkinFavourite(String walkinId) {
        // Removing an id that is not a favourite changes nothing.
        database.delete("WalkinFavourites", "id = ?",
                new String[]{walkinId});
    }
}

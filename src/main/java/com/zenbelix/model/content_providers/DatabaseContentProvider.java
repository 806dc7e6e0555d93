/*
 * Table names, column names and CREATE TABLE statements for two tables. One stores walk-ins keyed
 * by a text id. The other stores favourites whose only column is that same id. Every column,
 * including the dates, is declared VARCHAR.
 */
package com.zenbelix.model.content_providers;

public class DatabaseContentProvider {

    public final static String WALKIN_LIST_TABLE = "WalkinDetails";

    public final static String WALKIN_FAVOURITE_TABLE = "WalkinFavourites";


    public final static class WalkinList {
        public final static String KEY_ID = "id";
        public final static String KEY_COMPANY_NAME = "company_name";
        public final static String KEY_JOB_ROLE = "job_role";
        public final static String KEY_QUALIFICATION = "qualification";
        public final static String KEY_LOCATION = "location";
        public final static String KEY_EXPERIENCE = "experience";
        public final static String KEY_START_DATE = "start_date";
        public final static String KEY_END_DATE = "end_date";
        public final static String KEY_MODIFIED = "modified";


        /**
         * Expands to "CREATE TABLE WalkinDetails(id VARCHAR PRIMARY KEY, company_name VARCHAR,
         * ..., modified VARCHAR)". The start, end and modified dates are kept as text, so
         * comparing or sorting them follows string order.
         */
        public final static String CREATE_WALKIN_LIST_TABLE =
                "CREATE TABLE " + WALKIN_LIST_TABLE + "(" +
                        KEY_ID + " VARCHAR PRIMARY KEY, " +
                        KEY_COMPANY_NAME + " VARCHAR, " +
                        KEY_JOB_ROLE + " VARCHAR, " +
                        KEY_QUALIFICATION + " VARCHAR, " +
                        KEY_LOCATION + " VARCHAR, " +
                        KEY_EXPERIENCE + " VARCHAR, " +
                        KEY_START_DATE + " VARCHAR, " +
                        KEY_END_DATE + " VARCHAR, " +
                        KEY_MODIFIED + " VARCHAR)";
    }


    public final static class WalkinFavourites {
        public final static String KEY_ID = "id";
        /**
         * Gives "CREATE TABLE WalkinFavourites(id VARCHAR PRIMARY KEY, FOREIGN KEY(id) REFERENCES
         * WalkinDetails(id))". The primary key allows each walk-in id once. The literal "id" in
         * FOREIGN KEY and in the referenced column must keep matching both KEY_ID constants.
         */
        public final static String CREATE_WALKIN_FAVOURITES =
                "CREATE TABLE " + WALKIN_FAVOURITE_TABLE + "(" +
                        KEY_ID + " VARCHAR PRIMARY KEY, FOREIGN KEY(id) REFERENCES " +
                        WALKIN_LIST_TABLE + "(id)" +
                        ")";
    }
}

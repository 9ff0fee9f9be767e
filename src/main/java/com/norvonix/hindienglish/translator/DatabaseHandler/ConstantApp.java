/*
 * Holds the database name, schema version, table name and column names that DatabaseHandler joins
 * into its SQL strings and ContentValues keys.
 */
package com.norvonix.hindienglish.translator.DatabaseHandler;

public class ConstantApp {
    public static final String DATABASE_NAME = "translationdatabased";
    public static final String TABLE_NAME = "translatetable";
    public static final String LANDEFF = "landeff";

    public static final String ID = "id";
    public static final String COLUMN_ENTERTEXT = "enterText";
    public static final String COLUMN_TRANSLATETEXT= "translateText";
    public static final int DATABASE_VERSION = 1;
}

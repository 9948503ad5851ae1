/*
 * Holds SQL and name constants for a table named entry with an integer key and three text columns.
 * FeedEntry inherits the standard _ID and _COUNT column names from BaseColumns.
 */
package com.branolio.AJCLINIC_Free;

import android.provider.BaseColumns;

public class FeedReaderContract {
    public static final String COMMA_SEP = ",";
    /**
     * The table and column names are written out literally here rather than built from the
     * FeedEntry constants, so renaming a constant does not change this statement.
     */
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE entry (_id INTEGER PRIMARY KEY,entryid TEXT,title TEXT,subtitle TEXT )";
    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS entry";
    public static final String TEXT_TYPE = " TEXT";

    public static abstract class FeedEntry implements BaseColumns {
        public static final String COLUMN_NAME_ENTRY_ID = "entryid";
        public static final String COLUMN_NAME_SUBTITLE = "subtitle";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String TABLE_NAME = "entry";
    }

    public FeedReaderContract() {
    }
}

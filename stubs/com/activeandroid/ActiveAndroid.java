/*
 * Stand-in for the ActiveAndroid library, which no registry here serves: a small working
 * replacement over android.database.sqlite with only the members that this app calls.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's database; Model and Select read and write through it.
 */
public final class ActiveAndroid
{
    static final String DATABASE_NAME = "Application.db";

    private static SQLiteDatabase database;

    private ActiveAndroid()
    {
    }

    public static void initialize(Context context)
    {
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    static SQLiteDatabase getDatabase()
    {
        return database;
    }
}

/*
 * Stand-in for the ActiveAndroid library, which no registry here serves: a row of the table that a
 * subclass names with @Table, one column for each field marked @Column, and the key column Id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model
{
    private static final String ID_COLUMN = "Id";

    private Long mId = null;

    public final Long getId()
    {
        return mId;
    }

    /**
     * Inserts a new row, or updates the row that this object was saved to or read from.
     */
    public final void save()
    {
        ContentValues values = new ContentValues();
        try
        {
            for (Field field : columns(getClass()))
            {
                Object value = field.get(this);
                String name = field.getAnnotation(Column.class).name();
                if (value == null)
                {
                    values.putNull(name);
                }
                else if (value instanceof Number)
                {
                    // Every Number is stored by its long value here and a Boolean as text, unlike
                    // ActiveAndroid, which keeps float and double fields as REAL and booleans as
                    // INTEGER.
                    values.put(name, ((Number) value).longValue());
                }
                else
                {
                    values.put(name, value.toString());
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase database = open(getClass());
        if (mId == null)
        {
            mId = database.insertOrThrow(tableName(getClass()), null, values);
        }
        else
        {
            database.update(tableName(getClass()), values, ID_COLUMN + " = ?", new String[] {mId.toString()});
        }
    }

    public final void delete()
    {
        open(getClass()).delete(tableName(getClass()), ID_COLUMN + " = ?", new String[] {mId.toString()});
    }

    /**
     * Reads the row with the given id back, or returns null when there is none.
     */
    public static <T extends Model> T load(Class<T> type, long id)
    {
        List<T> rows = query(type, ID_COLUMN + " = ?", new String[] {Long.toString(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the rows that match the where clause (all rows when it is null), in key order.
     */
    public static <T extends Model> List<T> query(Class<T> type, String where, String[] arguments)
    {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = open(type).query(tableName(type), null, where, arguments, null, null, ID_COLUMN);
        try
        {
            while (cursor.moveToNext())
            {
                T row = type.getDeclaredConstructor().newInstance();
                ((Model) row).mId = cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN));
                for (Field field : columns(type))
                {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    Class<?> fieldType = field.getType();
                    if (cursor.isNull(index))
                    {
                        continue;
                    }
                    if (fieldType == int.class || fieldType == Integer.class)
                    {
                        field.set(row, cursor.getInt(index));
                    }
                    else if (fieldType == long.class || fieldType == Long.class)
                    {
                        field.set(row, cursor.getLong(index));
                    }
                    else
                    {
                        field.set(row, cursor.getString(index));
                    }
                }
                rows.add(row);
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            cursor.close();
        }
        return rows;
    }

    private static String tableName(Class<?> type)
    {
        return type.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> type)
    {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields())
        {
            if (field.isAnnotationPresent(Column.class))
            {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Returns the database with the model's table created if it was missing.
     */
    private static SQLiteDatabase open(Class<?> type)
    {
        // This stub issues CREATE TABLE IF NOT EXISTS on each access, unlike ActiveAndroid, which
        // creates its tables when the database is first created.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type) + " ("
                + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type))
        {
            Class<?> fieldType = field.getType();
            boolean integer = fieldType == int.class || fieldType == Integer.class
                    || fieldType == long.class || fieldType == Long.class;
            sql.append(", ").append(field.getAnnotation(Column.class).name()).append(integer ? " INTEGER" : " TEXT");
        }
        SQLiteDatabase database = ActiveAndroid.getDatabase();
        database.execSQL(sql.append(")").toString());
        return database;
    }
}

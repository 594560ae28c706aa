/*
 * Stand-in for the ActiveAndroid library, which no registry here serves: a query over one model's
 * table, with an optional where clause that is used as given.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public final class Select
{
    private Class<? extends Model> type;
    private String where;

    public Select from(Class<? extends Model> table)
    {
        type = table;
        return this;
    }

    public Select where(String clause)
    {
        where = clause;
        return this;
    }

    /**
     * Returns the matching rows in a list that the caller may change.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute()
    {
        return (List<T>) Model.query(type, where, null);
    }
}

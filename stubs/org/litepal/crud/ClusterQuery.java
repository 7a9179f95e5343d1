// Stand-in for LitePal's org.litepal.crud.ClusterQuery (LitePal ORM, not served): the where(...).find
// call the app makes.
package org.litepal.crud;

import java.util.List;

/** A query limited by a where clause and its arguments, built by DataSupport.where. */
public class ClusterQuery {
    /**
     * Unlike LitePal's ClusterQuery, this offers no select, order, limit or offset.
     */
    final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of modelClass's table that match the conditions. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions);
    }
}

/* Stand-in for the dataset library's QueryDescriptor: a database and the SQL text to run on it. */
package com.borland.dx.sql.dataset;

public class QueryDescriptor {

    private final Database database;
    private final String queryString;
    private final Object[] parameters;

    public QueryDescriptor(Database database, String queryString, Object... parameters) {
        this.database = database;
        this.queryString = queryString;
        this.parameters = parameters;
    }

    public Database getDatabase() {
        return database;
    }

    public String getQueryString() {
        return queryString;
    }

    public Object[] getParameters() {
        return parameters;
    }
}

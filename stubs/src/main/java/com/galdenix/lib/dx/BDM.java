/*
 * Stand-in for the framework's data module: the one database connection, from the settings
 * db.url, db.user and db.password (system properties, local defaults).
 */
package com.galdenix.lib.dx;

import com.borland.dx.sql.dataset.Database;

public class BDM {

    private static BDM instance;
    private final Database database = new Database(
            System.getProperty("db.url", "jdbc:postgresql://localhost:5432/service"),
            System.getProperty("db.user", "postgres"),
            System.getProperty("db.password", "postgres"));

    public static synchronized BDM getDefault() {
        if (instance == null) {
            instance = new BDM();
        }
        return instance;
    }

    public Database getDatabase() {
        return database;
    }
}

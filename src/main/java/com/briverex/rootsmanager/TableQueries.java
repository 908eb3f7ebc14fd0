/*
 * Maps a table name to the CREATE TABLE statement for that table, matching names without regard to
 * case and printing each statement it picks to standard output. Names outside the seven known
 * tables yield null.
 */
package com.briverex.rootsmanager;

public class TableQueries {

    public TableQueries() {
    }

    /**
     * tableName must be non-null, because equalsIgnoreCase is called on it. For example, "USERS"
     * and "users" both select the users statement.
     */
    public String getQuery(String tableName) {
        // Stays null when no branch matches, so callers must handle a null result.
        String query = null;
        if (tableName.equalsIgnoreCase("login")) {
            query = "CREATE TABLE login ( id INTEGER  PRIMARY KEY ,currentUser TEXT,   delFlag TEXT )";
            // Every matched branch echoes its statement with the same label before returning.
            System.out.println("Table creation  query1: " + query);
        } else if (tableName.equalsIgnoreCase("users")) {
            query = "CREATE TABLE users ( id INTEGER  PRIMARY KEY ,userId TEXT, userName TEXT, email TEXT, name TEXT,  mobile TEXT, imei TEXT, userLevel TEXT, userSubLevel TEXT, position TEXT, wing TEXT,  district TEXT, zone TEXT, unit TEXT,  userType TEXT, delFlag TEXT, syncStatus TEXT )";
            System.out.println("Table creation  query1: " + query);
        } else if (tableName.equalsIgnoreCase("roots")) {

            // Unlike the other tables, id is typed int(11) and made the key in a trailing PRIMARY
            // KEY clause. Two datetime columns are added, and the text has leading and trailing
            // spaces.
            query = "  CREATE TABLE  roots (   id int(11) ,  userName TEXT ,  rootNumber TEXT,  panchayath TEXT ,  zone TEXT ," +
                    "  startingPoint TEXT ,  endingPoint TEXT ,  location TEXT,  landMark TEXT ,  distance TEXT ," +
                    "  housesM TEXT ,  housesH TEXT,  housesC TEXT ,  housesO TEXT ,  imageList TEXT ,  audioList TEXT ,  mapUploaded TEXT ," +
                    "  audioUploaded TEXT,  status TEXT,  syncStatus TEXT ,  comments TEXT ,  delFlag TEXT  ,  modtime datetime ,  creationtime datetime ,  PRIMARY KEY (id)) ";

            System.out.println("Table creation  query1: " + query);

        } else if (tableName.equalsIgnoreCase("user")) {
            // The whole name is compared, so "user" reaches this branch and not the users one
            // above.
            query = "CREATE TABLE user ( id INTEGER  PRIMARY KEY ,userName TEXT, userId TEXT, mobile TEXT,  imei TEXT,  delFlag TEXT )";
            System.out.println("Table creation  query1: " + query);
        } else if (tableName.equalsIgnoreCase("url")) {
            query = "CREATE TABLE url ( id INTEGER  PRIMARY KEY ,url TEXT )";
            System.out.println("Table creation  query1: " + query);
        } else if (tableName.equalsIgnoreCase("parameters")) {
            query = "CREATE TABLE parameters ( id INTEGER  PRIMARY KEY ,delFlag TEXT )";
            System.out.println("Table creation  query1: " + query);
        } else if (tableName.equalsIgnoreCase("members")) {
            query = "CREATE TABLE members ( id INTEGER  PRIMARY KEY ,memberName TEXT, mobile TEXT, position TEXT, wing TEXT, userName TEXT, delFlag TEXT )";
            System.out.println("Table creation  query1: " + query);
        }
        return query;
    }

}

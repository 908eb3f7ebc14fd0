/*
 * Checks that getQuery matches known table names in any letter case and returns a create statement
 * whose third word is the lower-case table name, and that an unknown name gives null.
 */
package com.briverex.rootsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TableQueriesTest {

    @Test
    public void knownTablesInAnyCaseGetTheirCreateStatement() {
        TableQueries queries = new TableQueries();
        String[][] names = { { "login", "login" }, { "USERS", "users" }, { "Roots", "roots" }, { "user", "user" },
                { "url", "url" }, { "Parameters", "parameters" }, { "members", "members" } };
        for (String[] name : names) {
            assertEquals(name[1], queries.getQuery(name[0]).trim().split("\\s+")[2]);
        }
        assertNull(queries.getQuery("rootsx"));
    }
}

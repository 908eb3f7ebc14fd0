/*
 * Checks DBController against the database of each Robolectric test, which starts empty, so root
 * numbering begins at 1. It covers the logged-in flag and the root-number prefix taken from the
 * current user. It checks that an edit rewrites only its own row and resets its status, what the
 * user table gives as login name and profile, and the reads of the url, parameters and members
 * tables, including the logout flag.
 */
package com.briverex.rootsmanager;

import static com.briverex.rootsmanager.RootScreensTest.db;
import static com.briverex.rootsmanager.RootScreensTest.saveRoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local store on a fresh database: the current user, the user table, the side tables and the roots rules. */
@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    /**
     * Builds the JSON that updateCurrentUserDetails takes; only userName is checked by the
     * assertions below.
     */
    static JSONObject user(String name) throws Exception {
        return new JSONObject().put("userName", name).put("mobile", "99").put("type", "field");
    }

    @Test
    public void theCurrentUserPrefixesNewRootNumbers() throws Exception {
        DBController db = db();
        // Before any user is stored the flag is 0 and the office id is "NA", the same prefix that
        // saveRoot's roots get.
        assertEquals(0, (int) db.checkUserLoggedIn());
        assertEquals("NA", db.getCurrentRootOfficeId());
        db.updateCurrentUserDetails(user("ravi"));
        assertEquals(1, (int) db.checkUserLoggedIn());
        assertEquals("RAVI", db.getCurrentRootOfficeId());
        assertNull(db.getCurrentLoginUserId());
        // The upper-cased user name prefixes a counter: the first save gives RAVI1, the second
        // RAVI2.
        assertEquals("RAVI1", saveRoot("A", "B", ""));
        assertEquals("RAVI2", saveRoot("A", "B", ""));
        db.updateCurrentUserDetails(user("anu"));
        assertEquals(1, (int) db.checkUserLoggedIn());
        // The counter does not restart with the new user: the third root saved gets 3, under the
        // new prefix ANU.
        assertEquals("ANU3", saveRoot("A", "B", ""));
    }

    @Test
    public void anEditUpdatesOnlyItsOwnRowAndMarksItUnsent() throws Exception {
        DBController db = db();
        String first = saveRoot("A", "B", "");
        String second = saveRoot("C", "D", "");
        // Both rows are marked fully sent first, so the test can see that the edit resets only its
        // own status.
        db.updateRootUploadStatus(first, "YY");
        db.updateRootUploadStatus(second, "YY");
        JSONObject edit = new JSONObject().put("rootNumber", second).put("id", "2").put("panchayath", "P2")
                .put("zone", "Z").put("startingPoint", "C").put("endingPoint", "D").put("location", "").put("landMark", "M")
                .put("distance", "9").put("housesM", "1").put("housesH", "1").put("housesC", "1").put("housesO", "1")
                .put("comments", "").put("imageList", "").put("mapUploaded", "N");
        // updateRootsDetails returns the number it saved under; for an edit that is the existing
        // number, not a new one.
        assertEquals(second, db.updateRootsDetails(edit));
        // Rows come back in the order they were saved, so index 0 is the untouched root and 1 the
        // edited one.
        RootDetails kept = db.getRootsList().get(0), edited = db.getRootsList().get(1);
        assertEquals("P", kept.getPanchayath());
        assertEquals("YY", kept.getStatus());
        assertEquals("P2", edited.getPanchayath());
        assertEquals("9", edited.getDistance());
        assertEquals("N", edited.getStatus());
    }

    @Test
    public void theUserTableHoldsTheLoginNameAndProfile() {
        DBController db = db();
        // With no row in the user table yet, a default name is returned and the profile map is
        // empty.
        assertEquals("Trinfy Pool", db.getCurrentLoginUserName());
        assertEquals(0, db.getProfileDetails().size());
        db.updateCurrentUserDetails1("u1", "anu", "98", "imei1");
        // The second call with the same user id leaves one profile with id "1" holding the later
        // values; the map has no "myname" entry.
        db.updateCurrentUserDetails1("u1", "ben", "97", "imei2");
        assertEquals("ben", db.getCurrentLoginUserName());
        HashMap<String, String> profile = db.getProfileDetails();
        assertEquals("1", profile.get("id"));
        assertEquals("97", profile.get("mobile"));
        assertNull(profile.get("myname"));
    }

    @Test
    public void theUrlParametersAndMembersTablesAreRead() throws Exception {
        DBController db = db();
        // Empty url and members tables give "" and an empty array.
        assertEquals("", db.getUrl());
        assertEquals(0, db.getRootsListForSend().length());
        // The url, parameters and members tables are filled with raw SQL straight through the
        // helper's database.
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.execSQL("INSERT INTO url (id, url) VALUES (?, ?)", new Object[] { 1, "https://host/api" });
        sql.execSQL("INSERT INTO parameters (id, delFlag) VALUES (?, ?)", new Object[] { 1, "N" });
        sql.execSQL("INSERT INTO members (id, memberName, mobile, position, wing, userName, delFlag) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[] { 1, "Mani", "91", "lead", "west", "RAVI", "N" });
        // This member has delFlag Y, so it is left out and only one member is read.
        sql.execSQL("INSERT INTO members (id, memberName, delFlag) VALUES (?, ?, ?)", new Object[] { 2, "Gone", "Y" });
        assertEquals("https://host/api", db.getUrl());
        JSONArray members = db.getRootsListForSend();
        assertEquals(1, members.length());
        // getRootsListForSend reads the members table: memberName comes out under rootNumber,
        // mobile under panchayath and position under zone, while wing and userName keep their
        // names.
        assertEquals("{\"id\":\"1\",\"rootNumber\":\"Mani\",\"panchayath\":\"91\",\"zone\":\"lead\",\"wing\":\"west\",\"userName\":\"RAVI\"}",
                members.getJSONObject(0).toString());
        // userLoggedOut returns 1 and sets the parameters row's delFlag to Y, which is read back
        // below.
        assertEquals(1, (int) db.userLoggedOut());
        Cursor flags = db.getReadableDatabase().rawQuery("SELECT delFlag FROM parameters", null);
        flags.moveToFirst();
        assertEquals("Y", flags.getString(0));
        flags.close();
    }
}

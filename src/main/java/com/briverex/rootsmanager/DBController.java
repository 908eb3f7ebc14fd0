/*
 * Keeps the app's local SQLite store. It builds the schema once, when the database file is
 * created, records the logged-in user, and saves, lists and marks root records. One login row with
 * id '1' holds the current user. updateCurrentUserDetails writes that row and
 * getCurrentRootOfficeId reads it back to prefix new root numbers, so a user must be saved first
 * or new numbers start with the seeded 'NA'. Roots saved here start with status 'N' and change
 * through updateRootUploadStatus, and getRootsList turns the rows into RootDetails objects for
 * display.
 */
package com.briverex.rootsmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBController extends SQLiteOpenHelper {
	private Context context;
	private String userId;

	/**
	 * Names the file roots_manager.db at schema version 1; SQLiteOpenHelper opens it only on the
	 * first getWritableDatabase call, which is when onCreate runs for a new file.
	 */
	public DBController(Context applicationcontext) {
		super(applicationcontext, "roots_manager.db", null, 1);
		System.out.println("inside DBController paramatric constructor........ ");
	}

	/**
	 * Runs only when the database file does not yet exist. Tables come from TableQueries in this
	 * order, then extra user columns are added and the single login row is seeded. Because the
	 * version stays 1 and onUpgrade only logs, changing these steps affects fresh installs only.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		System.out.println("inside onCreate..line 40...... ");

		String query1;
		String query3;

		TableQueries tableQueries = new TableQueries();

		query1 = tableQueries.getQuery("login");
		database.execSQL(query1);
		
		query1 = tableQueries.getQuery("users");
		database.execSQL(query1);

		query1 = tableQueries.getQuery("roots");
		database.execSQL(query1);

		// The user table must be created in this loop before the ALTER TABLE statements below can
		// add columns to it.
		for (String table : new String[] { "user", "url", "parameters", "members" }) {
			database.execSQL(tableQueries.getQuery(table));
		}
		// getProfileDetails reads these columns from the user table as well.
		for (String column : new String[] { "myname", "stateName", "districtName", "zoneName",
				"unitName", "position", "rootsPosition", "category" }) {
			database.execSQL("ALTER TABLE user ADD COLUMN " + column + " TEXT");
		}
		
		// Seeds login row '1' with the placeholder user 'NA'. getCurrentRootOfficeId returns 'NA'
		// until updateCurrentUserDetails replaces it, so a root saved first gets a number such as
		// NA1.
		query3 = "INSERT INTO login (id, currentUser, delFlag )"
				+ "  VALUES ( '1', 'NA','N'  )";
		database.execSQL(query3);
		 
	}

	/**
	 * Only logs; no migration is done, so raising the version number would leave the existing
	 * tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int version_old,
			int current_version) {
		System.out.println("in onUpgrade line 62: ");
	}

	/**
	 * Counts users rows with id '1' that are not flagged deleted. A count query always yields one
	 * row, so the result is that count, and 0 when no user is stored or the row has delFlag other
	 * than 'N'.
	 */
	public Integer checkUserLoggedIn() {
		System.out.println("in checkUserLoggedIn......639...... ");
		SQLiteDatabase database = this.getWritableDatabase();
		Integer count = 0;

		String userCount = "SELECT  count(0) FROM users where id='1' and delFlag ='N'  ";

		System.out.println("userCount query: " + userCount);
		Cursor cursor = database.rawQuery(userCount, null);
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			System.out.println("count line 651 : " + count);
		}
		cursor.close();
		return count;
	}

	/**
	 * Stores the user from a JSON object with userName, mobile and type keys in users row '1',
	 * then makes the upper-cased name the current user in the login row. A missing key only prints
	 * the JSONException and leaves that value null. On the insert path userName is upper-cased
	 * again, so it must be present there.
	 */
	public void updateCurrentUserDetails(JSONObject object) {
		
		String userName = null, mobile = null,  type = null;
		
		
		
		try {
			userName = object.getString("userName").toUpperCase();
			mobile = object.getString("mobile");
			type = object.getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("in login line 526." + "userId: " + userId);
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// The number of rows not flagged 'Y' picks the path: 0 inserts row '1', any other count
		// updates row '1' in place. Both paths set syncStatus back to 'N' and delFlag to 'N'.
		String userCount = "SELECT  count(0) FROM users where delFlag !='Y'  ";
		System.out.println("userCount query 6: " + userCount);
		Cursor cursor = database.rawQuery(userCount, null);
		if (cursor.moveToFirst()) {
			int count = cursor.getInt(0);
			System.out.println("count line 624 : " + count);
			if (count == 0) {
				System.out.println("no data exists for currentUser :line 152  ");

				values.put("id", "1");
				
				values.put("userName", userName.toUpperCase());
				values.put("mobile", mobile);
				values.put("userType", type);
				values.put("delFlag", "N");
				values.put("syncStatus", "N");
				
				System.out.println("line 637 :: Values fro inserting... type : " + type);
				System.out.println("userName : " + userName);

				database.insert("users", null, values);
			} else {
				System.out.println("data exists for currentUser :  ");

				String updateQuery = "Update users set "
						+ "userName = ?, "
						+ "mobile = ?, "
						+ "userType = ?, "
						+ "syncStatus = 'N', "
						+ "delFlag = 'N' "
						+ "where id = '1' ";
				database.execSQL(updateQuery, new Object[] { userName, mobile, type });
			}
			// Update current user and delFlag
			String updateQuery = " Update login set "
					+ " currentUser = ?, "
					+ " delFlag = 'N' " + " where id = '1' ";
			database.execSQL(updateQuery, new Object[] { userName });

		}
		cursor.close();

		database.close();
	}

	/**
	 * Saves one root from JSON and returns its root number. A rootNumber of 'NA' means a new root:
	 * its number is the current login user upper-cased plus max(id)+1. For example, user ABC with
	 * highest id 4 gives id 5 and number ABC5. Any other rootNumber updates the row matched by the
	 * JSON id key and returns that rootNumber unchanged. Each key read below must be present, or
	 * JSONObject.get throws JSONException out of this method. Both paths reset syncStatus and
	 * status to 'N', so an edited root shows as not sent again.
	 */
	public String updateRootsDetails(JSONObject array_content) throws JSONException {
		System.out.println("in updateRootsDetails......271...... ");
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String rootNumber="";
		  
		// Read before branching because the new-root path uses it both as the number prefix and as
		// the stored userName.
		String currentUserId = getCurrentRootOfficeId();

		if (array_content.get("rootNumber").equals("NA")) {
			// Create new Root Number.
			// get Maximum id in data base
			String selectQueryMax = "SELECT  max(id) FROM roots ";

			System.out.println("Maximum Srl no query: " + selectQueryMax);
		
		
			System.out.println("comments: "+ array_content.get("comments").toString());
			Cursor cursor = database.rawQuery(selectQueryMax, null);
			// max(id) always returns one row, so this branch runs, and the new id is one above the
			// highest existing id.
			if (cursor.moveToFirst()) {
				int rootId = cursor.getInt(0);
				rootId = rootId + 1;
				rootNumber =  currentUserId.toUpperCase() + rootId;

				
				System.out.println("rootNumber: "+ rootNumber);
				// Insert into roots

				values.put("id", rootId);
				values.put("rootNumber", rootNumber);
				values.put("userName", currentUserId);
				values.put("panchayath", array_content.get("panchayath").toString());													
				values.put("zone", array_content.get("zone").toString());
				values.put("startingPoint", array_content.get("startingPoint").toString());					
				values.put("endingPoint", array_content.get("endingPoint").toString());	
				values.put("location", array_content.get("location").toString());
				values.put("landMark", array_content.get("landMark").toString());
				values.put("distance", array_content.get("distance").toString());
				values.put("housesM", array_content.get("housesM").toString());
				values.put("housesH", array_content.get("housesH").toString());
				values.put("housesC", array_content.get("housesC").toString());
				values.put("housesO", array_content.get("housesO").toString());
				values.put("comments", array_content.get("comments").toString());
				values.put("mapUploaded", array_content.get("mapUploaded").toString());
				values.put("imageList", array_content.get("imageList").toString());
				values.put("syncStatus", "N");
				values.put("status", "N");
				

				System.out.println("line 220 :: Values fro inserting... imageName : " + array_content.get("imageList"));

				database.insert("roots", null, values);
			}
			cursor.close();
		} else {
			// Update existing root
			System.out.println("Data exist......");
			rootNumber =  array_content.get("rootNumber").toString();
			
			System.out.println("rootNumber: "+ rootNumber);
			
						
			// Matches on the JSON id, not on rootNumber. The array below must list values in
			// placeholder order, with id last.
			String updateQuery = "Update roots set "
					+"panchayath = ?, "
					+"zone = ?, "
					+"startingPoint = ?, "					
					+"endingPoint = ?, "	
					+"location = ?, "
					+"landMark = ?, "
					+"distance = ?, "
					+"housesM = ?, "
					+"housesH = ?, "
					+"housesC = ?, "
					+"housesO = ?, "
					+"comments = ?, "
					+"imageList = ?, "
					+"mapUploaded = ?, "
					+"syncStatus = 'N', "
					+"status = 'N' "
					+ "where id = ?";

				System.out.println("updateQuery. :" + updateQuery);
				database.execSQL(updateQuery, new Object[] {
						array_content.get("panchayath").toString(),
						array_content.get("zone").toString(),
						array_content.get("startingPoint").toString(),
						array_content.get("endingPoint").toString(),
						array_content.get("location").toString(),
						array_content.get("landMark").toString(),
						array_content.get("distance").toString(),
						array_content.get("housesM").toString(),
						array_content.get("housesH").toString(),
						array_content.get("housesC").toString(),
						array_content.get("housesO").toString(),
						array_content.get("comments").toString(),
						array_content.get("imageList").toString(),
						array_content.get("mapUploaded").toString(),
						array_content.get("id").toString() });
			

		}

		database.close();

		return  rootNumber;
	}
	
	/**
	 * Sets the status of the root with this number and sets its delFlag to 'N'. ListAllRoots draws
	 * the values 'YY', 'Y' and 'N'. An unknown root number changes no row.
	 */
	public void updateRootUploadStatus(String rootNumber, String status) {

		SQLiteDatabase database = this.getWritableDatabase();

		String updateQuery = " Update roots set "
						+ " status = ?, "
						+ " delFlag = 'N' "
						+ " where rootNumber = ? ";

		System.out.println("in updateRootUploadStatus..updateQuery:" + updateQuery);
				database.execSQL(updateQuery, new Object[] { status, rootNumber });



		database.close();
	}

	

	/**
	 * Returns every roots row, flagged or not, as RootDetails in the order the query yields them;
	 * an empty table gives an empty list. The column positions 0 to 19 in the SELECT must stay in
	 * step with the getString indexes below.
	 */
	public ArrayList<RootDetails> getRootsList() {

		ArrayList<RootDetails> wordList = new ArrayList<RootDetails>();
		String selectQuery = " SELECT id, userName ,rootNumber ,zone , panchayath , startingPoint ,endingPoint ,location ,landMark ,distance , housesM ,"
				+ "housesH ,housesC ,housesO ,imageList , audioList ,mapUploaded ,audioUploaded ,comments, status "
				+ " FROM roots  ";

		System.out.println("Dbcontroler line 699 getRootsList...:" + selectQuery);
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				RootDetails rootDetails = new RootDetails();

				rootDetails.setId(cursor.getString(0));
				rootDetails.setUserName(cursor.getString(1));
				rootDetails.setRootNumber(cursor.getString(2));
				rootDetails.setZone(cursor.getString(3));
				rootDetails.setPanchayath(cursor.getString(4));
				rootDetails.setStartingPoint(cursor.getString(5));
				rootDetails.setEndingPoint(cursor.getString(6));
				rootDetails.setLocation(cursor.getString(7));
				rootDetails.setLandMark(cursor.getString(8));
				rootDetails.setDistance(cursor.getString(9));
				rootDetails.setHousesM(cursor.getString(10));
				rootDetails.setHousesH(cursor.getString(11));
				rootDetails.setHousesC(cursor.getString(12));
				rootDetails.setHousesO(cursor.getString(13));
				rootDetails.setImageList(cursor.getString(14));
				rootDetails.setAudioList(cursor.getString(15));
				rootDetails.setMapUploaded(cursor.getString(16));
				rootDetails.setAudioUploaded(cursor.getString(17));
				rootDetails.setComments(cursor.getString(18));
				rootDetails.setStatus(cursor.getString(19));
				
				System.out.println("Image Name...:" + cursor.getString(14));
				System.out.println("getStatus..:" + rootDetails.getStatus());

				wordList.add(rootDetails);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return wordList;
	}
	
	/**
	 * Builds a JSON array from members rows not flagged 'Y'. It puts the six selected columns, in
	 * select order, under the keys id, rootNumber, panchayath, zone, wing and userName. With no
	 * rows it returns an empty array.
	 */
	public JSONArray getRootsListForSend() throws JSONException{

		String selectQuery = "SELECT id, memberName, mobile  , position , wing, userName " +
				" FROM members  where delFlag !='Y'  ";

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		JSONArray parent = new JSONArray();

		if (cursor.moveToFirst()) {
			do {
				JSONObject array_content1 = new JSONObject();
				array_content1.put("id", cursor.getString(0));
				array_content1.put("rootNumber", cursor.getString(1));
				array_content1.put("panchayath", cursor.getString(2));
				array_content1.put("zone", cursor.getString(3));
				array_content1.put("wing", cursor.getString(4));
				array_content1.put("userName", cursor.getString(5));

				System.out.println("in  line ..322:array_content1" + array_content1.toString());
				parent.put(array_content1);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		System.out.println("in  line 348..parent :" + parent);
		return parent;
	}

	/**
	 * Same insert-or-update pattern as updateCurrentUserDetails, but on the user table, keeping
	 * userName, userId, mobile and imei in row '1'. It leaves the login row alone, so the
	 * root-number prefix does not change.
	 */
	public void updateCurrentUserDetails1(String userId, String userName, String mobile,  String imei) {
		
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// check for data exists
		String userCount = "SELECT  count(0) FROM user where delFlag !='Y'  ";
		System.out.println("userCount query 142: " + userCount);
		Cursor cursor = database.rawQuery(userCount, null);
		if (cursor.moveToFirst()) {
			int count = cursor.getInt(0);
			System.out.println("count line 706 : " + count);
			if (count == 0) {
				System.out.println("no data exists for currentUser :line 152  ");

				values.put("id", "1");
				
				values.put("userName", userName);
				values.put("userId", userId);
				values.put("mobile", mobile);


				values.put("imei", imei);
				values.put("delFlag", "N");



				System.out.println("line 129 :: Values fro inserting... userName : " + userName);
				System.out.println("userId : " + userId + "   mobile : " + mobile);

				database.insert("user", null, values);
			} else {
				System.out.println("data exists for currentUser :  ");

								
				String updateQuery = "Update user set "
						+ "userName \t= ?, "
						+ "userId \t= ?, "
						+ "mobile \t= ?, "
						+ "imei \t\t= ?, "
						+ "delFlag \t= 'N' "
						+ "where id \t= '1' ";

				database.execSQL(updateQuery, new Object[] { userName, userId, mobile, imei });
			}


		}
		cursor.close();

		database.close();
	}

	/**
	 * Returns userName from user row '1', or the fixed default name set below when that row is
	 * absent.
	 */
	public String getCurrentLoginUserName() {
		String checkCurrentLoginUserName = "Trinfy Pool";
		System.out.println("in getCurrentLoginUserName: ");
		String selectQuery = "SELECT userName FROM user  where id= '1'";

		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			checkCurrentLoginUserName = cursor.getString(0);
			System.out.println(" line 398 checkCurrentLoginUserName: " + checkCurrentLoginUserName);

		}
		cursor.close();
		return checkCurrentLoginUserName;
	}

	/**
	 * Reads userId from row '1' of the users table, not the user table, and returns null when that
	 * row is absent.
	 */
	public String getCurrentLoginUserId() {
		String checkCurrentLoginUserId = null;
		System.out.println("in getCurrentLoginUserId: ");
		String selectQuery = "SELECT userId FROM users  where id= '1'";

		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			checkCurrentLoginUserId = cursor.getString(0);
			System.out.println(" line 398 checkCurrentLoginUserName: " + checkCurrentLoginUserId);

		}
		cursor.close();
		return checkCurrentLoginUserId;
	}
	
	/**
	 * Returns the login row's currentUser, which updateRootsDetails uses as the root-number
	 * prefix. '00' comes back only if the login row is missing, since onCreate seeds it with 'NA'.
	 */
	public String getCurrentRootOfficeId() {
		String currentUser = "00";
		System.out.println("in getCurrentRootOfficeId ");
		String selectQuery = "SELECT currentUser FROM login  where id= '1'";

		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			currentUser = cursor.getString(0);
			System.out.println(" line 398 currentUser: " + currentUser);

		}
		cursor.close();
		return currentUser;
	}

	/**
	 * Reads every user row into one map under the same ten keys. Each later row overwrites the
	 * earlier one, so the map ends with the last row's values, and no rows give an empty map.
	 */
	public HashMap<String, String> getProfileDetails() {

		HashMap<String, String> wordList = new HashMap<String, String>();
		String selectQuery = "SELECT id,myname,mobile,stateName, districtName,zoneName,unitName, position,   rootsPosition  ,category " +
                "    FROM user  ";

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);
		System.out.println("getProfileDetails line 1053 ...:");
		if (cursor.moveToFirst()) {
			do {
				wordList.put("id", cursor.getString(0));
				wordList.put("myname", cursor.getString(1));
				wordList.put("mobile", cursor.getString(2));
				wordList.put("stateName", cursor.getString(3));
				wordList.put("districtName", cursor.getString(4));
				wordList.put("zoneName", cursor.getString(5));
				wordList.put("unitName", cursor.getString(6));
				wordList.put("position", cursor.getString(7));
				wordList.put("rootsPosition", cursor.getString(8));
				wordList.put("category", cursor.getString(9));
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return wordList;
	}

	/**
	 * Returns the url column of url row '1', or an empty string when that row does not exist.
	 */
	public String getUrl() {

		System.out.println("in getUrl......1622...... ");
		SQLiteDatabase database = this.getWritableDatabase();
		String url = "";
		String userCount = "SELECT  url FROM url where id ='1'  ";

		System.out.println("userCount query: " + userCount);
		Cursor cursor = database.rawQuery(userCount, null);
		if (cursor.moveToFirst()) {
			url = cursor.getString(0);
			System.out.println("count line 651 : " + url);
		}
		cursor.close();
		return url;
	}

	/**
	 * Flags every parameters row as deleted. It touches neither users nor login, so
	 * checkUserLoggedIn and the current-user prefix are unaffected, and it always returns 1.
	 */
	public Integer userLoggedOut() {


		System.out.println("in userLoggedOut......639...... ");
		SQLiteDatabase database = this.getWritableDatabase();

		String updateQuery = "Update parameters set delFlag = 'Y' ";

		database.execSQL(updateQuery);
		database.close();

		return 1;
	}

}

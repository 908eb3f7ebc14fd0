/*
 * An Android form screen for entering a new "root" record, or editing one passed in through Intent
 * extras. The form text is validated and packed into one JSONObject, then stored through
 * DBController.updateRootsDetails. The upload path can also post that record to a server with
 * Volley, through MyCommand. If an image was picked, the upload sends a Base64 copy of it;
 * otherwise it sends the record fields only. The fields rootDataObj, rootDataArray, imageList and
 * rootNumber link the steps, and uploadRootData always calls saveRootDetails first so that it
 * sends the state that was just stored.
 */
package com.briverex.rootsmanager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.kosalgeek.android.photoutil.ImageBase64;
import com.kosalgeek.android.photoutil.PhotoLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the record form; the drawer listener only closes the drawer.
 */
public class AddNewRoot extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each EditText below is read in saveRootDetails and written under a JSON key of the same
     * name; in edit mode it is prefilled from the extra of that name.
     */
    public EditText panchayath;
    public EditText zone;
    public EditText location;
    public EditText startingPoint;
    public EditText endingPoint;
    public EditText landMark;
    public EditText distance;
    public EditText housesM;
    public EditText housesH;
    public EditText housesC;
    public EditText housesO;
    public EditText comments;
    public Spinner availSeats;
    /**
     * Local store; it supplies userName in onCreate and receives each saved record.
     */
    DBController controller;
    /**
     * Created afresh on every upload; the Volley request is added to it and then run.
     */
    MyCommand myCommand;
    final String contentType = "application/json; charset=utf-8";
    public String userName;
    /**
     * "NA" marks a record that has not been saved yet; saveRootDetails replaces it with the value
     * that updateRootsDetails returns, and the upload sends that value.
     */
    public String rootNumber = "NA";
    /**
     * Empty for a new record; in edit mode it holds the "id" extra and is saved with the record.
     */
    public String id = "";
    /**
     * Wraps the single rootDataObj for upload; getParams reads it when Volley builds the request
     * body, not when the request is created.
     */
    JSONArray rootDataArray = new JSONArray();
    JSONObject rootDataObj;
    Calendar cal;
    int mHour;
    int mMinute;
    String rootData;
    ImageView ivUpload;
    private View mProgressView;
    ProgressDialog progressDialog;
    ImageView ivGallery;
    /**
     * Null means no image; otherwise it holds one entry, because both places that fill it create a
     * new list and add one item.
     */
    ArrayList<String> imageList;
    /**
     * Request code that onActivityResult matches to accept only gallery picks.
     */
    final Integer GALLERY_REQUEST = 100;
    GalleryPhoto galleryPhoto;
    /**
     * Container for the image preview; a new gallery pick clears it before adding the new preview.
     */
    LinearLayout linearMain;
    final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_root);
        Toolbar toolbar = findViewById(R.id.toolbarCrRd);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.addNewRoot);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        panchayath = findViewById(R.id.panchayath);
        zone = findViewById(R.id.zone);
        startingPoint = findViewById(R.id.startingPoint);
        endingPoint = findViewById(R.id.endingPoint);
        location = findViewById(R.id.location);
        landMark = findViewById(R.id.landMark);
        distance = findViewById(R.id.distance);
        housesM = findViewById(R.id.housesM);
        housesH = findViewById(R.id.housesH);
        housesC = findViewById(R.id.housesC);
        housesO = findViewById(R.id.housesO);
        comments = findViewById(R.id.comments);
        ivGallery = findViewById(R.id.ivGallery);
        galleryPhoto = new GalleryPhoto(getApplicationContext());
        linearMain = findViewById(R.id.linearMain);
        controller = new DBController(getApplicationContext());
        // The current office id is sent as userName in both the stored JSON and the upload
        // parameters.
        userName = controller.getCurrentRootOfficeId();
        // Opens the gallery through GalleryPhoto; the chosen photo comes back in onActivityResult
        // under GALLERY_REQUEST.
        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = galleryPhoto.openGalleryIntent();
                startActivityForResult(in, GALLERY_REQUEST);
            }
        });
        // Starts with no image, so a save marks mapUploaded "N" unless edit data or a gallery pick
        // sets a list.
        imageList = null;
        Intent intent = getIntent();
        // The presence of a rootNumber extra switches the screen into edit mode and prefills every
        // field from extras.
        if (intent.hasExtra("rootNumber")) {
            rootNumber = intent.getStringExtra("rootNumber");
            id = intent.getStringExtra("id");
            System.out.println("in 42 value of id :" + id);
            System.out.println("in 43 value of rootNumber :" + rootNumber);
            System.out.println("in 43 value of comments :" + intent.getStringExtra("comments"));
            panchayath.setText(intent.getStringExtra("panchayath"));
            zone.setText(intent.getStringExtra("zone"));
            startingPoint.setText(intent.getStringExtra("startingPoint"));
            endingPoint.setText(intent.getStringExtra("endingPoint"));
            location.setText(intent.getStringExtra("location"));
            landMark.setText(intent.getStringExtra("landMark"));
            distance.setText(intent.getStringExtra("distance"));
            housesM.setText(intent.getStringExtra("housesM"));
            housesH.setText(intent.getStringExtra("housesH"));
            housesC.setText(intent.getStringExtra("housesC"));
            housesO.setText(intent.getStringExtra("housesO"));
            comments.setText(intent.getStringExtra("comments"));
            // An edit intent must carry an imageList extra; an empty string, or the stored "[]",
            // means the record has no image.
            String imageName = intent.getStringExtra("imageList");
            ImageView imageView = new ImageView(getApplicationContext());
            // The stored image list is a list's string form; strip the brackets to get the path
            imageName = imageName.replace("[", "").trim();
            imageName = imageName.replace("]", "").trim();
            System.out.println("Image Name....:: " + imageName.trim());
            System.out.println("Image Name length......: " + imageName.length());
            System.out.println("imageList......: " + intent.getStringExtra("imageList"));
            // For example, "[]" becomes "" after stripping, so this branch is skipped and
            // imageList stays null.
            if (imageName.length() > 0) {
                System.out.println("Image Name: 155: " + imageName.trim());
                File imgFile = new File(imageName.trim());
                // imageList is set whenever a name is present, even if the file is gone; the raw
                // extra is kept as its only entry.
                imageList = new ArrayList<String>();
                imageList.add(intent.getStringExtra("imageList"));
                // The preview is shown only if the file still exists on the device; it is decoded
                // at full size with no sampling.
                if (imgFile.exists()) {
                    System.out.println(" imageName exists:" + imageList.toString());
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(linearParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setPadding(0, 0, 0, 10);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(myBitmap);
                    linearMain.addView(imageView);
                }
            }
        }


        Button save = findViewById(R.id.save);
        // Goes to HomeActivity only when saveRootDetails did not return "0"; on a validation
        // failure the user stays on the form with its toast.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rootSaveRet = saveRootDetails();
                if (!rootSaveRet.equals("0")) {
                    Toast.makeText(getApplicationContext(), R.string.data_saving, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(AddNewRoot.this, HomeActivity.class);
                    startActivity(intent);
                }

            }


        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // A cancelled pick leaves both imageList and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_REQUEST) {
                galleryPhoto.setPhotoUri(data.getData());
                String photoPath = galleryPhoto.getPath();
                // A fresh list replaces any earlier image, so a pick made in edit mode overrides
                // the stored one.
                imageList = new ArrayList<String>();
                imageList.add(photoPath);
                Log.d(TAG, "Line 379 photoPath : " + photoPath);
                Log.d(TAG, "Line 380 : " + galleryPhoto.getPath());
                System.out.println(" imageList :" + imageList.toString());
                try {
                    // Asks PhotoLoader for a bitmap scaled to a requested size of 512 by 512 for
                    // the preview.
                    Bitmap bitmap = PhotoLoader.init().from(photoPath).requestSize(512, 512).getBitmap();
                    ImageView imageView = new ImageView(getApplicationContext());
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(linearParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setPadding(0, 0, 0, 10);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    // Clears the earlier preview, whether it came from the stored file or from an
                    // earlier pick, so only one image shows.
                    linearMain.removeAllViews();
                    linearMain.addView(imageView);
                } catch (FileNotFoundException e) {
                    Toast.makeText(this, "Error While loading the Image...", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Returns "1" after storing the record. It returns "0" when a required field is empty or a
     * JSON put throws. location and comments are optional; every other text field is required.
     */
    public String saveRootDetails() {
        String ret = "0";
        try {
            // Checks run top to bottom and stop at the first empty field, so only one toast shows
            // per attempt; a field holding spaces counts as filled.
            if (panchayath.getText().length() == 0) {
                Toast.makeText(this, "\u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d4d\u200c \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (zone.getText().length() == 0) {
                Toast.makeText(this, "\u0d2e\u0d47\u0d16\u0d32 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (startingPoint.getText().length() == 0) {
                Toast.makeText(this, " \u0d2e\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d \u0d24\u0d41\u0d1f\u0d19\u0d4d\u0d19\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d4d\u0d25\u0d32\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (endingPoint.getText().length() == 0) {
                Toast.makeText(this, "\u0d2e\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d4d\u0d25\u0d32\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15 ", Toast.LENGTH_LONG).show();
                return "0";
            } else if (landMark.getText().length() == 0) {
                Toast.makeText(this, "\u0d2a\u0d4d\u0d30\u0d27\u0d3e\u0d28 \u0d32\u0d3e\u0d28\u0d4d\u200d\u0d21\u0d4d\u200c\u0d2e\u0d3e\u0d30\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d41\u0d15\u0d33\u0d4d\u200d  \u0d1a\u0d47\u0d30\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (distance.getText().length() == 0) {
                Toast.makeText(this, "\u0d26\u0d42\u0d30\u0d02  \u0d1a\u0d47\u0d30\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (housesM.getText().length() == 0) {
                Toast.makeText(this, "\u0d35\u0d40\u0d1f\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d0e\u0d23\u0d4d\u0d23\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (housesH.getText().length() == 0) {
                Toast.makeText(this, "\u0d35\u0d40\u0d1f\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d0e\u0d23\u0d4d\u0d23\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (housesC.getText().length() == 0) {
                Toast.makeText(this, "\u0d35\u0d40\u0d1f\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d0e\u0d23\u0d4d\u0d23\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else if (housesO.getText().length() == 0) {
                Toast.makeText(this, "\u0d35\u0d40\u0d1f\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d0e\u0d23\u0d4d\u0d23\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", Toast.LENGTH_LONG).show();
                return "0";
            } else {
                // A fresh object is built on every save. uploadRootData reads rootDataObj right
                // after calling this method, so the order of these two steps matters.
                rootDataObj = new JSONObject();
                rootDataObj.put("userName", userName);
                rootDataObj.put("id", id);
                rootDataObj.put("rootNumber", rootNumber);
                rootDataObj.put("panchayath", panchayath.getText().toString());
                rootDataObj.put("zone", zone.getText().toString());
                rootDataObj.put("startingPoint", startingPoint.getText().toString());
                rootDataObj.put("endingPoint", endingPoint.getText().toString());
                rootDataObj.put("location", location.getText().toString());
                rootDataObj.put("landMark", landMark.getText().toString());
                rootDataObj.put("distance", distance.getText().toString());
                rootDataObj.put("housesM", housesM.getText().toString());
                rootDataObj.put("housesH", housesH.getText().toString());
                rootDataObj.put("housesC", housesC.getText().toString());
                rootDataObj.put("housesO", housesO.getText().toString());
                rootDataObj.put("comments", comments.getText().toString());
                // mapUploaded is "Y" only when a non-empty image list exists, and imageList then
                // holds the list text; otherwise imageList is an empty string.
                String mapUploadedFlag = "N";
                if (imageList != null) {
                    if (imageList.size() > 0) {
                        // The list's string form is stored, e.g. a single path p becomes "[p]".
                        // onCreate and uploadRootData strip the brackets to recover p.
                        rootDataObj.put("imageList", imageList.toString());
                        mapUploadedFlag = "Y";
                    } else {
                        rootDataObj.put("imageList", "");
                        mapUploadedFlag = "N";
                    }
                } else {
                    rootDataObj.put("imageList", "");
                    mapUploadedFlag = "N";
                }
                rootDataObj.put("mapUploaded", mapUploadedFlag);
                // Audio is not collected on this screen, so fixed placeholder values are stored
                // for it, along with "N" for delFlag and status.
                rootDataObj.put("audioList", "No Audio");
                rootDataObj.put("audioUploaded", "N");
                rootDataObj.put("delFlag", "N");
                rootDataObj.put("status", "N");
                System.out.println("in action_create line 263..rootDataObj:" + rootDataObj.toString());
                // For a new record the returned value replaces "NA", so a later upload and
                // updateRootUploadStatus use the stored number.
                rootNumber = controller.updateRootsDetails(rootDataObj);

                // "1" is set only after the controller call returns; a JSONException thrown before
                // it leaves ret at "0".
                ret = "1";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Shows a blocking dialog, saves the form, and then posts one of two request shapes: record
     * plus image, or record only. The dialog is dismissed on every path: a failed save, a server
     * reply, a Volley error, or an image that cannot be loaded.
     */
    public void uploadRootData() throws JSONException {
        System.out.println("in login line 398..in if..uploadRootData:");
        myCommand = new MyCommand<String>(getApplicationContext());
        progressDialog = new ProgressDialog(AddNewRoot.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("Uploading in Progress...");
        // Set again below to STYLE_SPINNER; the later call wins, so the dialog shows a spinner.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled, so only the dismiss calls in this method and its
        // callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // Saving first refreshes rootDataObj and assigns rootNumber before either request reads
        // them.
        String rootSaveRet = saveRootDetails();
        if (!rootSaveRet.equals("0")) {
            // A new array on every call means each upload sends exactly one record.
            rootDataArray = new JSONArray();
            rootDataArray.put(rootDataObj);
            System.out.println("411 rootDataArray size:" + rootDataArray.length());
            System.out.println("412 rootDataArray  :" + rootDataArray.toString());
            System.out.println("413 imageList :" + imageList);

            // The image branch is chosen by the list being non-null, set from edit data or a
            // gallery pick.
            if (imageList != null) {
                System.out.println("4123 Image size Greater than zero .imageList size:" + imageList.size());
                // The list text is stripped back to a path, for example "[/sdcard/a.jpg]" becomes
                // "/sdcard/a.jpg".
                String imagePath = imageList.toString().replace("[", "").trim();
                imagePath = imagePath.replace("]", "").trim();
                try {
                    Bitmap bitmap = PhotoLoader.init().from(imagePath).requestSize(512, 512).getBitmap();
                    // Declared final so the anonymous getParams can capture it; the image is
                    // encoded once, before the request is queued.
                    final String encodedString = ImageBase64.encode(bitmap);
                    System.out.println("imagePath:::.." + imagePath);
                    String url = "https://rootsmanager.example/androidServ/uploadRootData.php";
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    progressDialog.dismiss();
                                    System.out.println("in login line 250..in if..response:" + response);
                                    // With an image, the server replies "YY" on success, and that
                                    // same code is stored as the local upload status; any other
                                    // reply keeps the status and shows a failure toast.
                                    if (response.equals("YY")) {
                                        controller.updateRootUploadStatus(rootNumber, "YY");
                                        Toast.makeText(AddNewRoot.this, response + ": Successfully uploaded", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(AddNewRoot.this, response + ": Uploading Failed", Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    progressDialog.dismiss();
                                    System.out.println("in login line 471..in if..error:" + error);
                                    // The error type is only logged; every error type ends with
                                    // the same toast.
                                    if (error instanceof TimeoutError) {
                                        Log.e("Volley", "TimeoutError");
                                    } else if (error instanceof NoConnectionError) {
                                        Log.e("Volley", "NoConnectionError");
                                    } else if (error instanceof AuthFailureError) {
                                        Log.e("Volley", "AuthFailureError");
                                    } else if (error instanceof ServerError) {
                                        Log.e("Volley", "ServerError");
                                    } else if (error instanceof NetworkError) {
                                        Log.e("Volley", "NetworkError");
                                    } else if (error instanceof ParseError) {
                                        Log.e("Volley", "ParseError");
                                    }
                                    Toast.makeText(AddNewRoot.this, "Error-2 While uploading the Image...", Toast.LENGTH_LONG).show();
                                }
                            }


                    ) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> imagemap = new HashMap<String, String>();
                            imagemap.put("rootData", rootDataArray.toString());
                            imagemap.put("rootNumber", rootNumber);
                            imagemap.put("userName", userName);
                            imagemap.put("image", encodedString);
                            return imagemap;
                        }
                    };


                    // 500000 ms gives each attempt a timeout of 500 seconds, with Volley's default
                    // retry count and backoff multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    myCommand.add(stringRequest);
                    myCommand.execute();

                } catch (FileNotFoundException e) {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Error-1 While loading the Image...", Toast.LENGTH_LONG).show();
                }
                myCommand.execute();

            } else {
                System.out.println("Image size  is zero ..imageList :" + imageList);
                System.out.println("rootData size:" + rootDataArray.toString().length());
                String url = "https://rootsmanager.example/androidServ/uploadRootData.php";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                System.out.println("in login line 297..in if..response:" + response);
                                if (response.equals("Y")) {
                                    Toast.makeText(AddNewRoot.this, response + ": Successfully uploaded", Toast.LENGTH_LONG).show();
                                    // "Y" is stored as the upload status here, unlike "YY" in the
                                    // image branch, so the two kinds of upload stay distinct
                                    // locally.
                                    controller.updateRootUploadStatus(rootNumber, "Y");
                                } else {
                                    Toast.makeText(AddNewRoot.this, response + ": Uploading Failed", Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressDialog.dismiss();
                                System.out.println("in login line 538..in if..error:" + error);
                                // networkResponse is null when no response arrived, for example on
                                // a timeout, so the body is read only for a ServerError that has
                                // one.
                                NetworkResponse networkResponse = error.networkResponse;
                                if (error instanceof ServerError && networkResponse != null) {
                                    try {
                                        // The error body is decoded with the charset from the
                                        // response headers, falling back to utf-8, and logged.
                                        String res = new String(networkResponse.data,
                                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                        System.out.println("onErrorResponse line 548 resp:" + res);
                                        new JSONObject(res);

                                    } catch (UnsupportedEncodingException e1) {
                                        e1.printStackTrace();
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }

                                }
                                Toast.makeText(AddNewRoot.this, "Error-3 While uploading the Image...", Toast.LENGTH_LONG).show();
                            }
                        }


                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Same fields as the image request, without the image entry.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("rootNumber", rootNumber);
                        params.put("userName", userName);
                        params.put("rootData", rootDataArray.toString());
                        return params;
                    }

                };
                // Same 500-second timeout and retry settings as the image branch.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                myCommand.add(stringRequest);
                myCommand.execute();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is finished without starting HomeActivity, so it returns to whichever screen
        // opened it.
        finish();
        // Called after finish so the exit uses the left_to_right and right_to_left animations.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_root_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The local id is the menu item id; it hides the record id field inside this method.
        int id = item.getItemId();
        System.out.println("in DoorPlanning line 271..onOptionsItemSelected  ");

        switch (id) {
            // The toolbar's up arrow closes the screen with the same animation as the back key.
            case android.R.id.home:
                System.out.println("in create rider line 165..home button clicked ");
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                return true;
            default:
                // Behaves like the form's Save button: it goes to HomeActivity only after a
                // successful save.
                if (id == R.id.action_save) {
                    System.out.println("in create rider line 201..action_save button clicked ");
                    String rootSaveRet = saveRootDetails();
                    if (!rootSaveRet.equals("0")) {
                        Toast.makeText(getApplicationContext(), R.string.data_saving, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(AddNewRoot.this, HomeActivity.class);
                        startActivity(intent);
                    }
                    return true;
                }
                // The upload item has no return of its own, so after uploadRootData starts,
                // control falls through to the superclass handler.
                if (id == R.id.action_upload) {
                    try {
                        uploadRootData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any drawer item only closes the drawer and reports the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}

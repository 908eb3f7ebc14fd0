/*
 * Uploads a root through the form's upload menu item to a local HTTPS server started from
 * UploadService. It checks the answer toast, the files the server stored and the root's saved
 * status. Each test that needs the server starts it on a fresh uploads folder, and the
 * after-method stops it. The answer YY with an image and Y without becomes the root's status; with
 * no server running, the root stays at N.
 */
package com.briverex.rootsmanager;

import static com.briverex.rootsmanager.RootScreensTest.db;
import static com.briverex.rootsmanager.RootScreensTest.image;
import static com.briverex.rootsmanager.RootScreensTest.openFilledForm;
import static com.briverex.rootsmanager.RootScreensTest.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uploadservice.UploadService;

/** Uploading a root from the form's menu to the upload service's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null in tests that never start the server, which the after-method checks before stopping it.
     */
    HttpsServer service;

    @After
    public void stopService() {
        if (service != null) {
            // A delay of 0 closes the listener at once, so the next test can bind the same address
            // and port.
            service.stop(0);
        }
    }

    File startService() throws Exception {
        File uploads = folder.newFolder("uploads");
        service = UploadService.start(uploads);
        return uploads;
    }

    /** Uploads from the menu and waits for the answer's toast. */
    static String upload(AddNewRoot form) throws Exception {
        // Cleared so an earlier toast cannot end the wait below early.
        ShadowToast.reset();
        shadowOf(form).clickMenuItem(R.id.action_upload);
        // A progress dialog must be showing while the answer is awaited, and it must be dismissed
        // once the answer arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The answer arrives asynchronously, so the loop idles the main looper every 50 ms for at
        // most 200 rounds, about 10 seconds, until a toast containing "pload" appears; both the
        // success and the error texts contain it.
        for (int i = 0; i < 200 && !String.valueOf(ShadowToast.getTextOfLatestToast()).contains("pload"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRootWithItsMapIsUploadedWhole() throws Exception {
        File uploads = startService();
        AddNewRoot form = openFilledForm();
        pick(form, image(folder.getRoot()));
        assertEquals("YY: Successfully uploaded", upload(form));
        // UploadService names its files by the posted rootNumber, NA1 here; the record's first
        // object carries the form's startingPoint v3.
        JSONArray sent = new JSONArray(new String(Files.readAllBytes(new File(uploads, "NA1.json").toPath())));
        assertEquals("v3", sent.getJSONObject(0).getString("startingPoint"));
        byte[] jpeg = Files.readAllBytes(new File(uploads, "NA1.jpg").toPath());
        // FF D8 is the JPEG start marker, so the base64 image arrived and was decoded into a JPEG.
        assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, new byte[] { jpeg[0], jpeg[1] });
        assertEquals("YY", db().getRootsList().get(0).getStatus());
        assertEquals("NA1", RootScreensTest.text(RootScreensTest.row(RootScreensTest.launch(), 0), R.id.rootNumber));
    }

    @Test
    public void aRootWithoutAMapIsUploadedAsARecord() throws Exception {
        File uploads = startService();
        assertEquals("Y: Successfully uploaded", upload(openFilledForm()));
        assertTrue(new File(uploads, "NA1.json").exists());
        assertFalse(new File(uploads, "NA1.jpg").exists());
        assertEquals("Y", db().getRootsList().get(0).getStatus());
    }

    @Test
    public void anUnreachableServiceLeavesTheRootUnsent() throws Exception {
        AddNewRoot form = openFilledForm();
        // With no server the upload fails with error 3 without a map and error 2 with one, and the
        // root stays unsent.
        assertEquals("Error-3 While uploading the Image...", upload(form));
        pick(form, image(folder.getRoot()));
        assertEquals("Error-2 While uploading the Image...", upload(form));
        assertEquals("N", db().getRootsList().get(0).getStatus());
    }

    @Test
    public void anIncompleteFormIsNeitherSavedNorSent() throws Exception {
        File uploads = startService();
        AddNewRoot form = openFilledForm();
        // An empty panchayath stops the upload before anything happens: its toast shows, no dialog
        // stays up, and after waiting and idling the uploads folder and the database are still
        // empty.
        form.panchayath.setText("");
        shadowOf(form).clickMenuItem(R.id.action_upload);
        assertEquals("\u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d4d\u200c \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, uploads.list().length);
        assertEquals(0, db().getRootsList().size());
    }
}

/*
 * Drives HomeActivity and AddNewRoot through Robolectric as a user would, then checks what was
 * stored. The static helpers, which DBControllerTest and UploadTest import too, seed roots
 * straight into DBController, start the launcher activity, render list rows, fill the form and
 * feed it a gallery pick. The tests cover the list with each upload status, adding, refused saves,
 * editing a tapped row, picking a map image and leaving the form.
 */
package com.briverex.rootsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The screens as a user meets them: the roots list, the add and edit form, the map image and leaving. */
@RunWith(RobolectricTestRunner.class)
public class RootScreensTest {
    /**
     * Order matters: openFilledForm sets field i to "v"+i, so startingPoint gets v3 and
     * endingPoint v4, which is why a saved root is listed as v3-v4.
     */
    static final int[] FIELDS = { R.id.panchayath, R.id.zone, R.id.location, R.id.startingPoint, R.id.endingPoint,
            R.id.landMark, R.id.distance, R.id.housesM, R.id.housesH, R.id.housesC, R.id.housesO, R.id.comments };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call makes a new DBController on the test application, and all of them reach the same
     * database, so a root saved through one is read by another.
     */
    static DBController db() {
        return new DBController(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves with rootNumber "NA" through updateRootsDetails and returns the number assigned, e.g.
     * NA1 then NA2 in an empty database; mapUploaded is "Y" only when imageList is non-empty.
     */
    static String saveRoot(String start, String end, String imageList) throws Exception {
        return db().updateRootsDetails(new JSONObject().put("rootNumber", "NA").put("panchayath", "P").put("zone", "Z")
                .put("startingPoint", start).put("endingPoint", end).put("location", "L").put("landMark", "M")
                .put("distance", "3").put("housesM", "1").put("housesH", "2").put("housesC", "3").put("housesO", "4")
                .put("comments", "C").put("imageList", imageList).put("mapUploaded", imageList.isEmpty() ? "N" : "Y"));
    }

    /**
     * Starts whatever activity the manifest names as launcher, so the cast also checks that it is
     * HomeActivity; setup runs the lifecycle through onResume, so the list is already loaded.
     */
    static HomeActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briverex.rootsmanager");
        return (HomeActivity) Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    /**
     * Asks the adapter for a fresh row view instead of reading the list's children, which need not
     * be laid out in a test.
     */
    static View row(HomeActivity home, int position) {
        ListView list = home.findViewById(R.id.rootsList);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the form the way the launcher's add button does, with every field filled. */
    static AddNewRoot openFilledForm() {
        HomeActivity home = launch();
        home.findViewById(R.id.addRoot).performClick();
        // Robolectric only records the started activity, so the form is built by hand from the
        // recorded intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        AddNewRoot form = Robolectric.buildActivity(AddNewRoot.class, intent).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText("v" + i);
        }
        return form;
    }

    /**
     * Writes a black 1024x768 JPEG with ImageIO, so the form has a real image to decode.
     */
    static File image(File dir) throws Exception {
        File file = new File(dir, "map.jpg");
        ImageIO.write(new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    static void pick(AddNewRoot form, File file) {
        // The gallery button must start an ACTION_PICK for result; the result is then delivered by
        // hand with the file's uri, as a gallery app would return it.
        form.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void launcherListsEveryRootWithItsStatus() throws Exception {
        // The three roots get NA1, NA2 and NA3; marking the first YY and the second Y, and leaving
        // the third N, lets each status text be checked in list order.
        String sent = saveRoot("A", "B", "[/x.jpg]");
        String partly = saveRoot("C", "D", "");
        saveRoot("E", "F", "");
        db().updateRootUploadStatus(sent, "YY");
        db().updateRootUploadStatus(partly, "Y");
        HomeActivity home = launch();
        View yy = row(home, 0), y = row(home, 1), n = row(home, 2);
        assertEquals("NA1", text(yy, R.id.rootNumber));
        assertEquals("A-B", text(yy, R.id.rootName));
        // The expected status text differs for YY, Y and N, one per row.
        assertEquals("\u0d31\u0d42\u0d1f\u0d4d\u0d1f\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d41", text(yy, R.id.status));
        assertEquals("\u0d31\u0d42\u0d1f\u0d4d\u0d1f\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d2d\u0d3e\u0d17\u0d3f\u0d15\u0d2e\u0d3e\u0d2f\u0d3f  \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d41", text(y, R.id.status));
        assertEquals("\u0d31\u0d42\u0d1f\u0d4d\u0d1f\u0d4d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32", text(n, R.id.status));
        // A fully sent root's number is drawn black and an unsent one's white.
        assertEquals(0xFF000000, ((TextView) yy.findViewById(R.id.rootNumber)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) n.findViewById(R.id.rootNumber)).getCurrentTextColor());
        // The map line follows imageList: the first root has an image path, the third none.
        assertEquals("\u0d2e\u0d3e\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d47\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d24\u0d41. ", text(yy, R.id.mapUploaded));
        assertTrue(text(n, R.id.mapUploaded).endsWith("\u0d3f\u0d32\u0d4d\u0d32. "));
    }

    @Test
    public void addingARootSavesItAndListsIt() {
        AddNewRoot form = openFilledForm();
        form.findViewById(R.id.save).performClick();
        assertEquals("Root saved", ShadowToast.getTextOfLatestToast());
        // A successful save starts HomeActivity, and a freshly launched list shows the new root
        // first.
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        View listed = row(launch(), 0);
        assertEquals("NA1", text(listed, R.id.rootNumber));
        assertEquals("v3-v4", text(listed, R.id.rootName));
    }

    @Test
    public void anEmptyRequiredFieldIsReportedAndNothingSaved() {
        AddNewRoot form = openFilledForm();
        form.distance.setText("");
        form.housesO.setText("");
        // The save menu item and the save button are both tried here; after each refused save
        // nothing is stored and no activity is started.
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals("\u0d26\u0d42\u0d30\u0d02  \u0d1a\u0d47\u0d30\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d41\u0d15", ShadowToast.getTextOfLatestToast());
        form.distance.setText("7");
        form.location.setText("");
        form.comments.setText("");
        form.findViewById(R.id.save).performClick();
        assertEquals("\u0d35\u0d40\u0d1f\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d0e\u0d23\u0d4d\u0d23\u0d02 \u0d28\u0d32\u0d4d\u200d\u0d15\u0d41\u0d15", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().getRootsList().size());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void tappingARowEditsThatRoot() throws Exception {
        File map = image(folder.getRoot());
        saveRoot("A", "B", "");
        // The second root gets a real image path and is marked YY, so the edit's effect on its
        // image preview and status can be seen.
        String edited = saveRoot("C", "D", "[" + map.getPath() + "]");
        db().updateRootUploadStatus(edited, "YY");
        HomeActivity home = launch();
        ListView list = home.findViewById(R.id.rootsList);
        // Tapping row 1 sends the second root's id "2"; the form built from that intent shows the
        // saved values and one preview for its single image.
        list.performItemClick(row(home, 1), 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("id"));
        AddNewRoot form = Robolectric.buildActivity(AddNewRoot.class, intent).setup().get();
        assertEquals("C", form.startingPoint.getText().toString());
        assertEquals("4", form.housesO.getText().toString());
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.linearMain)).getChildCount());
        form.endingPoint.setText("Q");
        // Saving the edit keeps the count at 2 and the number NA2, changes only this root's
        // endingPoint and resets its status from YY to N.
        form.findViewById(R.id.save).performClick();
        ArrayList<RootDetails> roots = db().getRootsList();
        assertEquals(2, roots.size());
        assertEquals("B", roots.get(0).getEndingPoint());
        assertEquals("Q", roots.get(1).getEndingPoint());
        assertEquals("N", roots.get(1).getStatus());
        assertEquals("NA2", roots.get(1).getRootNumber());
    }

    @Test
    public void aPickedMapIsPreviewedAndStored() throws Exception {
        AddNewRoot form = openFilledForm();
        File map = image(folder.getRoot());
        // A path that does not exist gives the error toast and adds no preview, so after the real
        // file is picked exactly one preview is shown.
        pick(form, new File(folder.getRoot(), "gone.jpg"));
        assertEquals("Error While loading the Image...", ShadowToast.getTextOfLatestToast());
        pick(form, map);
        LinearLayout preview = form.findViewById(R.id.linearMain);
        assertEquals(1, preview.getChildCount());
        assertNotNull(((ImageView) preview.getChildAt(0)).getDrawable());
        form.findViewById(R.id.save).performClick();
        RootDetails saved = db().getRootsList().get(0);
        // The picked path is stored in brackets as imageList, and mapUploaded becomes Y.
        assertEquals("Y", saved.getMapUploaded());
        assertEquals("[" + map.getPath() + "]", saved.getImageList());
    }

    @Test
    public void leavingTheFormFinishesItWithTheSlide() {
        AddNewRoot back = openFilledForm();
        // Back finishes the form with the left_to_right enter animation; the home item finishes it
        // with the right_to_left exit animation.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(R.anim.left_to_right, shadowOf(back).getPendingTransitionEnterAnimationResourceId());
        AddNewRoot up = openFilledForm();
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(R.anim.right_to_left, shadowOf(up).getPendingTransitionExitAnimationResourceId());
        // Any navigation item is reported as handled and saves nothing.
        assertTrue(up.onNavigationItemSelected(new RoboMenuItem(1)));
        assertEquals(0, db().getRootsList().size());
    }
}

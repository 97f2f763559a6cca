/*
 * Drives the build-info screen through Robolectric. The first test resolves its launcher entry,
 * reads the commit and version fields, and uses the menu dialog to write a card number and token
 * into the NFC_TOKEN_STORAGE preferences. The second fills the login preferences, wipes data from
 * the menu, and checks that every preferences file is gone and the process was killed. The third
 * writes a LabelValuePair through Java serialization and reads it back unchanged.
 */
package nl.ah.togo.presentation.buildinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;
import com.jalsanix.buildinfo.LabelValuePair;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import nl.ah.togo.BuildConfig;
import nl.ah.togo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BuildInfoActivityTest {

    @Test
    public void launcherEntryShowsTheBuildsFieldsAndTheMenuSetsTheNfcToken() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, BuildInfoActivity.class.getName());
        // Resolving the explicit launcher intent proves that the manifest gives the activity a
        // launcher entry, and this is the label the launcher lists.
        assertEquals("Build info", app.getPackageManager().resolveActivity(launcher, 0).loadLabel(app.getPackageManager()));
        BuildInfoActivity activity = Robolectric.buildActivity(BuildInfoActivity.class, launcher).setup().get();
        assertEquals(BuildConfig.BUILD_COMMIT_HASH, text(activity, com.jalsanix.buildinfo.R.id.build_info_commit_hash_textview));
        // The version shows the name, then the code in parentheses; a name of 2.1 with code 40
        // reads "2.1 (40)".
        assertEquals(BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")",
                text(activity, com.jalsanix.buildinfo.R.id.build_info_version_textview));

        shadowOf(activity).clickMenuItem(R.id.action_build_info_set_token);
        // Idling the main looper lets the menu's dialog finish showing before the latest dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogBuildInfoKey8)).setText("00112233445566778899AABBCCDDEEFF");
        ((EditText) dialog.findViewById(R.id.dialogBuildInfoKey10)).setText("0F0E0D0C0B0A09080706050403020100");
        ((EditText) dialog.findViewById(R.id.dialogBuildInfoToken)).setText("AB");
        // Submitting stores the first key field's value as the encrypted card number and the token
        // field as the payment token; the second key field is typed but not checked.
        dialog.findViewById(R.id.dialogBuildInfoSubmit).performClick();
        SharedPreferences stored = app.getSharedPreferences("NFC_TOKEN_STORAGE", Context.MODE_PRIVATE);
        assertEquals("00112233445566778899AABBCCDDEEFF", stored.getString("ENCRYPTED_CARD_NUMBER", null));
        assertEquals("AB", stored.getString("PAYMENT_TOKEN", null));
    }

    @Test
    public void wipeDataDeletesTheStoredLoginAndEndsTheProcess() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preferences file is on disk before the wipe runs.
        app.getSharedPreferences("ACCESS_TOKEN_STORAGE", Context.MODE_PRIVATE).edit()
                .putString("ACCESS_TOKEN", "access").putString("REFRESH_TOKEN", "refresh").commit();
        BuildInfoActivity activity = Robolectric.buildActivity(BuildInfoActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_build_info_wipe_data);

        // list() would return null without the directory, so the shared_prefs directory must
        // remain but hold no file at all, not only this one.
        assertEquals(0, new File(app.getDataDir(), "shared_prefs").list().length);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowContextImpl.reset(); // the next process reads the preferences anew
        assertNull(app.getSharedPreferences("ACCESS_TOKEN_STORAGE", Context.MODE_PRIVATE).getString("REFRESH_TOKEN", null));
    }

    @Test
    public void aBackendInformationEntryReadsBackFromItsSavedForm() throws Exception {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // ObjectOutputStream accepts only serializable objects; the round trip checks that name
        // and value both survive.
        new ObjectOutputStream(saved).writeObject(new LabelValuePair("Backend", "https://api.example"));
        LabelValuePair read = (LabelValuePair) new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject();
        assertEquals("Backend", read.getName());
        assertEquals("https://api.example", read.getValue());
    }

    /**
     * Any view at the id other than a TextView fails the cast.
     */
    private static String text(BuildInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

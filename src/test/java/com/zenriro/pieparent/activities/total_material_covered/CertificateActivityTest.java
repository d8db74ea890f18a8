/*
 * Follows a subject-row tap from the report card into CertificateActivity for a student who took
 * every chapter assessment, and checks that the stored user name appears on the certificate. It
 * then grants the storage permissions, taps download and expects one image file in the certificate
 * folder.
 */
package com.zenriro.pieparent.activities.total_material_covered;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CertificateActivityTest extends StandInTest {

    @Test
    public void aMasteredSubjectOpensTheCertificateThatSavesAsAnImage() throws Exception {
        // student 301 took both Class 7 Mathematics chapter assessments: 100 %
        Intent intent = ReportCardDetailActivityTest.tapSubject(301, 0);
        assertEquals(CertificateActivity.class.getName(), intent.getComponent().getClassName());
        // The name is stored after the tap but before the activity is built, so the certificate
        // can read it when it is created.
        PrefStore.getInstance().putString("USER_NAME", "Meera Rao");
        CertificateActivity certificate = Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
        assertEquals("Meera Rao", ReportCardDetailActivityTest.text(certificate, R.id.name));

        // Both storage permissions are granted before the click, since saving writes under
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        certificate.findViewById(R.id.download_button).performClick();
        // The toast text is matched exactly, spelling included.
        waitFor(() -> "Saved Sucessfully".equals(ShadowToast.getTextOfLatestToast()));
        File folder = new File(Environment.getExternalStorageDirectory(), "zenriro/certificate");
        // Exactly one file is expected, so the folder must hold nothing from earlier runs.
        assertEquals(1, folder.listFiles().length);
    }
}

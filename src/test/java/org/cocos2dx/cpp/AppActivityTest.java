/*
 * Checks the activity's start: it sends initForAndroid, creates a download directory beside the
 * files directory and places a PEM certificate under certs/aws. A second start then finds the
 * download directory emptied of what an earlier run left. ShadowLog.stream copies the log to
 * stdout as well.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardedex.manager.NativeSide;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: also the README's command that runs the app, with its log on stdout. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startMakesAndEmptiesTheDownloadDirAndCopiesTheCertificate() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("[initForAndroid]", NativeSide.heard().toString());
        File download = new File(activity.getFilesDir().getParentFile(), "download");
        assertTrue(download.isDirectory());
        File cert = new File(activity.getFilesDir(), "certs/aws/cacert.pem");
        assertTrue(new String(Files.readAllBytes(cert.toPath())).startsWith("-----BEGIN CERTIFICATE-----"));

        File old = new File(download, "old/file.zip");
        old.getParentFile().mkdirs();
        old.createNewFile();
        // The old file sits in a subfolder, which checks that the clearing reaches nested content
        // and not just top-level files.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(download.isDirectory());
        assertEquals(0, download.list().length);
    }
}

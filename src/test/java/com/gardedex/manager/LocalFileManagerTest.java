/*
 * Robolectric tests of LocalFileManager's file reading, unzipping and directory listing inside the
 * started activity's files directory. Unzipping runs as an AsyncTask. unzip therefore swaps in a
 * paused executor, runs its queued work, then drains the main looper so that the completion report
 * has reached the native side before the checks.
 */
package com.gardedex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LocalFileManagerTest {
    private File files;

    @Before
    public void start() {
        files = Robolectric.buildActivity(AppActivity.class).setup().get().getFilesDir();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    @Test
    public void aLocalFileIsReadAndAMissingOneGivesEmpty() throws Exception {
        // The file is written with a CRLF line. Reading it back gives LF endings plus a trailing
        // newline. The path is passed as name, folder and bucket, so x.json, path, bucket maps to
        // bucket/path/x.json.
        write(new File(files, "bucket/path/x.json"), "{\r\n}");
        assertEquals(new File(files, "bucket/path/x.json").getPath(), LocalFileManager.FullPathToFile("bucket/path/x.json"));
        assertEquals("{\n}\n", LocalFileManager.ReadLocalFile("x.json", "path", "bucket"));
        assertEquals("", LocalFileManager.ReadLocalFile("y.json", "path", "bucket"));
    }

    private static void unzip(File zip, File target, int index) {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        LocalFileManager.UnZipFile(zip.getPath(), target.getPath(), index);
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDownloadIsUnzippedSafelyDeletedAndReported() throws Exception {
        // The zip sits in the download directory beside the files directory, which the start
        // creates.
        File zip = new File(files, "../download/pack.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // Each pair is an entry name and its bytes, with null for a directory entry. The __MACOSX
        // entry and ../evil.txt check that resource-fork entries and entries escaping the target
        // are not written.
        String[][] entries = {{"data/", null}, {"data/a.txt", "abc"}, {"data/sub/b.txt", "b"}, {"__MACOSX/._a.txt", "mac"}, {"../evil.txt", "evil"}};
        for (String[] entry : entries) {
            out.putNextEntry(new ZipEntry(entry[0]));
            if (entry[1] != null)
                out.write(entry[1].getBytes());
            out.closeEntry();
        }
        out.close();
        File target = new File(files, "games/pack");
        // A file already in the target checks that unzipping replaces the directory's old
        // contents.
        write(new File(target, "stale.txt"), "old");

        unzip(zip, target, 4);

        assertEquals("abc", new String(Files.readAllBytes(new File(target, "data/a.txt").toPath())));
        assertEquals("b", new String(Files.readAllBytes(new File(target, "data/sub/b.txt").toPath())));
        // Only data remains, so stale.txt is gone and no __MACOSX folder was made.
        assertEquals("[data]", Arrays.toString(target.list()));
        assertFalse(new File(files, "games/evil.txt").exists());
        assertFalse(zip.exists());
        assertTrue(NativeSide.heard().contains("completeUnZip 4"));
    }

    @Test
    public void aCorruptDownloadIsNotReportedAsUnzipped() throws Exception {
        File zip = new File(files, "../download/bad.zip");
        write(zip, "not a zip");
        unzip(zip, new File(files, "games/bad"), 5);
        assertFalse(NativeSide.heard().contains("completeUnZip 5"));
    }

    @Test
    public void directoryListingPrintsTheNestedTree() throws Exception {
        write(new File(files, "tree/sub/f.txt"), "abc");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            LocalFileManager.DirectoryListing(new File(files, "tree").getPath(), "");
        } finally {
            System.setOut(stdout);
        }
        // Each level adds four spaces of indent, and a file shows its size in bytes; lines end
        // with the platform separator.
        assertEquals(String.format("tree%n    sub%n        f.txt  3 bytes%n"), printed.toString());
    }
}

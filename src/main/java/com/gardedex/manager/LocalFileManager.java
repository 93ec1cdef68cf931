/*
 * Handles the app's local files: reading text, copying assets, recursive deletion and background
 * unzipping. initApplicationDir must run first, because every path here is built from
 * applicationDir through GetFilesPath and FullPathToFile; before it, those paths begin with "/"
 * alone. UnZipFile hands a zip to the Decompress task, which empties the target folder, extracts
 * entries off the UI thread and reports through NativeLinkManager.completeUnZip. ReadLocalFile
 * then reads extracted or copied files back as strings.
 */
package com.gardedex.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalFileManager {
    static String tagString = "LocalFileManager";
    /**
     * Empty until initApplicationDir sets it to the absolute files directory.
     */
    private static String applicationDir = "";
    
    /**
     * Appends "\n" after every line, so "\r\n" endings become "\n" and a last line without a
     * newline gains one; e.g. "a\r\nb" returns "a\nb\n". Closing the reader also closes is.
     */
    public static String convertStreamToString(InputStream is)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }
        reader.close();
        return sb.toString();
    }
    
    /**
     * fin has already been closed by convertStreamToString, and closing it a second time has no
     * further effect.
     */
    public static String getStringFromFile(String filePath) throws IOException {
        FileInputStream fin = new FileInputStream(filePath);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }
    
    /**
     * The download folder sits beside the files directory, as <files>/../download; it is created
     * if missing and emptied on every call.
     */
    public static void initApplicationDir(final Context localContext) {
        applicationDir = localContext.getFilesDir().getAbsolutePath();
        Log.d(tagString, "Using Application Dir: " + applicationDir);
        String downloadDir = applicationDir;
        downloadDir += "/../download";
        Log.d(tagString, "Creating download directory: " + downloadDir);
        File downloadFolder = new File(downloadDir);
        downloadFolder.mkdirs();
        DeleteContents(downloadFolder);
        
        // Copies the certificate bundle out of the APK assets only when no copy exists yet, so it
        // must follow the applicationDir assignment above.
        DuplicateFile("certs/aws/cacert.pem", GetFilesPath()+"/certs/aws/cacert.pem");

    }
    
    /**
     * Empty bucket or filePath parts are left out: ("f.json", "p", "b") reads <files>/b/p/f.json
     * and ("f.json", "", "") reads <files>/f.json. Returns "" when reading fails, the same as for
     * an empty file.
     */
    public static String ReadLocalFile(String filename, String filePath, String bucket) {
        String rval = "";

        String path = "";
        if(bucket.length() > 0)
            path = bucket + "/";
        if(filePath.length() > 0)
            path = path + filePath + "/";
        path = FullPathToFile(path + filename);

        Log.d(tagString, "Reading Local File: "+path);
        try {
            rval = getStringFromFile(path);
        } catch (IOException ex) {
            Log.e(tagString, "IOException for file: "+filename);
            Log.e(tagString, "Error: "+ex.getLocalizedMessage());
        }
        return rval;
    }
    
    /**
     * Runs in the background. NativeLinkManager.completeUnZip(downloadIndex) fires on the UI
     * thread when it succeeds, and the zip is deleted afterwards.
     */
    public static void UnZipFile(final String zip, final String loc, final int downloadIndex) {
        new Decompress(zip, loc, downloadIndex, true).execute();
    }
    
    
    /**
     * Prints the tree under dirPath to standard output, adding four spaces of indent per level and
     * each file's size in bytes; for a path that lists nothing, only the name is printed, followed
     * by an error log.
     */
    public static void DirectoryListing(final String dirPath, final String pre) {
        File folder;
        File[] listOfFiles;
        try {
            folder = new File(dirPath);
            listOfFiles = folder.listFiles();
        } catch (Exception ex) {
            Log.e(tagString, "DirectoryListing: Exception for file: "+dirPath);
            Log.e(tagString, "DirectoryListing: Error: "+ex.getLocalizedMessage());
            return;
        }
        
        System.out.println(pre+folder.getName());
        String indent = pre+"    ";
        
        if(listOfFiles != null) {
            for (int i = 0; i < listOfFiles.length; i++) {
                if (listOfFiles[i].isFile()) {
                    System.out.println(indent+listOfFiles[i].getName() + "  " +listOfFiles[i].length()+ " bytes");
                } else if (listOfFiles[i].isDirectory()) {
                    DirectoryListing(dirPath + "/" + listOfFiles[i].getName(), indent);
                }
            }
        } else {
            Log.e(tagString, "DirectoryListing: null result for "+dirPath);
        }
    }
    
    
    public static String FullPathToFile(final String fileName) {
        return GetFilesPath() + "/" +fileName;
    }
    
    /**
     * Copies an asset, given as a path relative to the APK assets root, to an absolute path in 1
     * KB chunks and creates parent folders; an existing target is never overwritten, even if its
     * content is out of date.
     */
    public static void DuplicateFile(String inFilePath, String outFilePath) {
        
        AssetManager assetManager = Cocos2dxActivity.getContext().getAssets();
        try {
            File f = new File(outFilePath);
            if(!f.exists()) {
                f.getParentFile().mkdirs();
                InputStream is = assetManager.open(inFilePath);
                OutputStream os = new FileOutputStream(outFilePath);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                is.close();
                os.flush();
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy would be kept for good, since an existing target is skipped.
            new File(outFilePath).delete();
        }
    }
    
    public static String GetFilesPath() {
        return applicationDir;
    }
    
    /**
     * Children go first because File.delete cannot remove a non-empty directory; failed deletes
     * are ignored.
     */
    public static void DeleteDirectory(final File directory) {
        File[] files = directory.listFiles();
        if(files != null) {
            for(File f: files) {
                if(f.isDirectory()) {
                    DeleteDirectory(f);
                }
                else {
                    f.delete();
                }
            }
        }
        directory.delete();
    }
    
    /**
     * Same as DeleteDirectory but keeps directory itself, so it can be reused as an empty target.
     */
    public static void DeleteContents(final File directory) {
        File[] files = directory.listFiles();
        if(files != null) {
            for(File f: files) {
                if(f.isDirectory()) {
                    DeleteDirectory(f);
                }
                else {
                    f.delete();
                }
            }
        }
    }
    
    /**
     * Runs extraction on an AsyncTask worker thread; the Integer result is the archive's entry
     * count, or null on failure.
     */
    private static class Decompress extends AsyncTask<Void, Integer, Integer> {
        private String _zipFile;
        private String _location;
        private int filesWritten = 0;
        /**
         * Entry count from ZipFile.size, which includes directory and __MACOSX entries, so it can
         * exceed filesWritten.
         */
        private int _totalSize;
        private int _downloadIndex;
        private Boolean _deleteFile = false;
        
        public Decompress(String zipFile, String location, int downloadIndex, Boolean deleteFile) {
            _zipFile = zipFile;
            _location = location;
            _downloadIndex = downloadIndex;
            _deleteFile = deleteFile;

            // Creates the target folder at construction, on the calling thread, before any
            // background work starts.
            _dirChecker("");
        }
        
        @Override
        protected Integer doInBackground(Void... v) {
            try {
                Log.d(tagString, "Unzipping "+_zipFile+" to "+_location);

                // The zip is opened here only to count entries and is closed before streaming; an
                // archive ZipFile cannot open fails at this point, before the target folder is
                // emptied.
                ZipFile zip = new ZipFile(_zipFile);
                _totalSize = zip.size();
                zip.close();
                
                // Delete Any Pre-Existing Files
                File locationDir = new File(_location);
                // Old contents are removed before extraction, so files absent from the new archive
                // do not linger.
                DeleteContents(locationDir);
                locationDir.mkdirs();
                
                FileInputStream fin = new FileInputStream(_zipFile);
                ZipInputStream zin = new ZipInputStream(fin);
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    // Entries whose name contains "__MACOSX" anywhere are skipped entirely.
                    if(!isMacResource(ze.getName())) {
                        // Skip entries that would land outside the target directory
                        String entryPath = new File(_location + "/" + ze.getName()).getCanonicalPath();
                        // Adding the separator also rejects an entry that resolves to the target
                        // folder itself, and a sibling such as <target>2 that shares its prefix;
                        // e.g. "../x" resolves outside and is skipped.
                        if (!entryPath.startsWith(locationDir.getCanonicalPath() + File.separator)) {
                            Log.e(tagString, "Skipping unsafe zip entry: " + ze.getName());
                            continue;
                        }
                        
                        // Make a check for directories here...
                        if (ze.isDirectory()) {
                            _dirChecker(ze.getName());
                        } else {
                            // Parent directories are created here, as an archive need not list them.
                            new File(entryPath).getParentFile().mkdirs();
                            FileOutputStream fout = new FileOutputStream(_location + "/" + ze.getName());
                            BufferedOutputStream bufout = new BufferedOutputStream(fout);
                            byte[] buffer = new byte[1024];
                            int read = 0;
                            while ((read = zin.read(buffer)) != -1) {
                                bufout.write(buffer, 0, read);
                            }
                            
                            // The entry is closed before the output streams, and progress counts
                            // only written files, not directories.
                            zin.closeEntry();
                            bufout.close();
                            fout.close();
                            filesWritten++;
                            publishProgress(filesWritten);
                        }
                    }
                }
                zin.close();
                
                // Delete the downloaded zip file
                if(_deleteFile){

                    // The zip is deleted only after every entry has been extracted; a failed
                    // delete is just logged and still counts as success.
                    File f = new File(_zipFile);
                    if(f.delete()) {
                        Log.d(tagString, "Deleted downloaded zip file: "+_zipFile);
                    } else {
                        Log.e(tagString, "Failed to delete downloaded zip file: "+_zipFile);
                    }
                }
            } catch (Exception e) {
                // Any exception stops extraction. Files already written stay in place, and
                // completion is not reported.
                Log.e("Decompress", "unzip", e);
                return null;
            }
            return _totalSize;
        }
        
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
        
        @Override
        protected void onPostExecute(Integer result) {
            Log.d(tagString, "onPostExecute: "+Integer.toString(_downloadIndex));
            // A failed extraction gives no result and is not reported as complete.
            if (result == null) {
                return;
            }
            NativeLinkManager.completeUnZip(_downloadIndex);
            Log.i(tagString, "Completed. Total size: " + result.toString());
        }
        
        private void _dirChecker(final String dir) {
            String fullDir = _location + "/" + dir;
            File f = new File(fullDir);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }
        
        private Boolean isMacResource(final String fileName) {
            if(fileName.contains("__MACOSX")) {
                return true;
            }
            else {
                return false;
            }
        }
    }
}

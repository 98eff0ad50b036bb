/*
 * Static helpers for files on external storage. They delete files, collect files by extension,
 * save a PostData with its optional image to a file and read it back, and keep a text cache as
 * key.txt files under the app's Catches folder. saveCacheToSD, readCacheFromSD, getCacheFileAge
 * and clearCacheInSD all address the same key.txt name, so a key written by one is found by the
 * others. Most helpers catch their own exceptions and log or print them instead of throwing.
 * serialize and deserialize share a fixed object order that the reader relies on.
 */
package com.pelleren.beerlao.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.PostData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalFileHelper {

    /**
     * Joins path and name with no separator, so inputPath needs a trailing one: /sd/dir/ plus
     * a.txt gives /sd/dir/a.txt. The result of the delete is not reported.
     */
    public static void deleteFile(String inputPath, String inputFile) throws FileNotFoundException {
        try {
            File file = new File(inputPath + inputFile);
            file.delete();
        } catch (Exception e) {
            Log.e("tag", "" + e.getMessage());
            Log.i("", "");
        }
    }

    /**
     * Returns the result of File.delete, or false when delete throws, for example when a security
     * check denies access.
     */
    public static boolean deleteFile(File file) {
        boolean deleted;
        try {
            deleted = file.delete();
        } catch (Exception e) {
            Log.e("tag", "" + e.getMessage());
            deleted = false;
        }
        return deleted;
    }

    /**
     * Walks the tree depth-first and appends matching files to the caller's list, which is never
     * cleared here. Matching is a case-sensitive endsWith, so the extension mp4 matches clip.mp4
     * but not CLIP.MP4.
     */
    public static void findAllFilesWithExtension(File aStartingDir, String aExtension, List<File> aFileList){

        File[] listedFiles = aStartingDir.listFiles();
        // listFiles gives null for a non-directory or an unreadable folder, which ends that branch
        // quietly.
        if (listedFiles == null)
            return;
        List<File> filesAndDirs = Arrays.asList(listedFiles);
        for(File file : filesAndDirs) {
            if ( file.isDirectory() )
                findAllFilesWithExtension(file, aExtension, aFileList);
            else {
                if ( file.getName().endsWith(aExtension) )
                    aFileList.add(file);
            }

        }
        return;
    }

    /**
     * Reads objects in the order serialize wrote them: an optional BitmapDataObject, then the
     * PostData. A file saved with an image holds two objects, and one saved without an image holds
     * only the PostData. Returns null when the file cannot be opened or read.
     */
    public static PostData deserialize( File pFile ) {
        PostData deserializedObject = null;
        try {
            FileInputStream fileIn = new FileInputStream( pFile.toString() );
            ObjectInputStream in;
            try {
                // Only the classes that serialize writes are read back
                in = new ObjectInputStream( fileIn ) {
                    @Override
                    protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException {
                        // Any other class name in the stream fails the read with
                        // InvalidClassException, which the read handler catches, so the method
                        // returns null.
                        if( !Arrays.asList( PostData.class.getName(), BitmapDataObject.class.getName(), File.class.getName(), byte[].class.getName() ).contains( desc.getName() ) )
                            throw new InvalidClassException( desc.getName(), "not part of a saved post" );
                        return super.resolveClass( desc );
                    }
                };
            } catch (IOException e) {
                // Closes the file stream when the object stream header cannot be read, then
                // rethrows to the outer handler.
                fileIn.close();
                throw e;
            }

            try {
                // The bitmap block is only present when the post had an image
                Object firstObject = in.readObject();
                if( firstObject instanceof BitmapDataObject ) {
                    BitmapDataObject bitmapDataObject=(BitmapDataObject)firstObject;
                    // The PNG bytes are decoded back into a Bitmap and attached to the PostData
                    // that is read next.
                    Bitmap image = BitmapFactory.decodeByteArray( bitmapDataObject.imageByteArray, 0, bitmapDataObject.imageByteArray.length );
                    deserializedObject=(PostData)in.readObject();
                    deserializedObject.gBitmapImage = image;
                } else {
                    deserializedObject=(PostData)firstObject;
                }
            } catch( Exception ex ) {
                System.out.println( "Error Reading Object to File :" + ex.getMessage() );
                ex.printStackTrace();
            }
            in.close();
        } catch( Exception ex ) {
            System.out.println( "Error Reading Object to File :" + ex.getMessage() );
            ex.printStackTrace();
        }

        return deserializedObject;
    }

    /**
     * Writes to fileName directly under the external storage root, replacing any earlier contents.
     * When an image is set, it is written first as PNG bytes in a BitmapDataObject, then the
     * PostData follows; deserialize depends on this order.
     */
    public static void serialize( PostData objToSerialize, String fileName ) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File( Environment.getExternalStorageDirectory(), fileName );
            if( file != null ) {
                try {
                    file.createNewFile();
                } catch( IOException ex ) { }
            }
            if( !file.exists() ) { }
            if( !file.canWrite() ) {}

            FileOutputStream f_out = new FileOutputStream( file.toString() );

            // Write object with ObjectOutputStream
            ObjectOutputStream obj_out = new ObjectOutputStream( f_out );

            if( objToSerialize.gBitmapImage != null ) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
                objToSerialize.gBitmapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                BitmapDataObject bitmapDataObject = new BitmapDataObject();
                bitmapDataObject.imageByteArray = stream.toByteArray();
                obj_out.writeObject( bitmapDataObject );
            }
            obj_out.writeObject( objToSerialize );

            f_out.close();
            obj_out.close();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes key.txt, then key-1.txt, key-2.txt and so on, stopping at the first missing number
     * or after key-100.txt. With key-1 and key-2 present and key-3 absent, two numbered files are
     * deleted and the loop ends at 3.
     */
    public static void clearCacheInSD(String key) {
        try {
            // get external storage device
            File root = new File(Environment.getExternalStorageDirectory(), AppSetting.PATH_ROOT_BUZZEBEES + "/Catches");
            // check if folder not exist
            if (!root.exists()) {
                root.mkdirs();
            }
            // check if file old exist
            File fileOld = new File(root, key + ".txt");
            if (fileOld.exists()) {
                fileOld.delete();
            }
            // delete numbered files until one is missing
            int count = 0;
            do {
                count++;
                File gpxfile = new File(root, key + "-" + count + ".txt");
                if (!gpxfile.exists())
                    break;
                gpxfile.delete();
            } while (count < 100);
        } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheInSD):" + ex.getMessage());
        }
    }

    /**
     * Overwrites key.txt in the Catches folder and creates the folder first if needed; append
     * false means earlier data is replaced, not extended.
     */
    public static void saveCacheToSD(String key, String data) {
        try {
            // get external storage device
            File root = new File(Environment.getExternalStorageDirectory(), AppSetting.PATH_ROOT_BUZZEBEES + "/Catches");
            // check if folder not exist
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, key + ".txt");
            // save
            FileWriter writer = new FileWriter(gpxfile, false);
            writer.append(data);
            writer.flush();
            writer.close();
        }
        catch (IOException ex){
            Log.i("buzzebees.LocalFileHelper", "(IOException|saveCacheToSD):" + ex.getMessage());
        }
        catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|saveCacheToSD):" + ex.getMessage());
        }
    }

    /**
     * Returns the file's lines, each followed by a newline, so saved text a\nb reads back as
     * a\nb\n. A missing or unreadable file gives an empty string.
     */
    public static String readCacheFromSD(String key){

        String text = "";
        try {
            // get external storage device
            File sdcard = Environment.getExternalStorageDirectory();

            //Get the text file
            File file = new File(sdcard, AppSetting.PATH_ROOT_BUZZEBEES + "/Catches/" + key + ".txt");

            //Read text from file
            StringBuilder textBuilder = new StringBuilder();

            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    textBuilder.append(line);
                    textBuilder.append('\n');
                }
            } catch (IOException e) {
                Log.i("buzzebees.LocalFileHelper", "(IOException|readCacheFromSD):" + e.getMessage());
            } catch (Exception e) {
                Log.i("buzzebees.LocalFileHelper", "(Exception|readCacheFromSD):" + e.getMessage());
            } finally {
                // The reader is closed even after a failed read, and errors from close are
                // ignored.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }
            text = textBuilder.toString();

        } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|readCacheFromSD):" + ex.getMessage());
        }
        return text;
    }

    /**
     * Age in seconds from the file's last modification to now. lastModified gives 0 for a missing
     * file, so a missing key reports the seconds since the epoch and reads as very old rather than
     * fresh.
     */
    public static long getCacheFileAge(String key){

        Date lastModDate;
        long seconds = 0;
        try {
            // get external storage device
            File sdcard = Environment.getExternalStorageDirectory();

            //Get the text file
            File file = new File(sdcard, AppSetting.PATH_ROOT_BUZZEBEES + "/Catches/" + key + ".txt");

            lastModDate = new Date(file.lastModified());
            Date today = new Date();

            //milliseconds
            long diffInMs = today.getTime() - lastModDate.getTime();
            seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMs);

        } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|readCacheFromSD):" + ex.getMessage());
        }
        return seconds;
    }

    /**
     * Deletes each entry of the Catches folder; subfolders are removed only if they are empty. If
     * the folder is missing, listFiles returns null, and the exception from the loop is caught and
     * logged.
     */
    public static void clearCacheFile(){
        try {
            File root = new File(Environment.getExternalStorageDirectory(),AppSetting.PATH_ROOT_BUZZEBEES+"/Catches");
            if (root != null) {
                File[] filenames = root.listFiles();
                for (File tmpf : filenames) {
                    tmpf.delete();
                }
            }
        } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile):" + ex.getMessage());
        }
    }

    /**
     * Empties the Queue, Fail and Success folders before PostAsync itself, because File.delete
     * removes a directory only when it is empty; this lets the last pass remove the emptied
     * subfolders too. Each folder has its own try block, so a missing one does not stop the rest.
     */
    public static void clearPostAsyncFile(){
        try {
            File root = new File(Environment.getExternalStorageDirectory(),AppSetting.PATH_ROOT_BUZZEBEES+"/PostAsync/Queue");
            if (root != null) {
                File[] filenames = root.listFiles();
                for (File tmpf : filenames) {
                    try{tmpf.delete();}catch(Exception ex){Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|Queue):" + ex.getMessage());}
                }
            }
            } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|Queue):" + ex.getMessage());
            }
        try {
            File root = new File(Environment.getExternalStorageDirectory(),AppSetting.PATH_ROOT_BUZZEBEES+"/PostAsync/Fail");
            if (root != null) {
                File[] filenames = root.listFiles();
                for (File tmpf : filenames) {
                    try{tmpf.delete();}catch(Exception ex){Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|Fail):" + ex.getMessage());}
                }
            }
            } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|Fail):" + ex.getMessage());
            }
        try {
            File root = new File(Environment.getExternalStorageDirectory(),AppSetting.PATH_ROOT_BUZZEBEES+"/PostAsync/Success");
            if (root != null) {
                File[] filenames = root.listFiles();
                for (File tmpf : filenames) {
                    try{tmpf.delete();}catch(Exception ex){Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|Success):" + ex.getMessage());}
                }
            }
            } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|Success):" + ex.getMessage());
            }
        try {
            File root = new File(Environment.getExternalStorageDirectory(),AppSetting.PATH_ROOT_BUZZEBEES+"/PostAsync");
            if (root != null) {
                File[] filenames = root.listFiles();
                for (File tmpf : filenames) {
                    try{tmpf.delete();}catch(Exception ex){Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|deleteFile|root):" + ex.getMessage());}
                }
            }
            } catch (Exception ex) {
            Log.i("buzzebees.LocalFileHelper", "(Exception|clearCacheFile|root):" + ex.getMessage());
            }
    }

    /**
     * Carries a post image as PNG bytes between serialize and deserialize; the fixed
     * serialVersionUID keeps saved files readable as long as the class shape stays the same.
     */
    protected static class BitmapDataObject implements Serializable {

        private static final long serialVersionUID = 111696345129311948L;
        public byte[] imageByteArray;

    }
}

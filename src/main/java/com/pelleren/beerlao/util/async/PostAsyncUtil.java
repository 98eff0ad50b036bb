/*
 * Queues post requests as text files on external storage and sends them later from a background
 * poller. A save method writes each request as name=value records ending in "@@@@". CheckFileTask
 * scans the Queue folder every five seconds and hands each file to posting, which rebuilds the
 * parameters, shows an ongoing notification and picks a REST call by page mode. posting then
 * blocks until a response listener moves the file into Success or Fail, so files go out one at a
 * time. StartCheckFileTask must run first, since it creates the shared Handler the listeners post
 * to.
 */
package com.pelleren.beerlao.util.async;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.RemoteViews;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.bean.BadgeAlert;
import com.pelleren.beerlao.http.BuzzbeesRestClient;
import com.pelleren.beerlao.util.AnimationBadge;
import com.pelleren.beerlao.util.BBUtil;
import com.pelleren.beerlao.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class PostAsyncUtil {
    /**
     * Log tag used only by the failure callback of AsyncHttpResponseHandlerListener.
     */
    private static final String LOGCAT = "buzzebees.postasyn";

    private static int POSTASYNC_PROCESS = 0;
    /**
     * Destination codes for MoveFileAndPhoto: SUCCESS sends a request file to the Success folder
     * and FAIL sends it to the Fail folder.
     */
    private static final int ENUM_POSTASYNC_PROCESS_QUEUE = 0;
    private static final int ENUM_POSTASYNC_PROCESS_SUCCESS = 1;
    private static final int ENUM_POSTASYNC_PROCESS_FAIL = 2;
    /**
     * Created by StartCheckFileTask on the calling thread. AsyncHttpResponseHandlerListener posts
     * its JSON handling here, so that thread's looper runs the success and failure work.
     */
    private static Handler gHandler;
    /**
     * Non-null once the poller has started, which keeps StartCheckFileTask from launching a second
     * scanning loop.
     */
    private static CheckFileTask gCheckFileTask;
    public static final boolean gIS_SHOW_NOTIFICATION_SUCCESS = false;
    public static final boolean gIS_SHOW_MESSAGE_FAIL_SIMPLE = false;
    /**
     * Set from a string resource when the poller starts, provided a context is given.
     */
    private static String gStrMessageFailSimple = "";

    /**
     * These folder paths end with a slash, so a file name can be appended directly, as
     * MoveFileAndPhoto and saveMessageErrorToFile do. The poller scans only the Queue folder.
     */
    public static String gRootPathPostAsync_Queue = Environment.getExternalStorageDirectory() + "/" + AppSetting.PATH_ROOT_BUZZEBEES + "/PostAsync/Queue/";
    public static String gRootPathPostAsync_Success = Environment.getExternalStorageDirectory() + "/" + AppSetting.PATH_ROOT_BUZZEBEES + "/PostAsync/Success/";
    public static String gRootPathPostAsync_Fail = Environment.getExternalStorageDirectory() + "/" + AppSetting.PATH_ROOT_BUZZEBEES + "/PostAsync/Fail/";

    /**
     * Loop condition of CheckFileTask; doInBackground sets it to true before its first scan.
     */
    private static boolean TASK_CHECKFILE_WORKING = false;
    private static boolean TASK_POSTASYNC_WORKING = false;


    /**
     * Raw map from a saved request's absolute path to the same path. Saving adds an entry, and a
     * successful move out of the queue removes it. CheckFileTask replaces it with an empty map
     * when it starts.
     */
    public static HashMap MAP_POSTASYN = new HashMap();
    /**
     * A path is appended on each save, and the poller resets this queue when it starts. The poller
     * chooses its work by listing the Queue folder, not by draining this queue.
     */
    public static Queue<String> QUEUE_POSTASYNC = new LinkedList<String>();

    /**
     * The cast keeps only the low 32 bits of the millisecond clock, so the seed can be any int,
     * including a negative one.
     */
    private static int gIntRequestID = (int) System.currentTimeMillis();

    private static String TAG = PostAsyncUtil.class.getName();

    /**
     * In-memory log text built by LOGCONSOLE for admin users; entries are separated by CRLF.
     */
    public static String LOG_POST_ASYNC = "";

    /**
     * Appends to LOG_POST_ASYNC only for admin users. With stamp_date, the entry gets the current
     * time and starts on its own line: a CRLF is added first when the log doesn't already end with
     * one. Without stamp_date, the text is appended raw, as the poller's "#" heartbeat is. Once
     * the log passes 10000 characters, the oldest 2000 are dropped, so 10030 characters shrink to
     * 8030.
     */
    public static void LOGCONSOLE(Context appContext, String data, boolean stamp_date) {
        if (UserLogin.IS_ADMIN(appContext)) {
            if (stamp_date) {
                if (LOG_POST_ASYNC.endsWith("\r\n")) {
                    LOG_POST_ASYNC += BBUtil.GetTimeCurrentString() + " - " + data + "\r\n";
                } else {
                    LOG_POST_ASYNC += "\r\n" + BBUtil.GetTimeCurrentString() + " - " + data + "\r\n";
                }
            } else {
                LOG_POST_ASYNC += data;
            }
            if (LOG_POST_ASYNC.length() > 10000) {
                LOG_POST_ASYNC = LOG_POST_ASYNC.substring(2000);
            }
        }
    }

    /**
     * Lists saved requests for display as QueryStream items. Queue files come first, with status 1
     * and the text "Posting data"; failed files follow, with status 2 and the stored error. Photo
     * companions and .log files are skipped, and each item's id is the file's absolute path. Any
     * exception stops the listing; it is logged and the items gathered so far are returned.
     */
    public static ArrayList<QueryStream> GetPostAsyncStream(Context appContext) {
        ArrayList<QueryStream> streams =new ArrayList<QueryStream>();

        try {
            // Same folder as gRootPathPostAsync_Queue, written without the trailing slash.
            String pathQ=Environment.getExternalStorageDirectory()+"/"+ AppSetting.PATH_ROOT_BUZZEBEES+"/PostAsync/Queue";
            File fileQ = new File(pathQ);
            if (fileQ.exists()) {
                PostAsyncData data;
                File[] files = fileQ.listFiles();
                for (File inFile : files) {
                    if (inFile.isFile() &&
                            !inFile.getName().endsWith(".jpg") &&
                            !inFile.getName().endsWith(".log")) {
                        // PostAsyncData reads the request file; its header, message and photo
                        // value fill the item.
                        data=new PostAsyncData(inFile);
                        QueryStream stream=new QueryStream();
                        // The actor id and name come from the logged-in user, so they are the same
                        // for every item.
                        stream.actor_id= UserLogin.GetFacebookUID(appContext);
                        stream.actor_name= UserLogin.GetFacebookName(appContext);
                        stream.description=data.header;
                        stream.message=data.message;
                        stream.post_async_id=inFile.getAbsolutePath();
                        stream.post_async_status=1;
                        stream.post_async_desc="Posting data";
                        stream.post_async_photo=data.getValue("photo");
                        streams.add(stream);
                    }
                }
            }
            String pathF=Environment.getExternalStorageDirectory()+"/"+ AppSetting.PATH_ROOT_BUZZEBEES+"/PostAsync/Fail";
            File fileF = new File(pathF);
            if (fileF.exists()) {
                PostAsyncData data;
                File[] files = fileF.listFiles();
                for (File inFile : files) {
                    if (inFile.isFile() &&
                            !inFile.getName().endsWith(".jpg") &&
                            !inFile.getName().endsWith(".log")) {
                        data=new PostAsyncData(inFile);
                        QueryStream stream=new QueryStream();
                        stream.actor_id= UserLogin.GetFacebookUID(appContext);
                        stream.actor_name= UserLogin.GetFacebookName(appContext);
                        stream.description=data.header;
                        stream.message=data.message;
                        stream.post_async_id=inFile.getAbsolutePath();
                        // Status 2 marks a failed request; the description carries the error text
                        // held by PostAsyncData.
                        stream.post_async_status=2;
                        stream.post_async_desc="Error:"+data.log;
                        stream.post_async_photo=data.getValue("photo");
                        streams.add(stream);
                    }
                }
            }
        } catch (Exception ex) {
            LOGCONSOLE(appContext, "(Exception|GetPostAsyncStream):" + ex.getMessage(), true);
        }
        return streams;
    }

    /**
     * Copies source to dest in 1024-byte chunks, overwriting dest rather than appending. Returns
     * false when reading, writing or closing throws an IOException, and true otherwise.
     */
    private static boolean copyFile(File source, File dest) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(source));
            bos = new BufferedOutputStream(new FileOutputStream(dest, false));
            byte[] buf = new byte[1024];

            int length;
            while ((length = bis.read(buf)) != -1) {
                bos.write(buf, 0, length);
            }
        } catch (IOException ex) {
            return false;
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves a file by copying it and then deleting the source, returning true only when both steps
     * succeed. If the copy works but the delete fails, the file exists in both places and false is
     * returned.
     */
    private static boolean moveFile(File source, File dest) {
        boolean IsMoveFile = false;
        if (copyFile(source,dest)){
            if (source.delete()) {
                IsMoveFile=true;
            }
        }
        return IsMoveFile;
    }

    /**
     * True only in the MEDIA_MOUNTED state; read-only media and every other state give false.
     */
    private static boolean isSDMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Moves a request file from the queue to the Success or Fail folder. Only when that move works
     * does it also move the "_photo.jpg" companion and drop the path from MAP_POSTASYN. posting
     * waits until the queue file is gone, so this move is what lets the poller go on to the next
     * file. Exceptions are logged, not thrown.
     */
    private static void MoveFileAndPhoto(Context appContext, String pFilepath, int pPostAsyncProcess) {
        try {
            boolean IsMoveFile = false;
            File fileDest=null;
            File fileDestPicture=null;
            File fileSource = new File(pFilepath);
            // A request's photo lives beside it under the same path plus "_photo.jpg", e.g.
            // Queue/abcd7 and Queue/abcd7_photo.jpg.
            File fileSourcePicture = new File(pFilepath + "_photo.jpg");
            if (pPostAsyncProcess==ENUM_POSTASYNC_PROCESS_FAIL) {
                File folderFail = new File(gRootPathPostAsync_Fail);
                // mkdirs also creates any missing parent folders, so the move works on a fresh
                // device.
                if (!folderFail.exists()) folderFail.mkdirs();
                fileDest = new File(gRootPathPostAsync_Fail + fileSource.getName());
                fileDestPicture = new File(gRootPathPostAsync_Fail + fileSource.getName() + "_photo.jpg");
            } else if (pPostAsyncProcess==ENUM_POSTASYNC_PROCESS_SUCCESS) {
                File folderSuccess = new File(gRootPathPostAsync_Success);
                if (!folderSuccess.exists()) folderSuccess.mkdirs();
                fileDest = new File(gRootPathPostAsync_Success + fileSource.getName());
                fileDestPicture = new File(gRootPathPostAsync_Success + fileSource.getName() + "_photo.jpg");
            }

            // If the source is already gone, IsMoveFile stays false, so neither the photo nor the
            // map entry is touched.
            if (fileSource.exists()) {
                IsMoveFile = PostAsyncUtil.moveFile(fileSource, fileDest);
                if (IsMoveFile) {
                    LOGCONSOLE(appContext, "SUCCESS moveFile:" + fileSource + " -> " + fileDest, true);
                } else {
                    LOGCONSOLE(appContext, "FAIL moveFile:" + fileSource + " -> " + fileDest, true);
                }
            }
            if (IsMoveFile && fileSourcePicture.exists()) {
                // The result of the photo move is not checked; the line is logged either way.
                PostAsyncUtil.moveFile(fileSourcePicture, fileDestPicture);
                LOGCONSOLE(appContext, "moveFile:" + fileSourcePicture + " -> " + fileDestPicture, true);
            }
            if (IsMoveFile) {
                try {
                    // Removing a path that is not in the map does nothing.
                    PostAsyncUtil.MAP_POSTASYN.remove(pFilepath);
                    LOGCONSOLE(appContext, "MAP_POSTASYN.remove:" + pFilepath, true);
                } catch (Exception ex) {
                    LOGCONSOLE(appContext, "(Exception)MAP_POSTASYN.remove:[" + pFilepath + "]:" + ex.getMessage(), true);
                }
            }
        } catch (Exception ex) {
            LOGCONSOLE(appContext, "(Exception|DeleteFileAndPhoto|1" + ex.getMessage(), true);
        }
    }

    /**
     * Deletes the file when it is present and logs the call. The result of delete is not checked,
     * and any exception is logged.
     */
    private static void DeleteFile(Context appContext, String pFilepath) {
        try {
            LOGCONSOLE(appContext, "DeleteFile:" + pFilepath, true);
            File file=new File(pFilepath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            LOGCONSOLE(appContext, "DeleteFile:error:" + ex.getMessage(), true);
        }
    }

    /**
     * Appends one request to filepath as records of the form name=value followed by "@@@@" and
     * CRLF. The records {type}, {url}, {header}, {message} and {pagemode} come first, then each
     * Bundle entry with a non-empty key. posting reads the records back in this order, so {type}
     * is known before any parameter record arrives. For example, a message "hi" is stored as
     * {message}=hi@@@@. The path is then added to MAP_POSTASYN and QUEUE_POSTASYNC; if an
     * exception occurs, it is logged and the path is not added.
     */
    public static void saveParamsToFile(Context appContext, String url,String type, String pageHeader, String filepath, String message, int pagemode, Bundle params) {
        FileWriter writer = null;
        try {
            Log.i("PostAsyncUtil", "filepath " + filepath);
            Log.i("PostAsyncUtil", "message " + message);
            File folderQueue = new File(gRootPathPostAsync_Queue);
            if (!folderQueue.exists()) folderQueue.mkdirs();
            File gpxfile = new File(filepath);
             // Append mode keeps any earlier content of the file, so saving twice to one path
             // gives two record sets in one file.
             writer = new FileWriter(gpxfile, true);
            writer.append("{type}=" + type + "@@@@\r\n");
            writer.append("{url}=" + url + "@@@@\r\n");
            writer.append("{header}=" + pageHeader + "@@@@\r\n");
            writer.append("{message}=" + message + "@@@@\r\n");
            writer.append("{pagemode}=" + pagemode + "@@@@\r\n");
            if (params != null) {
                for (String key : params.keySet()) {
                    // Bundle.getString gives null for an absent or non-String value, which is then
                    // written as the text null.
                    String value = params.getString(key);
                    if (key != null && !key.equals("")) {
                        writer.append(key + "=" + value + "@@@@\r\n");
                        Log.i("VAT_saveParamsToFile", "key : = " + key + " value := " + value);
                    }

                }
            }
            writer.flush();
            writer.close();
            MAP_POSTASYN.put(gpxfile.getAbsolutePath(), gpxfile.getAbsolutePath());

            LOGCONSOLE(appContext, "save-put:" + gpxfile.getName(), true);
            QUEUE_POSTASYNC.add(gpxfile.getAbsolutePath());
            LOGCONSOLE(appContext, "save-enq:" + gpxfile.getName(), true);

        } catch (Exception e) {
            LOGCONSOLE(appContext, "(Exception|saveParamsToFile):" + e.getMessage(), true);
        }
    }

    /**
     * Writes the same request as an XML document to filepath plus ".xml". A post element holds
     * type, url, header, message and pagemode, then a params element with one child per non-empty
     * Bundle key, the key becoming the element name. The document is built in a StringWriter and
     * written in one call, after which the .xml path is added to MAP_POSTASYN and QUEUE_POSTASYNC.
     * Exceptions are caught and logged inside.
     */
    public static void saveParamsToXMLSerializer(Context appContext, String url,String type, String pageHeader, String filepath, String message, int pagemode, Bundle params) throws Exception {
        try {
            File gpxfile = new File(filepath + ".xml");
            // Opening the writer creates or truncates the .xml file before any XML is built.
            FileWriter fw = new FileWriter(gpxfile);

            XmlSerializer xmlSerializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            xmlSerializer.setOutput(writer);
            // write xml data into the XmlSerializer object
            //start Document
            xmlSerializer.startDocument("UTF-8", true);
            // Open Tag <post>
            xmlSerializer.startTag("", "post");
            // child Tag <type>
            xmlSerializer.startTag("", "type");
            xmlSerializer.text(type);
            xmlSerializer.endTag("", "type");
            // Open Tag <url>
            xmlSerializer.startTag("", "url");
            //set Text between <url> </url>
            xmlSerializer.text(url);
            //Close Tag <url>
            xmlSerializer.endTag("", "url");
            // Open Tag <header>
            xmlSerializer.startTag("", "header");
            //set Text between <header> </header>
            xmlSerializer.text(pageHeader);
            //Close Tag <header>
            xmlSerializer.endTag("", "header");
            // Open Tag <message>
            xmlSerializer.startTag("", "message");
            //set Text between <message> </message>
            xmlSerializer.text(message);
            //Close Tag <message>
            xmlSerializer.endTag("", "message");
            // Open Tag <pagemode>
            xmlSerializer.startTag("", "pagemode");
            //set Text between <pagemode> </pagemode>
            xmlSerializer.text(BBUtil.CtypeString(Integer.valueOf(pagemode)));
            //Close Tag <pagemode>
            xmlSerializer.endTag("", "pagemode");
            // With a null Bundle, no params element is written; an empty Bundle gives an empty
            // params element.
            if (params != null) {
                xmlSerializer.startTag("", "params");
                for (String key : params.keySet()) {
                    String value = params.getString(key); //get the single param
                    if (key != null && !key.equals("")) {
                        xmlSerializer.startTag("", key);
                        // The serializer escapes the text, so values containing < or & stay
                        // well-formed.
                        xmlSerializer.text(value);
                        xmlSerializer.endTag("", key);
                    }
                }
                xmlSerializer.endTag("", "params");
            }
            xmlSerializer.endTag("", "post");
            xmlSerializer.endDocument();

            Log.i("VAT_POST", "writer.toString() " + writer.toString());
            fw.write(writer.toString());
            fw.flush();
            fw.close();
            MAP_POSTASYN.put(gpxfile.getAbsolutePath(), gpxfile.getAbsolutePath());

            LOGCONSOLE(appContext, "save-put:" + gpxfile.getName(), true);
            QUEUE_POSTASYNC.add(gpxfile.getAbsolutePath());
            LOGCONSOLE(appContext, "save-enq:" + gpxfile.getName(), true);

        } catch (Exception e) {
            LOGCONSOLE(appContext, "(Exception|saveParamsToFile):" + e.getMessage(), true);
        }
    }

    /**
     * Appends messageError, with no separator, to a file in the Fail folder named after the
     * request file plus ".log", e.g. abcd7.log. Repeated failures of one request add to the same
     * file. Callers move the request first, and that move creates the Fail folder this writer
     * needs. Errors are logged.
     */
    public static void saveMessageErrorToFile(Context appContext, String filepath, String messageError) {
        LOGCONSOLE(appContext, "saveMessageErrorToFile:filepath=" + filepath + ",messageError=" + messageError, true);
        try {
            File fileSource = new File(filepath);
            File fileDestLog = new File(gRootPathPostAsync_Fail + fileSource.getName() + ".log");
            FileWriter writer = new FileWriter(fileDestLog, true);
            writer.append(messageError);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            LOGCONSOLE(appContext, "saveMessageErrorToFile:Exception:" + e.getMessage(), true);
        }
    }

    /**
     * Reads only the first line, which must be exactly {type}=Bundle or {type}=RequestParams, with
     * nothing after, to give that name. Any other first line, an empty file or a read error gives
     * an empty string.
     */
    public static String getFileType(Context appContext, String filepath){
        String type="";
        File file = new File(filepath);
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            br.close();
            if(  line != null ){
                if (line.equals("{type}=Bundle")){
                    return "Bundle";}
                else if (line.equals("{type}=RequestParams")){
                    return "RequestParams";}
                    else{
                    return type;
                }
            }else{
                return type;
            }
        } catch (IOException e) {
            LOGCONSOLE(appContext, "(IOException|getFileType):" + e.getMessage(), true);
            return type;
        }
    }

    /**
     * Turns one name=value text into a single-entry Bundle. split on "=" breaks at every "=", so
     * a=b=c gives the value b, and text without "=" throws when index 1 is read. A picture entry
     * holding an http value is kept as a string. Otherwise the companion photo, when present, is
     * decoded, re-encoded as JPEG at quality 100, and its bytes are stored under picture. Without
     * the photo, no entry is added.
     */
    public static Bundle convertFileToBundle(Context appContext,String pStrText, String pFilepath){
        Bundle params = new Bundle();
        String[] separated = pStrText.split("=");//0 = param name , 1 = param value
        if (separated[0].trim().equals("picture")){
            if(separated[1].trim().startsWith("http")){
                params.putString(separated[0].trim(), separated[1].trim());
            }else{
                File file_picture=new File(pFilepath+"_photo.jpg");
                if (file_picture.exists()) {
                    byte[] data=null;
                    try {
                        // A decode or compress failure is logged and leaves data null, which is
                        // still stored under picture.
                        Bitmap myBitmap = BitmapFactory.decodeFile(file_picture.getAbsolutePath());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        data = baos.toByteArray();
                    } catch(Exception ex) {
                        LOGCONSOLE(appContext, "(Exception|convertFileToBundle|1):"+ex.toString(), true);
                    }
                    params.putByteArray("picture", data);
                }else{
                    Uri.parse(separated[1].trim());
                }
            }
        }else{
            params.putString(separated[0].trim(), separated[1].trim());
        }
        return params;
    }

    /**
     * Uses the same parsing as convertFileToBundle but fills RequestParams; a local picture is
     * sent as an input stream under the name source instead of picture.
     */
    public static RequestParams convertFileToRequestParams(Context appContext,String pStrText, String pFilepath){
        RequestParams params = new RequestParams();
        String[] separated = pStrText.split("=");//0 = param name , 1 = param value
        if (separated[0].trim().equals("picture")){
            if(separated[1].trim().startsWith("http")){
                params.put(separated[0].trim(), separated[1].trim());
            }else{
                File file_picture=new File(pFilepath+"_photo.jpg");
                if (file_picture.exists()) {
                    byte[] data=null;
                    try {
                        Bitmap myBitmap = BitmapFactory.decodeFile(file_picture.getAbsolutePath());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        data = baos.toByteArray();
                    } catch(Exception ex) {
                        LOGCONSOLE(appContext, "(Exception|convertFileToRequestParams|1):"+ex.toString(), true);
                    }
                    params.put("source",new ByteArrayInputStream(data));
                }else{
                    Uri.parse(separated[1].trim());
                    byte[] data=null;
                    try {
                        params.put("source",new ByteArrayInputStream(data));
                    } catch(Exception ex) {
                        LOGCONSOLE(appContext, "(Exception|convertFileToRequestParams|2):"+ex.toString(), true);
                    }

                }
            }
        }else{
            params.put(separated[0].trim(), separated[1].trim());
        }
        return params;
    }

    /**
     * Starts the poller once per process: later calls find gCheckFileTask set and return. The
     * Handler is created on the calling thread, so that thread needs a Looper. From API 11 on, the
     * task runs on the thread pool. There, plain execute() runs AsyncTasks one by one on a single
     * thread, and this long-running loop would hold up every other task.
     */
    public static void StartCheckFileTask(Context appContext) {
        if (gHandler == null) gHandler = new Handler();
        if (gCheckFileTask == null) {
            if (appContext != null)
                gStrMessageFailSimple = appContext.getString(R.string.message_post_error_simple);
            gCheckFileTask = new CheckFileTask(appContext);
            if (Build.VERSION.SDK_INT >= 11)
                gCheckFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                gCheckFileTask.execute();
        }
    }

    /**
     * Response handler for page mode 26. It holds what the notifications and file moves need for
     * one request file, and both callbacks settle that file.
     */
    public static class InviteFriendListener extends AsyncHttpResponseHandler {

        String StrPageHeader = "";
        String StrMessage = "";
        int IntPAGE_MODE;
        int IntNotification_posting_number;
        NotificationManager notificationManager;
        String filepath = "";
        Context gAppContext;

        public InviteFriendListener(Context appContext, String pStrPageHeader, String pStrMessage, int pIntPAGE_MODE, int pIntNotification_posting_number, NotificationManager pNotificationManager, String pfilepath) {
            gAppContext = appContext;
            StrPageHeader = pStrPageHeader;
            StrMessage = pStrMessage;
            IntPAGE_MODE = pIntPAGE_MODE;
            IntNotification_posting_number = pIntNotification_posting_number;
            notificationManager = pNotificationManager;
            filepath = pfilepath;
        }

        @Override
        public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
            // A null body is treated as empty text.
            String response_text = responseBody != null ? new String(responseBody) : "";
            LOGCONSOLE(gAppContext, "InviteFriendListener:{" + response_code + "}:" + response_text, true);
            LOGCONSOLE(gAppContext, "finish:" + filepath, true);
            Log.i("TAVAT","3@|onComplete|response "+response_text);
            // Admins get the response in the POINTS log, green for 200 and red for any other code.
            if (UserLogin.IS_ADMIN(gAppContext)) {
                String str_font = "<font color=green>";
                if (response_code!=200){
                    str_font = "<font color=red>";
                }
                AppSetting.LOG("POINTS",str_font+"RS(LikePost)" + response_code +":"+response_text+  "</font><br>");
            }
            // Only 200 counts as success; any other code that reaches this callback takes the
            // failure path below.
            if (response_code == 200) {

                try {
                    notificationManager.cancel(IntNotification_posting_number);
                } catch (Exception ex) {
                    LOGCONSOLE(gAppContext, "StatusPostListener:cancel notification:exception:" + ex.getMessage(), true);
                }
                Log.i(TAG,"#3|badgeAlerts 0");
                // This call reports no points and no badges.
                PostEvents.onPostSuccess("",0,new ArrayList<BadgeAlert>());
                // The photo is deleted first, so the move below finds no companion and carries
                // only the request file into Success.
                DeleteFile(gAppContext, filepath + "_photo.jpg");
                MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_SUCCESS);
            } else {
                String strError=" Can not invite, please try again later.";
                // A failure while showing the fail notification is appended to the error text
                // rather than stopping the cleanup.
                try {
                    notificationFail(gAppContext, StrPageHeader, StrMessage, IntPAGE_MODE, IntNotification_posting_number, notificationManager, filepath);
                } catch (Exception ex) {
                    strError+="\r\n"+ex.getMessage();
                }
                // Moving first creates the Fail folder that saveMessageErrorToFile writes its .log
                // into.
                MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_FAIL);
                saveMessageErrorToFile(gAppContext, filepath, strError);
                Log.i(TAG+"_VAT_Error","11");
                PostEvents.onPostError(strError, null);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LOGCONSOLE(gAppContext, "onFailure:" + filepath, true);

            // The Throwable's message becomes the error text, which is stored in the .log and
            // passed to onPostError.
            String strError = error.getMessage();
            try {
                notificationFail(gAppContext, StrPageHeader, StrMessage, IntPAGE_MODE, IntNotification_posting_number, notificationManager, filepath);
            } catch (Exception ex) {
                strError += "\r\n" + ex.getMessage();
            }
            MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_FAIL);
            saveMessageErrorToFile(gAppContext, filepath, strError);
            Log.i(TAG+"_VAT_Error","12");
            PostEvents.onPostError(strError, null);
        }
    }


    /**
     * Response handler for page modes 23 and 24. Both callbacks hand their work to gHandler, so it
     * runs on the thread that started the poller while posting keeps waiting on the poller thread.
     */
    public static class AsyncHttpResponseHandlerListener extends AsyncHttpResponseHandler {

        String StrPageHeader = "";
        String StrMessage = "";
        int IntPAGE_MODE;
        int IntNotification_posting_number;
        NotificationManager notificationManager;
        String filepath = "";
        Context gAppContext;

        public AsyncHttpResponseHandlerListener(Context appContext, String pStrPageHeader, String pStrMessage, int pIntPAGE_MODE, int pIntNotification_posting_number, NotificationManager pNotificationManager, String pfilepath) {
            gAppContext = appContext;
            StrPageHeader = pStrPageHeader;
            StrMessage = pStrMessage;
            IntPAGE_MODE = pIntPAGE_MODE;
            IntNotification_posting_number = pIntNotification_posting_number;
            notificationManager = pNotificationManager;
            filepath = pfilepath;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded with the platform default charset, and a null body gives an
            // empty string.
            String response="";
            if(responseBody != null){
                response = new String(responseBody);
            }
            onSuccess(response);

        }

        /**
         * Expects JSON such as {"buzzebees":{"points":5,"badges":[...]}}. points and badges are
         * each read in their own try, so a missing key only logs and leaves 0 points or no badges.
         * The posting notification is cancelled, a toast is shown per badge, onPostSuccessReview
         * gets the root object, and the photo is deleted before the file goes to Success. A body
         * that is not JSON still cancels the notification and moves the file to Success, so even
         * an unreadable body takes the file out of the queue.
         */
        public void onSuccess(String response) {
            LOGCONSOLE(gAppContext, "InviteFriendListener:response:" + response, true);
            LOGCONSOLE(gAppContext, "finish:" + filepath, true);
            Log.i("TAVAT","4@|onComplete|response "+response);
            if (UserLogin.IS_ADMIN(gAppContext)) {
                    String str_font = "<font color=black>";
                    AppSetting.LOG("POINTS",str_font+"RS(PostAsync):" +response+  "</font><br>");
                }
            // Posting to gHandler moves the JSON handling and the badge toasts onto the handler's
            // thread.
            gHandler.post(new Runnable() {
                public void run() {
                try {
                    JSONObject jsonRoot = new JSONObject(response);
                    JsonUtil.getString(jsonRoot, "RowKey");
                    int points = 0;
                    ArrayList<BadgeAlert> badgeAlerts = new ArrayList<BadgeAlert>();
                    try {
                        try {
                            // getJSONObject throws when buzzebees is absent, and this catch turns
                            // that into zero points.
                            points=JsonUtil.getInt(jsonRoot.getJSONObject("buzzebees"), "points");
                        } catch (Exception ex) {
                            LOGCONSOLE(gAppContext, "AsyncHttpResponseHandler|onSuccess|error no point :"+ex.toString(), true);
                        }
                        try {
                            // Each array element becomes one BadgeAlert; a missing buzzebees or
                            // badges key leaves the list empty.
                            JSONArray json_badges = jsonRoot.getJSONObject("buzzebees").getJSONArray("badges");
                            for (int i=0;i<json_badges.length();i++) {
                                badgeAlerts.add(new BadgeAlert(json_badges.getJSONObject(i)));
                            }
                        } catch (Exception ex) {
                            LOGCONSOLE(gAppContext, "AsyncHttpResponseHandler|onSuccess|error no badges :"+ex.toString(), true);
                        }

                        try {
                            notificationManager.cancel(IntNotification_posting_number);
                        } catch (Exception ex) {
                            LOGCONSOLE(gAppContext, "StatusPostListener:cancel notification:exception:" + ex.getMessage(), true);
                        }

                        try {
                            // Toast failures are ignored, so they cannot stop the success event or
                            // the file move that follows.
                            if (badgeAlerts.size()>0) {
                                for (int i=0;i<badgeAlerts.size();i++) {
                                    AnimationBadge.showToastBadge(badgeAlerts.get(i), gHandler, gAppContext);
                                }
                            }
                        } catch (Exception e) {

                        }


                        Log.i(TAG, "#4|badgeAlerts " + badgeAlerts.size());
                        PostEvents.onPostSuccessReview(jsonRoot, points, badgeAlerts);


                        // As in InviteFriendListener, the photo is removed before the move, so
                        // only the request file reaches Success.
                        DeleteFile(gAppContext, filepath + "_photo.jpg");
                        MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_SUCCESS);
                    } catch (Exception ex) {
                        // If a later step fails, the notification is still cancelled and the file
                        // still leaves the queue for Success.
                        LOGCONSOLE(gAppContext, "AsyncHttpResponseHandler|Exception|1" + ex.toString(), true);
                        notificationManager.cancel(IntNotification_posting_number);
                        MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_SUCCESS);
                    }
                } catch (Exception ex) {
                    LOGCONSOLE(gAppContext, "AsyncHttpResponseHandler|Exception|2" + ex.toString(), true);
                    notificationManager.cancel(IntNotification_posting_number);
                    MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_SUCCESS);
                }
                }
            });


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Captured as final so the posted Runnable can use it.
            final String response = responseBody != null ? new String(responseBody) : "";
            Log.i(LOGCAT, "4@|onFailure|response " + response);
            LOGCONSOLE(gAppContext, "onFailure:" + filepath, true);

            gHandler.post(new Runnable() {
                @Override
                public void run() {
                    String strError = "";
                    String strType="";
                    try {
                        // Reads an error object such as {"error":{"message":"m","type":"t"}}. A
                        // body of any other shape leaves the type empty and uses the parse
                        // exception's message as the error text.
                        JSONObject json_error = new JSONObject(response).getJSONObject("error");
                        strError = JsonUtil.getString(json_error, "message");
                        JsonUtil.getString(json_error, "code");
                        strType = JsonUtil.getString(json_error, "type");
                    } catch (Exception ex) {
                        strError = ex.getMessage();
                    }
                    try {
                        notificationFail(gAppContext, StrPageHeader, StrMessage, IntPAGE_MODE, IntNotification_posting_number, notificationManager, filepath);
                    } catch (Exception ex) {
                        strError += "\r\n" + ex.getMessage();
                    }
                    // An error of type buzzebees deletes the request file outright, with no Fail
                    // copy and no .log. Any other type, including an empty one, moves the file to
                    // Fail and records the error.
                    if (strType.equals("buzzebees")){
                        DeleteFile(gAppContext, filepath);
                    }else{
                        MoveFileAndPhoto(gAppContext, filepath, ENUM_POSTASYNC_PROCESS_FAIL);
                        saveMessageErrorToFile(gAppContext, filepath, strError);
                    }
                    Log.i(TAG+"_VAT_Error","15");
                    PostEvents.onPostError(strError, null);
                }
            });
        }
    }

    /**
     * Background poller: it resets the shared map and queue, then repeats a scan while
     * TASK_CHECKFILE_WORKING is true. Each scan lists the Queue folder, passes every non-.jpg file
     * to posting and then sleeps five seconds. posting returns only after its file has left the
     * queue, so a scan sends files one after another, never two at once.
     */
    private static class CheckFileTask extends AsyncTask<String, Integer, String> {
        Context gAppContext;

        public CheckFileTask(Context appContext) {
            super();
            gAppContext = appContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            File f = new File(gRootPathPostAsync_Queue);
            // Starting afresh drops any paths recorded before the poller began; work is found from
            // the folder listing instead.
            MAP_POSTASYN = new HashMap();
            QUEUE_POSTASYNC = new LinkedList<String>();
            TASK_CHECKFILE_WORKING = true;
            PostAsyncUtil.LOGCONSOLE(gAppContext, "CheckFileTask.doInBackground:started", false);
            Log.i("PONG","CheckFileTask.doInBackground:started");
            while (TASK_CHECKFILE_WORKING) {
                try {
                    // One "#" per scan, without a timestamp, shows the loop is alive.
                    PostAsyncUtil.LOGCONSOLE(gAppContext, "#", false);
                    // listFiles returns null while the Queue folder doesn't exist, and the null
                    // check turns that into an empty scan.
                    File[] files = f.listFiles();
                    if (files != null && files.length > 0) {
                        for (File inFile : files) {
                            try {
                                if (inFile.isFile() && !inFile.getName().endsWith(".jpg")) {
                                    PostAsyncUtil.posting(gAppContext, inFile.getAbsolutePath());
                                }
                            } catch (Exception ex) {
                                PostAsyncUtil.LOGCONSOLE(gAppContext, "error:" + ex.getMessage(), true);
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    // Five-second pause between scans.
                    Thread.sleep(5000);
                } catch (Exception ex) {
                }
            }
            return "All Done!";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Reached only after the loop ends; cancel on a finished task has no effect on its
            // result.
            super.cancel(true);
        }
    }

    /**
     * Reads a whole file into one string, using a char buffer sized by the file's byte length and
     * filled in a single read call. A file longer than Integer.MAX_VALUE gives null after a
     * console message. FileNotFoundException is passed to the caller, while other I/O errors are
     * printed and give null.
     */
    private static final String grabAsSingleString(File fileToUse) throws FileNotFoundException {
        BufferedReader reader = null;
        String returnString=null;
        try {
            reader = new BufferedReader(new FileReader(fileToUse));
            // if the file is larger than size of int the file cannot be read fully
            if (fileToUse.length()>Integer.MAX_VALUE) {
                System.out.println("The file is larger than int max = "+Integer.MAX_VALUE);
            }
            else{
                char[] charsToRead = new char[(int)fileToUse.length()]; //file smaller than largest int value
                reader.read(charsToRead,0,(int) fileToUse.length());
                returnString = new String(charsToRead);
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally{
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnString;
    }


    /**
     * Sends one queued request. It rebuilds the records written by saveParamsToFile and shows an
     * ongoing notification whose id comes from the file name. It then acts by page mode: 21, 22,
     * 25 and 28 are only logged and moved to Fail; 26 posts with no parameters through
     * InviteFriendListener; 23 and 24 post the RequestParams through
     * AsyncHttpResponseHandlerListener. Finally, it sleeps in one-second steps until the file has
     * left the queue, which the listeners or the logged-only branch bring about.
     */
    private static void posting(Context appContext, String filepath) {
        LOGCONSOLE(appContext, "posting:" + filepath, true);
        String StrPageHeaderPost = "";
        String StrMessage = "";
        // Used when the file has no {pagemode} record or an empty one. 25 falls into the
        // logged-only branch, so such a file goes to Fail without being sent.
        int IntPAGE_MODE = 25;
        String strType="";
        String strURL="";
        Bitmap myBitmap = null;
        File file = new File(filepath);
        String strSumLine="";
        Bundle paramsBundle = new Bundle();
        RequestParams paramsRequestParams = new RequestParams();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String strLine;
            // Each line is added after a newline, so a record that spans lines keeps its inner
            // line breaks.
            while ((strLine = br.readLine()) != null) {
                strSumLine=strSumLine+"\n"+strLine;
                Log.i("VAT_POST_VAT","strLine "+strLine);
                Log.i("VAT_POST_VAT","strSumLine "+strSumLine);
                // a record may span several lines and ends with "@@@@"
                if(strSumLine.indexOf("@@@@")!=-1){
                    strSumLine=strSumLine.replace("@@@@","");
                    // The limit of 2 splits at the first "=" only, so values may contain "=".
                    // Example: the lines {message}=a and b@@@@ are joined into a newline,
                    // {message}=a, a newline, b. This gives a key that trims to {message} and the
                    // value a, newline, b.
                    String[] separated = strSumLine.split("=",2);
                    Log.i("VAT_POST_VAT","separated[0].trim() "+separated[0].trim());
                    Log.i("VAT_POST_VAT","separated[1].trim() "+separated[1].trim());
                    // Clearing the buffer starts the next record.
                    strSumLine="";
                    try {
                        // In these header records, each check matches only its own key, and the
                        // separate try blocks keep one malformed record from stopping the rest.
                        if (separated[0].trim().equals("{type}")) strType = separated[1].trim();
                    } catch (Exception ex) {
                        LOGCONSOLE(appContext, "error:not found {type}:" + separated[0], true);
                    }

                    try {
                        if (separated[0].trim().equals("{url}")) strURL = separated[1].trim();
                    } catch (Exception ex) {
                        LOGCONSOLE(appContext, "error:not found {url}:" + separated[0], true);
                    }
                    try {
                        if (separated[0].trim().equals("{header}")) StrPageHeaderPost = separated[1].trim();
                    } catch (Exception ex) {
                        LOGCONSOLE(appContext, "error:not found {header}:" + separated[0], true);
                    }
                    try {
                        if (separated[0].trim().equals("{message}")) {
                            // The message is kept untrimmed, unlike the other header values, so
                            // its spacing and line breaks survive.
                            StrMessage = separated[1];
                            Log.i("VAT_POST", "StrMessage " + StrMessage);
                        }
                    } catch (Exception ex) {
                        LOGCONSOLE(appContext, "error:not found {message}:" + separated[0], true);
                    }
                    try {
                        // An empty {pagemode} value keeps the default 25.
                        if (separated[0].trim().equals("{pagemode}") && (!separated[1].trim().equals(""))) IntPAGE_MODE = BBUtil.CTypeInteger(separated[1].trim());
                    } catch (Exception ex) {
                        LOGCONSOLE(appContext, "error:not found {pagemode}:" + separated[0], true);
                    }
                    try {

                        // Parameter records are handled by the type already read, which is why
                        // {type} is written first; records seen before any {type} are not added.
                        if (strType.equals("Bundle")) {
                            // picture and photo values are resolved in three ways. An http value
                            // is passed as a string; a companion _photo.jpg is re-encoded as JPEG
                            // at quality 100; otherwise the value is opened as a content URI
                            // through the ContentResolver and its raw bytes are sent.
                            if (separated[0].trim().equals("picture") || separated[0].trim().equals("photo")) {
                                if (separated[1].trim().startsWith("http")) {
                                    if (separated.length == 2 && separated[0] != null && separated[1] != null && !separated[0].trim().equals("") && !separated[1].trim().equals("")) {
                                        paramsBundle.putString(separated[0].trim(), separated[1].trim());
                                        LOGCONSOLE(appContext, "paramsBundle.putString:" + separated[0].trim() + "," + separated[1].trim(), true);
                                    }
                                } else {
                                    File file_picture = new File(file + "_photo.jpg");
                                    LOGCONSOLE(appContext, separated[0] + "=" + file_picture.getAbsolutePath(), true);
                                    if (file_picture.exists()) {
                                        LOGCONSOLE(appContext, "case:camera", true);
                                        byte[] data = null;
                                        try {
                                            myBitmap = BitmapFactory.decodeFile(file_picture.getAbsolutePath());
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                            data = baos.toByteArray();
                                        } catch (Exception ex2) {
                                            LOGCONSOLE(appContext, "error-1:" + ex2.getMessage(), true);
                                        }
                                        paramsBundle.putByteArray(separated[0].trim(), data);
                                        LOGCONSOLE(appContext, "paramsBundle.putByteArray:[" + data.length + "]", true);
                                    } else {
                                        LOGCONSOLE(appContext, "case:browse", true);
                                        if (separated.length == 2 && separated[1] != null && !separated[1].trim().equals("")) {
                                            byte[] data = null;
                                            try {
                                                // The stream is read in 1024-byte chunks and closed
                                                // even if reading throws.
                                                InputStream in = appContext.getContentResolver().openInputStream(Uri.parse(separated[1].trim()));
                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                byte[] buf = new byte[1024];
                                                int length;
                                                try {
                                                    while ((length = in.read(buf)) != -1) baos.write(buf, 0, length);
                                                } finally {
                                                    in.close();
                                                }
                                                data = baos.toByteArray();
                                                // Decoding here only sets myBitmap, which decides
                                                // whether the notification's thumbnail slot is
                                                // shown.
                                                myBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                paramsBundle.putByteArray(separated[0].trim(), data);
                                                LOGCONSOLE(appContext, "paramsBundle.putByteArray:[" + data.length + "]", true);

                                            } catch (Exception ex2) {
                                                LOGCONSOLE(appContext, "error-2:" + ex2.getMessage(), true);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Other keys are stored only when both the name and the value are
                                // non-empty after trimming.
                                if (separated.length == 2 && separated[0] != null && separated[1] != null && !separated[0].trim().equals("") && !separated[1].trim().equals("")) {
                                    paramsBundle.putString(separated[0].trim(), separated[1].trim());
                                    LOGCONSOLE(appContext, "paramsBundle.putString:" + separated[0].trim() + "," + separated[1].trim(), true);
                                }
                            }
                        }
                    } catch (Exception ex3) {
                        LOGCONSOLE(appContext, "error-3:" + ex3.getMessage(), true);
                    }
                    try {
                        // For RequestParams, a source record is replaced by the companion photo's
                        // JPEG bytes; without that photo, the record is not added.
                        if (strType.equals("RequestParams")) {
                            if (separated[0].trim().equals("source")) {
                                File file_picture = new File(file + "_photo.jpg");
                                if (file_picture.exists()) {
                                    byte[] data = null;
                                    try {
                                        myBitmap = BitmapFactory.decodeFile(file_picture.getAbsolutePath());
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                        data = baos.toByteArray();
                                    } catch (Exception ex2) {
                                        LOGCONSOLE(appContext, "error-4:" + ex2.getMessage(), true);
                                    }
                                    paramsRequestParams.put(separated[0].trim(), new ByteArrayInputStream(data));
                                    LOGCONSOLE(appContext, "paramsRequestParams.put:" + separated[0].trim() + "[" + data.length + "]", true);
                                }
                            } else {
                                // Same non-empty rule as for Bundle parameters.
                                if (separated.length == 2 && separated[0] != null && separated[1] != null && !separated[0].trim().equals("") && !separated[1].trim().equals("")) {
                                    Log.i("VAT_POST","separated[0].trim() "+separated[0].trim()+" separated[1].trim() "+separated[1].trim());
                                    paramsRequestParams.put(separated[0].trim(), separated[1].trim());
                                    LOGCONSOLE(appContext, "paramsRequestParams.put:" + separated[0].trim() + "," + separated[1].trim(), true);
                                }
                            }
                        }
                    } catch (Exception ex4) {
                        LOGCONSOLE(appContext, "error-5:" + ex4.getMessage(), true);

                    }
                }
            }
            br.close();
        } catch (IOException e) {
            // Only IOExceptions are caught here; the notification is still built from whatever
            // records were read.
            LOGCONSOLE(appContext, "error-6:" + e.getMessage(), true);
        }

        /* -------------set notification status bar----------------------*/
        int icon = R.drawable.ic_launcher;
        CharSequence tickerText = appContext.getString(R.string.app_name) + ":" + StrMessage;
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, tickerText, when);
        // FLAG_ONGOING_EVENT keeps the posting notification from being swiped away until a
        // listener cancels it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        LOGCONSOLE(appContext, "create Notification:FLAG_ONGOING_EVENT", true);

        LOGCONSOLE(appContext, "file:" + file.getName(), true);
        // The notification id is the file name after its first four characters, parsed as an int:
        // abcd42 gives 42. notificationFail and notificationSuccess derive the same id, so their
        // notifications replace this one. A name whose tail isn't a number throws
        // NumberFormatException out of posting.
        int IntNotification_posting_number = Integer.valueOf(file.getName().substring(4, file.getName().length()));
        LOGCONSOLE(appContext, "set Notification number:" + IntNotification_posting_number, true);

        notification.contentView = new RemoteViews(appContext.getPackageName(), R.layout.post_async_notification);
        // The thumbnail slot is shown only when a picture was decoded above.
        if (myBitmap != null) {
            notification.contentView.setViewVisibility(R.id.imgThumb, View.VISIBLE);
            notification.contentView.setImageViewBitmap(R.id.imgThumb, BitmapFactory.decodeResource(appContext.getResources(), R.drawable.ic_launcher));
            LOGCONSOLE(appContext, "set Notification image:" + myBitmap.getWidth() + "x" + myBitmap.getHeight(), true);
        } else {
            notification.contentView.setViewVisibility(R.id.imgThumb, View.GONE);
        }

        String title = StrPageHeaderPost + ":" + StrMessage;
        notification.contentView.setTextViewText(R.id.tvTitle, title);
        LOGCONSOLE(appContext, "set Notification title:" + title, true);

        notification.contentView.setImageViewBitmap(R.id.imgBuzzeBees, BitmapFactory.decodeResource(appContext.getResources(), icon));
        LOGCONSOLE(appContext, "set notificationOngoing.contentView.setImageViewBitmap", true);

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        LOGCONSOLE(appContext, "IntNotification_posting_number="+IntNotification_posting_number, true);
        try {
            notificationManager.notify(IntNotification_posting_number, notification);
            LOGCONSOLE(appContext, "notify Notification number:" + IntNotification_posting_number, true);
        } catch (Exception ex) {
            LOGCONSOLE(appContext, "error:notificationManager.notify(IntNotification_posting_number, notification);", true);
        }
        // Listeners learn that a post has begun before the request is sent.
        PostEvents.onPostBegin();
        // these page modes are only logged, nothing is sent
        if ((IntPAGE_MODE == 21) || (IntPAGE_MODE == 22) || (IntPAGE_MODE == 25) || (IntPAGE_MODE == 28)) {
            if (UserLogin.IS_ADMIN(appContext)) {
                AppSetting.LOG("POINTS", "<font color=blue>RQ(PostAsync):" + strURL + "</font><br>");
            }
                // On this branch paramsBundle is only logged. Values are read with getString, so
                // byte-array pictures show as null.
                if (paramsBundle!=null) {
                    for (String key : paramsBundle.keySet()) {
                        String value = paramsBundle.getString(key);
                        Log.i(TAG + "_VAT_Error", "key := " + key + " value := " + value);
                        Log.i("postlog", "key := " + key + " value := " + value);
                    }
                }
                LOGCONSOLE(appContext, "Utility.mAsyncRunner.request:" + strURL, true);
                // Cancelling the ongoing notification and moving the file to Fail ends the wait
                // loop below; no .log is written in this case.
                notificationManager.cancel(IntNotification_posting_number);
                MoveFileAndPhoto(appContext, filepath, ENUM_POSTASYNC_PROCESS_FAIL);
        } else if (IntPAGE_MODE == 26) {
            if (UserLogin.IS_ADMIN(appContext)) {
                AppSetting.LOG("POINTS","<font color=blue>RQ(PostAsync):" + strURL+"</font><br>");
            }
            // Sent with no parameters; InviteFriendListener judges the result by the status code
            // alone.
            BuzzbeesRestClient.post(strURL, null, new InviteFriendListener(appContext, StrPageHeaderPost, StrMessage, IntPAGE_MODE, IntNotification_posting_number, notificationManager, filepath));
            LOGCONSOLE(appContext, "HttpCall.RQ_POST:" + strURL, true);
        } else if ((IntPAGE_MODE == 24) || (IntPAGE_MODE == 23)) {
            if (UserLogin.IS_ADMIN(appContext)) {
                AppSetting.LOG("POINTS","<font color=blue>RQ(PostAsync):" + strURL+"</font><br>");
            }
            RequestParams paramsRequestParams_final = paramsRequestParams;
            String strURL_final=strURL;
            Context appContext_final = appContext;
            String StrPageHeader_final = StrPageHeaderPost;
            String StrMessage_final = StrMessage;
            int IntPAGE_MODE_final =IntPAGE_MODE;
            int IntNotification_posting_number_final = IntNotification_posting_number;
            NotificationManager notificationManager_final = notificationManager;
            String filepath_final =filepath;

            // Sent with the RequestParams built from the file; the listener reads points and
            // badges from the JSON reply.
            BuzzbeesRestClient.post(strURL_final, paramsRequestParams_final,
                    new AsyncHttpResponseHandlerListener(appContext_final, StrPageHeader_final, StrMessage_final, IntPAGE_MODE_final, IntNotification_posting_number_final, notificationManager_final, filepath_final));
        }

        // the listeners (or the logged-only branch) move the file away when the request is done
        while (file.exists()) {
            try {
                // One-second polls hold the poller thread here while the response is handled on
                // other threads.
                Thread.sleep(1000);
            } catch (Exception ex) {
                LOGCONSOLE(appContext, "error-7:" + ex.getMessage(), true);
            }
        }
    }

    /**
     * Shows an auto-cancelling "successfully" notification under the id derived from the file
     * name, which replaces the ongoing posting notification with that id. number++ raises the new
     * notification's count from 0 to 1.
     */
    private static void notificationSuccess(Context appContext, String pStrPageHeader, String pStrMessage, NotificationManager pNotificationManager, String pfilepath) {
        NotificationManager pNotificationManager1 = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence tickerText = appContext.getString(R.string.app_name) + ":successfully";
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, tickerText, when);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        LOGCONSOLE(appContext, "create Notification:" + tickerText, true);
        notification.number++;

        File file = new File(pfilepath);
        int IntNotification_posting_number = Integer.valueOf(file.getName().substring(4, file.getName().length()));
        try {
            pNotificationManager1.notify(IntNotification_posting_number, notification);
            LOGCONSOLE(appContext, "notify Notification number=" + IntNotification_posting_number, true);
        } catch (Exception ex) {
            LOGCONSOLE(appContext, "error:pNotificationManager.notify(IntNotification_posting_number, notification);", true);
        }
    }


    /**
     * Cancels the ongoing notification by the id the caller passes, then shows an auto-cancelling
     * fail notification under the id derived again from the file name. The two ids match when
     * posting derived the first one from the same name. Callers wrap this call, so its exceptions
     * end up in the error text.
     */
    private static void notificationFail(Context appContext, String pStrPageHeader, String pStrMessage, int pIntPAGE_MODE, int pIntNotification_posting_number, NotificationManager pNotificationManager, String pfilepath) {

        File file = new File(pfilepath);
        String s = PostAsyncUtil.gRootPathPostAsync_Fail + file.getName();
        pNotificationManager.cancel(pIntNotification_posting_number);
        LOGCONSOLE(appContext, "cancel Notification number=" + pIntNotification_posting_number, true);
        NotificationManager pNotificationManager1 = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence tickerText = appContext.getString(R.string.app_name) + ": fail !";
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon, tickerText, when);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        LOGCONSOLE(appContext, "create Notification:" + tickerText, true);
        notification.number++;
        int IntNotification_posting_number = Integer.valueOf(file.getName().substring(4, file.getName().length()));
        try {
            pNotificationManager1.notify(IntNotification_posting_number, notification);
            LOGCONSOLE(appContext, "notify Notification number=" + IntNotification_posting_number, true);
        } catch (Exception ex) {
            LOGCONSOLE(appContext, "error:pNotificationManager.notify(IntNotification_posting_number, notification);", true);
        }
    }

}

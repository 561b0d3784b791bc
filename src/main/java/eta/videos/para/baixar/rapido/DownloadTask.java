/*
 * Downloads one item's Tsource over HTTP GET into a file at the external storage root, showing
 * progress in a notification keyed by the item's Tid. The type string Ttype (mp4, gif or jpg)
 * picks the notification title, the file extension and the tab that a finished notification opens.
 * Completion is decided by comparing the bytes read against the announced length. Either way a
 * fresh thread hands off to DownloadFinishRunnable or DownloadErrorRunnable, which tell the page
 * over JavaScript on the main thread. The task is run with a WebAppBridge as its first parameter,
 * and download runs on AsyncTask's background thread.
 */
package eta.videos.para.baixar.rapido;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask {

    private String result;


    private int progress;
    private File outputFile;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private String fileName;
    /**
     * Holds the same array passed to download; the finish and error runnables read items[0] from
     * it to build their JavaScript call, so it is set before either of them starts.
     */
    WebAppBridge[] items;

    /**
     * Works on item[0] only. One of the three type branches must set notificationBuilder and
     * fileName before the try block, since both are used inside it.
     */
    protected String download(WebAppBridge... item) {


        Activity activity = WebAppBridge.activity;




        // Tid must parse as an int. It becomes the notification id, so every progress and end
        // update replaces the same notification. The parse sits outside the try, so a non-numeric
        // Tid throws out of download without reaching the error path.
        int notification_id = Integer.parseInt(item[0].Tid);
        String name_file = activity.getResources().getString(R.string.name_file);

        if(item[0].Ttype.equals("mp4")) {

            notificationManager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setContentTitle(activity.getResources().getString(R.string.download_do_video)).setContentText(activity.getResources().getString(R.string.download_em_andamento)).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);

            // For Tid "42" this gives "42-" + name_file + ".mp4"; the Tid prefix keeps the files
            // of different items apart.
            fileName = item[0].Tid +"-"+ name_file+".mp4";

        }

        if(item[0].Ttype.equals("gif")) {


            notificationManager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setContentTitle(activity.getResources().getString(R.string.download_do_gif)).setContentText(activity.getResources().getString(R.string.download_em_andamento)).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);


            fileName = item[0].Tid +"-"+ name_file+".gif";


        }

        if(item[0].Ttype.equals("jpg")) {


            notificationManager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(activity);
            notificationBuilder.setContentTitle(activity.getResources().getString(R.string.download_da_imagem)).setContentText(activity.getResources().getString(R.string.download_em_andamento)).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);


            fileName = item[0].Tid +"-"+ name_file+".jpg";

        }





        Log.e("log", ""+item[0].Tsource);
        items = item;



        try {
            // Prefixing "" turns a null Tsource into the text "null" rather than a null argument,
            // so the URL constructor fails and the catch handles it.
            URL url = new URL("" + item[0].Tsource);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(true);
            connection.setRequestMethod("GET");
            // Only the connect step times out, after 1000 ms. Redirects are not followed, so a
            // redirect response is read as it stands instead of its target.
            connection.setConnectTimeout(1000);
            connection.setInstanceFollowRedirects(false);
            connection.connect();

            File root = android.os.Environment.getExternalStorageDirectory().getAbsoluteFile();
            outputFile = new File(root, fileName);

            // An existing file of the same name is not an error: FileOutputStream then truncates
            // it and writes from the start.
            if (outputFile.createNewFile()) {
            }
            FileOutputStream output = new FileOutputStream(outputFile);

            InputStream inputStream = connection.getInputStream();
            // getContentLength gives -1 when the server sends no length.
            int totalSize = connection.getContentLength();
            int downloadedSize = 0;
            // Reads in chunks of 51,200 bytes (50 × 1024).
            byte[] buffer = new byte[1024 * 50];
            int bufferLength = 0;

            // read returns -1 at the end of the stream, which ends the loop.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, bufferLength);
                downloadedSize = downloadedSize + bufferLength;

                // A server that announces no total (-1) gets the fixed progress 1.
                if (downloadedSize == 0 || totalSize <= 0) {
                    progress = 1;
                } else {
                    // The long multiplication keeps 100 × downloadedSize from overflowing int past
                    // about 21 MB; for 51,200 of 204,800 bytes this gives 25.
                    progress = (int) (100L * downloadedSize / totalSize);
                }


                notificationBuilder.setProgress(100, progress, false);
                // Posting on every chunk updates the single notification for this Tid with the new
                // bar.
                notificationManager.notify(notification_id, notificationBuilder.build());
            }
            output.close();
            inputStream.close();


            // A download counts as complete only when the byte count equals the announced length.
            // With no announced length (-1) this never holds, so such a download ends in the else
            // branch.
            if (downloadedSize == totalSize) {


                // setProgress(0, 0, false) removes the bar from the notification.
                notificationBuilder.setContentText(activity.getResources().getString(R.string.download_finish)).setProgress(0, 0, false);


                if(item[0].Ttype.equals("mp4")) {
                    Intent intentA = new Intent(activity, MainActivity.class);
                    intentA.putExtra("FILTER_PAGE", "nav_meus_downloads");
                    // TAB_DEFAULT is 0 for mp4, 2 for gif and 1 for jpg, the same positions that
                    // hold videos, gifs and imagens in WebPageFragment's five-tab layout.
                    intentA.putExtra("TABS", "5");
                    intentA.putExtra("TAB_DEFAULT", "0");
                   // CLEAR_TOP brings an existing MainActivity forward and closes the activities
                   // above it, instead of stacking another one.
                   intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // All three types use request code 0, so with FLAG_UPDATE_CURRENT a later
                    // finished download replaces the extras of an earlier pending intent.
                    // FLAG_ONE_SHOT lets the intent fire only once.
                    PendingIntent intent = PendingIntent.getActivity(activity, 0, intentA, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


                    notificationBuilder.setContentIntent(intent);

                    Log.e("result", "aki");
                }

                if(item[0].Ttype.equals("gif")) {
                    Intent intentA = new Intent(activity, MainActivity.class);
                    intentA.putExtra("FILTER_PAGE", "nav_meus_downloads");
                    intentA.putExtra("TABS", "5");
                    intentA.putExtra("TAB_DEFAULT", "2");
                    intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent intent = PendingIntent.getActivity(activity, 0, intentA, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


                    notificationBuilder.setContentIntent(intent);

                }

                if(item[0].Ttype.equals("jpg")) {
                    Intent intentA = new Intent(activity, MainActivity.class);
                    intentA.putExtra("FILTER_PAGE", "nav_meus_downloads");
                    intentA.putExtra("TABS", "5");
                    intentA.putExtra("TAB_DEFAULT", "1");
                    intentA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent intent = PendingIntent.getActivity(activity, 0, intentA, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


                    notificationBuilder.setContentIntent(intent);

                }

                // Re-posting under the same id turns the progress notification into the finished
                // one.
                notificationManager.notify(notification_id, notificationBuilder.build());



                DownloadFinishRunnable runnable = new DownloadFinishRunnable(this, item);
                // A new thread hosts DownloadFinishRunnable, which only posts back to the main
                // thread, where the page is told.
                new Thread(runnable).start();


            } else {

                // The partial file is removed, so that it is neither played nor shared as complete.
                outputFile.delete();
                notificationBuilder.setContentText(activity.getResources().getString(R.string.download_error)).setProgress(0, 0, false);
                notificationManager.notify(notification_id, notificationBuilder.build());


                DownloadErrorRunnable runnable = new DownloadErrorRunnable(this, item);
                new Thread(runnable).start();

            }


        } catch (Exception e) {
            // Failures from URL parsing, connecting, file creation or reading all land here,
            // whatever step they come from.
            Log.e("log",""+e);
            // A failed download ends as one that comes up short: the partial file is removed, the
            // notification tells of the error and the page gets download_error.
            if (outputFile != null) {
                outputFile.delete();
            }
            // The builder is still null when Ttype was none of the three types; in that case no
            // notification is posted.
            if (notificationBuilder != null) {
                notificationBuilder.setContentText(activity.getResources().getString(R.string.download_error)).setProgress(0, 0, false);
                notificationManager.notify(notification_id, notificationBuilder.build());
            }
            new Thread(new DownloadErrorRunnable(this, item)).start();
        }



        return result;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        // Only params[0] is used. It must be a WebAppBridge, or the cast throws
        // ClassCastException.
        return download((WebAppBridge) params[0]);
    }


    @Override
    protected void onPreExecute() {


    }

    @Override
    protected void onPostExecute(Object result) {
        // AsyncTask calls this on the main thread with download's return value and passes it to
        // onDownloadFinished, an empty hook that subclasses can override.
        onDownloadFinished((String) result);
    }

    protected void onDownloadFinished(String result) {

    }

}

package eta.videos.para.baixar.rapido;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads url to fileName in the external storage root unless that file already exists, then
 * hands it to the share path chosen by target.
 */
class DownloadAndShareRunnable implements Runnable {
    final WebAppBridge owner;
    final String fileName;
    final String url;
    final String target;
    final String text;
    private String filePath;

    DownloadAndShareRunnable(WebAppBridge owner, String fileName, String url, String target, String text) {
        this.owner = owner;
        this.fileName = fileName;
        this.url = url;
        this.target = target;
        this.text = text;
    }

    /**
     * Does network and file I/O, so this must not run on the UI thread.
     */
    @Override
    public void run() {

        File sdCard = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File imagem = new File(sdCard, fileName);
        // A name that resolves outside the storage root is rejected before any network or file
        // access, and the download error dialog is shown.
        if (!isInsideFolder(sdCard, imagem)) {
            owner.dialog_erro_download();
            return;
        }
        // An existing file is shared as it is, with no download and no progress updates.
        if (imagem.exists()) {

            filePath = imagem.getPath();
            } else {

            owner.dialog_loading_mensagem_progress(
                    WebAppBridge.activity.getResources().getString(R.string.iniciando_download),
                    WebAppBridge.activity.getResources().getString(R.string.baixando_a_imagem), 0);

            try {

                URL imageUrl = new URL(url);
                // create the new connection
                HttpURLConnection urlConnection = (HttpURLConnection) imageUrl.openConnection();

                // set up some things on the connection
                urlConnection.setUseCaches(true);
                urlConnection.setRequestMethod("GET");
                // Redirects are not followed, so url must point directly at the file.
                urlConnection.setInstanceFollowRedirects(false);

                // and connect!
                urlConnection.connect();

                File dir =
                        Environment.getExternalStorageDirectory().getAbsoluteFile();

                // set the path where we want to save the file
                // in this case, going to save it on the root directory of the
                // sd card.
                Log.i("Local filename:", fileName + "");
                File outputFile = new File(dir, fileName);

                if (outputFile.createNewFile()) {
                    // file created
                    outputFile.createNewFile();
                }
                // this will be used to write the downloaded data into the file
                // we created
                FileOutputStream fileOutput = new FileOutputStream(outputFile);

                // this will be used in reading the data from the internet
                InputStream inputStream = urlConnection.getInputStream();
                // this is the total size of the file
                int totalSize = urlConnection.getContentLength();
                // variable to store total downloaded bytes
                int downloadedSize = 0;

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0; // used to store a temporary size of the
                // buffer

                while ((bufferLength = inputStream.read(buffer)) > 0) {

                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize
                            + "totalSize:" + totalSize);

                    // The percentage of the announced total: with a total of 1000, 250 bytes read
                    // gives 25. A server that announces no total (-1) gets no progress.
                    if (totalSize>0) {
                        owner.dialog_loading_mensagem_progress(WebAppBridge.activity.getResources().getString(R.string.baixando_a_imagem),
                                WebAppBridge.activity.getResources().getString(R.string.aguarde),
                                (int) Math.ceil(100.0 * downloadedSize / totalSize));
                    }
                }
                // close the output stream when done
                fileOutput.close();
                inputStream.close();
                // filePath is set only when the byte count equals getContentLength(); otherwise the
                // download counts as failed and goes to the error path below.
                if (downloadedSize == totalSize) {
                    filePath = outputFile.getPath();
                } else {
                    throw new IOException("downloaded " + downloadedSize + " of " + totalSize + " bytes");
                }
                owner.dialog_loading_mensagem_progress(WebAppBridge.activity.getResources().getString(R.string.download_concluido),
                        WebAppBridge.activity.getResources().getString(R.string.aguarde),
                        100);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                owner.dialog_erro_download();
            } catch (final IOException e) {
                // With filePath null, the check after this block skips sharing. The partial file is
                // removed, so that a later request downloads it again instead of sharing it.
                filePath = null;
                imagem.delete();
                e.printStackTrace();
                owner.dialog_erro_download();
            }

            Log.i("filepath:", " " + filePath);

        }
        Log.i("file pach", "" + filePath);
        if (filePath == null) {
            // nothing to share without a downloaded file
            return;
        }
        String caminhoCompleto = filePath;
        Uri fileUri = Uri.parse(caminhoCompleto);
        Uri fileUri2 = Uri.fromFile(new File(caminhoCompleto));

        Log.i("filepath: 4", " " + fileUri2);

        // The target checks are independent ifs; a target that matches none does nothing after the
        // download. target must be non-null.
        if (target.equals("whatsapp")) {
            owner.dialog_loading_mensagem(WebAppBridge.activity.getResources().getString(R.string.um_instante),
                    WebAppBridge.activity.getResources().getString(R.string.abrindo_whats));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Restricts the intent to that single package; if it is missing,
            // ActivityNotFoundException is caught below and the app error dialog is shown.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, EmojiConverter.replaceEmoticons(text));

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri2);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                WebAppBridge.activity.startActivityForResult(shareIntent, MainActivity.requestWait);
                owner.dialog_close_time(3000);

            } catch (ActivityNotFoundException ex) {
                owner.dialog_erro_app();
            }
        }

        if (target.equals("facebook")) {
            owner.dialog_loading_mensagem(WebAppBridge.activity.getResources().getString(R.string.um_instante),
                    WebAppBridge.activity.getResources().getString(R.string.abrindo_face));

                // The facebook path runs owner.share on its own thread and passes the scheme-less
                // URI as a string.
                ShareFacebookRunnable shareFacebookRunnable = new ShareFacebookRunnable(this, fileUri);
                Thread t = new Thread(shareFacebookRunnable);
                t.start();
        }

        if (target.equals("share")) {
            owner.dialog_loading_mensagem(WebAppBridge.activity.getResources().getString(R.string.um_instante),
                    WebAppBridge.activity.getResources().getString(R.string.selecione_o_app));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, EmojiConverter.replaceEmoticons(text));
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri2);
            // This branch always declares image/jpg, whatever the file's actual format.
            shareIntent.setType("image/jpg");

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Both read and write grants go to whichever app the user picks.
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                WebAppBridge.activity.startActivityForResult(shareIntent, MainActivity.requestWait);
                owner.dialog_close_time(3000);

            } catch (ActivityNotFoundException ex) {
                owner.dialog_erro_app();
            }
        }
    }

    /**
     * Same containment rule as in DeleteFileRunnable: compare canonical forms against a prefix
     * ending in a separator; any IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}

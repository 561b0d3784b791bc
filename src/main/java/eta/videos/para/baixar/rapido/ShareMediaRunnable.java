/*
 * Shares an already saved mp4 or gif from the external storage root to WhatsApp, to Facebook apps
 * through a chooser, or to any app through a plain send intent. The file name is built from name,
 * a string resource and the type, and the file's existence is not checked. A successful launch
 * uses startActivityForResult with MainActivity.requestWait and asks the bridge to close its
 * dialog after 3000 ms. A failed launch shows the bridge's app-error dialog. Any target other than
 * whatsapp, facebook or share does nothing.
 */
package eta.videos.para.baixar.rapido;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ShareMediaRunnable implements Runnable {
    final WebAppBridge owner;
    final String type;
    final String text;
    final String name;
    final String target;

    /**
     * The parameter order is text, type, name, target, which differs from the field order, so
     * callers must pass text before type.
     */
    ShareMediaRunnable(WebAppBridge owner, String text, String type, String name, String target) {
        this.owner = owner;
        this.text = text;
        this.type = type;
        this.name = name;
        this.target = target;

    }

    @Override
    public void run() {

        // Converted once and used by both the Facebook branch and the generic branch.
        String text_share_final = EmojiConverter.replaceEmoticons(text);
        String nameFile = WebAppBridge.activity.getResources().getString(R.string.name_file);
        Log.e("file type", ""+type);

        // For example, name "clip" with type "gif" gives clip-<name_file>.gif. Any type other than
        // gif, jpg included, keeps the .mp4 name.
        String fileName = (name + "-" + nameFile + ".mp4");
        if (type.equals("gif")){
            fileName = (name + "-" + nameFile + ".gif");
        }
        if (type.equals("mp4")){
            fileName = (name + "-" + nameFile + ".mp4");
        }

        File sdCard = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File imagem = new File(sdCard, fileName);

        String caminhoCompleto = imagem.getPath();
        Uri fileUri2 = Uri.fromFile(new File(caminhoCompleto));

        // Sends the file URI with no text; the MIME type stays unset for types other than mp4 and
        // gif.
        if (target.equals("whatsapp")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri2);
            if (type.equals("mp4")){
                shareIntent.setType("video/mp4");
            }
            if (type.equals("gif")){
                shareIntent.setType("image/gif");
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If WhatsApp is not installed, the launch throws ActivityNotFoundException, which
            // leads to the app-error dialog.
            try {
                WebAppBridge.activity.startActivityForResult(shareIntent, MainActivity.requestWait);
                owner.dialog_close_time(3000);

            } catch (ActivityNotFoundException ex) {
                owner.dialog_erro_app();
            }
        }

        // Lists every activity that handles ACTION_SEND for the type, keeps those whose package or
        // activity name contains "facebook", and offers them in a chooser.
        if (target.equals("facebook")) {
            owner.dialog_loading_mensagem(WebAppBridge.activity.getResources().getString(R.string.um_instante),
                    WebAppBridge.activity.getResources().getString(R.string.abrindo_face));

            try {

                List<Intent> targetShareIntents = new ArrayList<Intent>();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                if (type.equals("mp4")){
                    shareIntent.setType("video/mp4");
                }
                if (type.equals("gif")){
                    shareIntent.setType("image/gif");
                }
                if (type.equals("jpg")){
                    shareIntent.setType("image/jpg");
                }
                // A type other than mp4, gif or jpg leaves this query intent without a MIME type,
                // so the list of matches comes from an untyped intent.
                List<ResolveInfo> resInfos = WebAppBridge.activity.getPackageManager().queryIntentActivities(shareIntent, 0);
                // When no activity handles the intent at all, nothing is launched and the loading
                // dialog shown above stays open.
                if (!resInfos.isEmpty()) {
                    for (ResolveInfo resInfo : resInfos) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        if (type.equals("mp4")){
                            intent.setType("video/mp4");
                        }
                        if (type.equals("gif")){
                            intent.setType("image/gif");
                        }
                        if (type.equals("jpg")){
                            intent.setType("image/jpg");
                        }
                        String packageName = resInfo.activityInfo.packageName.toLowerCase();
                        String activityName = resInfo.activityInfo.name.toLowerCase();
                        // Both names were lowercased, so the match ignores case; each kept intent
                        // carries the text and the file URI and is bound to its own package.
                        if (packageName.contains("facebook") || activityName.contains("facebook")) {
                            intent.putExtra(Intent.EXTRA_TEXT, text_share_final);
                            intent.putExtra(Intent.EXTRA_STREAM, fileUri2);
                            intent.setPackage(resInfo.activityInfo.packageName);
                            targetShareIntents.add(intent);
                        }
                    }

                    // The first kept intent becomes the chooser's main target, and the rest are
                    // added as EXTRA_INITIAL_INTENTS. If no activity name matched, remove(0)
                    // throws IndexOutOfBoundsException and the catch below shows the app-error
                    // dialog.
                    Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), WebAppBridge.activity.getResources().getString(R.string.selecione_o_app));

                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                    WebAppBridge.activity.startActivityForResult(chooserIntent, MainActivity.requestWait);
                    owner.dialog_close_time(3000);
                }
            } catch (Exception e) {
                // Any exception in this branch ends here, including an empty match list or a
                // failed launch.
                owner.dialog_erro_app();
            }

        }

        // Lets the system offer any app for the text and the file. Only mp4 and gif set a MIME
        // type, and both read and write URI permission are granted.
        if (target.equals("share")) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text_share_final);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri2);
            if (type.equals("mp4")){
                shareIntent.setType("video/mp4");
            }
            if (type.equals("gif")){
                shareIntent.setType("image/gif");
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                WebAppBridge.activity.startActivityForResult(shareIntent, MainActivity.requestWait);
                owner.dialog_close_time(3000);

            } catch (ActivityNotFoundException ex) {
                owner.dialog_erro_app();
            }
        }
    }
}

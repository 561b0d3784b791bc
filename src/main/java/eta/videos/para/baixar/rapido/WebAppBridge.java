/*
 * Exposes app functions to the page in WEB through @JavascriptInterface methods: cache and
 * preference storage, topic subscription, downloads, deletion, sharing, the clipboard and a text
 * prompt. WebView calls these methods on its own bridge thread. For that reason most UI work goes
 * to runnables started on new threads, and those runnables post back to the static activity's UI
 * thread. Loading-dialog state is kept in progressDialog, and the error runnables dismiss it and
 * clear it. Results reach the page when javascript: URLs are loaded into WEB.
 */
package eta.videos.para.baixar.rapido;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebAppBridge {

    /**
     * This field is static, so every constructor replaces it for all instances. The helper
     * runnables read it to reach the UI thread and system services.
     */
    public static Activity activity;
    public WebView WEB;
    public View RootView;
    /**
     * Request data read by the tasks: download_midia fills Tsource, Tid, Ttype and Tcard, and
     * tapSound fills Taudio, before each starts its task with this bridge.
     */
    public String Tid, Tsource, Ttype, Tcard, Ttitulo, Tthumb, Taudio;
    public WebViewHelper WebClass;
    public int count_pub = 0, limit_pub = 0;
    /**
     * Shared loading dialog. Only the MainActivity constructor copies it from
     * MainActivity.progressDialog, and the error runnables dismiss it and set it to null.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the last task started by download_midia, so that delete_midia can cancel it.
     */
    private DownloadTask downloadTask;
    /**
     * Set by delete_midia just before DeleteFileRunnable, which receives this bridge, is started.
     */
    String fileName;
    public static InterstitialAd interstitialPreLoad;
    public InterstitialAd interstitial;

    public WebAppBridge(Activity ac, WebView web) {
        activity = ac;
        WEB = web;
    }

    public WebAppBridge(Activity ac, WebView web, View root, WebViewHelper data) {
        activity = ac;
        WEB = web;
        RootView = root;
        WebClass = data;
    }

    /**
     * Unlike the other two constructors, this one takes the shared progress dialog from
     * MainActivity; with the others, progressDialog starts as null.
     */
    public WebAppBridge(final MainActivity contxt, WebView wvPrincipal) {
        activity = contxt;
        WEB = wvPrincipal;
        progressDialog = MainActivity.progressDialog;
    }

    /**
     * Writes page messages to the log at error level under the tag JS.
     */
    @JavascriptInterface
    public void log(final String a) {
        Log.e("JS", a);
    }

    /**
     * Reads the in-memory static MainActivity.dataMap and casts the stored value to String. A
     * missing key, or a key stored with null, returns "" so the page always gets a string.
     */
    @JavascriptInterface
    public String get_cache(final String a) {
        String res = (String) MainActivity.dataMap.get(a);
        if (res == null) {
            return "";
        } else {
            return res;
        }
    }

    /**
     * Entries last only as long as the static map does, unlike setVar, which writes to
     * preferences.
     */
    @JavascriptInterface
    public void set_cache(final String a, final String b) {
        MainActivity.dataMap.put(a, b);
    }

    /**
     * Subscribes this device to the topic named a through Firebase Cloud Messaging.
     */
    @JavascriptInterface
    public void inscrever_topic(final String a) {
        FirebaseMessaging.getInstance().subscribeToTopic(a);
    }

    /**
     * Reads from the private preferences file "label". An unknown id returns the string "0", and
     * every value read is logged.
     */
    @JavascriptInterface
    public String getVar(String id) {
        SharedPreferences myPrefs = activity.getSharedPreferences("label", Context.MODE_PRIVATE);
        String res = myPrefs.getString(id, "0");
        Log.e(id, res);
        return res;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following getVar already sees the new value.
     */
    @JavascriptInterface
    public void setVar(String id, String res) {
        SharedPreferences myPrefs = activity.getSharedPreferences("label", Context.MODE_PRIVATE);
        Log.e(id, res);
        myPrefs.edit().putString(id, res).apply();
    }

    /**
     * counter_str must be a decimal integer. For example, "12" sets counter to 12, while "abc"
     * makes parseInt throw and leaves both static fields unchanged. SendTextUiRunnable later sends
     * both values back to the page.
     */
    @JavascriptInterface
    public void setLogin(final String counter_str, final String urlShare) {
        int counter_res = Integer.parseInt(counter_str);
        MainActivity.counter = counter_res;
        MainActivity.pendingUrl = urlShare;
    }

    /**
     * Stores content in Taudio before starting SoundTask with this bridge, and returns 0 at once
     * without waiting for the sound.
     */
    @JavascriptInterface
    public int tapSound(final String content) {
        Taudio = content;
        new SoundTask().execute(this);
        return 0;
    }

    /**
     * Hands source and id to OpenContentRunnable on a new thread and returns straight away.
     */
    @JavascriptInterface
    public void ShowConteudoVideo(String source, String id) {
        OpenContentRunnable dOpenContentRunnable = new OpenContentRunnable(this, source, id);
        new Thread(dOpenContentRunnable).start();
    }

    /**
     * Builds fileName as IdFile, a dash, the name_file resource and an extension. mp4, gif and jpg
     * each keep their own extension, and any other type falls back to .mp4; for example, IdFile 42
     * with type gif gives 42-X.gif, where X is the resource text. Always returns 0.
     */
    @JavascriptInterface
    public int delete_midia(String IdFile, final String type_media) {
        final String name_app = activity.getResources().getString(R.string.name_file);
        if (type_media.equals("mp4")) {
            fileName = (IdFile + "-" + name_app + ".mp4");
        } else if (type_media.equals("gif")) {
            fileName = (IdFile + "-" + name_app + ".gif");
        } else if (type_media.equals("jpg")) {
            fileName = (IdFile + "-" + name_app + ".jpg");
        } else {
            fileName = (IdFile + "-" + name_app + ".mp4");
        }
        // Cancels any download started earlier, allowing it to be interrupted, before the delete
        // thread starts.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        DeleteFileRunnable dwR = new DeleteFileRunnable(this);
        new Thread(dwR).start();

        return 0;
    }

    /**
     * Allows one download at a time through the static MainActivity.downloadRunning flag. While
     * the flag is above 0, a wait dialog is shown and false is returned. Otherwise the request is
     * stored in the T fields, DownloadTask runs with this bridge, and true is returned.
     */
    @JavascriptInterface
    public boolean download_midia(String url, String id, String type, String title) {
        boolean res = false;
        if (MainActivity.downloadRunning > 0) {
            AlertDialog.Builder d = new AlertDialog.Builder(activity);
            d.setTitle(activity.getResources().getString(R.string.aguarde));
            d.setIcon(R.mipmap.ic_launcher);
            d.setMessage(activity.getResources().getString(R.string.aguarde_o_download_terminar));
            d.setPositiveButton(activity.getResources().getString(R.string.action_ok), new WaitDialogClickListener(this));
            d.show();
        } else {
            // The flag is set before the task starts, so a second call that arrives in the
            // meantime sees a download as running.
            MainActivity.downloadRunning = 1;
            Tsource = url;
            Tid = id;
            Ttype = type;
            Tcard = title;
            downloadTask = new DownloadTask();
            downloadTask.execute(this);
            res = true;
        }
        return res;
    }

    /**
     * Shows a loading dialog, then passes a jpg name built from title, plus source, social and
     * text, to DownloadAndShareRunnable on a new thread. The local fileName is used here, so the
     * fileName field is left untouched.
     */
    @JavascriptInterface
    public void download_midia_and_share(String source, String url, String text, String type, String title, String social) {
        dialog_loading_mensagem(activity.getResources().getString(R.string.preparando), activity.getResources().getString(R.string.aguarde));
        String name_app = activity.getResources().getString(R.string.name_file);
        String fileName = (title + "-" + name_app + ".jpg");
        Log.e("existe", "" + source);
        DownloadAndShareRunnable dwR = new DownloadAndShareRunnable(this, fileName, source, social, text);
        new Thread(dwR).start();
    }

    /**
     * Shows a one-line text prompt. Send passes the typed text to the page function named
     * callback, and cancel calls the function named cancel. The focus listener and requestFocus
     * are there to bring up the soft keyboard for the field.
     */
    @JavascriptInterface
    public void solicitar_info(final String callback, final String cancel) {
        AlertDialog.Builder d = new AlertDialog.Builder(activity);
        d.setTitle(activity.getResources().getString(R.string.action_ok));
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setOnFocusChangeListener(new FocusKeyboardListener(this, input));
        input.requestFocus();
        d.setView(input);
        d.setPositiveButton(activity.getResources().getString(R.string.send), new SendTextClickListener(this, input, callback));
        d.setNegativeButton(activity.getResources().getString(R.string.action_cancel), new CallbackClickListener(this, cancel));
        d.show();
    }

    /**
     * Puts content on the clipboard as plain text labelled "mensagem", then shows a dialog telling
     * the user to paste it where they want.
     */
    @JavascriptInterface
    public void copiar_texto(final String content) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText("mensagem", content);
        clipboard.setPrimaryClip(clip);
        AlertDialog.Builder d = new AlertDialog.Builder(activity);
        d.setTitle(activity.getResources().getString(R.string.selecione_o_app));
        d.setIcon(R.mipmap.ic_launcher);
        d.setMessage(activity.getResources().getString(R.string.cole_onde_quiser));
        d.setPositiveButton(activity.getResources().getString(R.string.action_ok), new CancelDialogClickListener(this));
        d.show();
    }

    /**
     * Opens url in a Custom Tab with the builder's default settings; the decoded bitmap is not
     * kept.
     */
    @JavascriptInterface
    public void custom_tab(String url) {
        BitmapFactory.decodeResource(activity.getResources(),
                android.R.drawable.ic_menu_share);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.build().launchUrl(activity, Uri.parse(url));
    }

    /**
     * Emoticons in text are converted first. Each social key is tested by its own if, so only one
     * of the three keys acts and any other value does nothing. The first and third branches start
     * ACTION_SEND directly with MainActivity.requestWait and close the loading dialog through
     * dialog_close_time(3000). The second branch runs ShareTextFaceRunnable on a new thread.
     */
    @JavascriptInterface
    public void share_text(final String content, String text, final String social) {
        String data = EmojiConverter.replaceEmoticons(text);
        if (social.equals("whatsapp")) {
            dialog_loading_mensagem(activity.getResources().getString(R.string.preparando), activity.getResources().getString(R.string.abrindo_whats));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The intent is pinned to a single package, so if that app is missing,
            // startActivityForResult throws ActivityNotFoundException and the app error dialog
            // appears instead.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, data);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivityForResult(intent, MainActivity.requestWait);
                dialog_close_time(3000);
            } catch (ActivityNotFoundException ex) {
                dialog_erro_app();
            }
        } if (social.equals("facebook")) {
            dialog_loading_mensagem(activity.getResources().getString(R.string.um_instante), activity.getResources().getString(R.string.abrindo_face));
            ShareTextFaceRunnable dwR = new ShareTextFaceRunnable(this, data);
            new Thread(dwR).start();
        } if (social.equals("share")) {
            dialog_loading_mensagem(activity.getResources().getString(R.string.um_instante), activity.getResources().getString(R.string.selecione_o_app));
            // No package is set here, so the system picks the target. A failure is reported
            // through dialog_erro_desconhecido rather than the app error.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, data);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                activity.startActivityForResult(intent, MainActivity.requestWait);
                dialog_close_time(3000);
            } catch (ActivityNotFoundException ex) {
                dialog_erro_desconhecido();
            }
        }
    }

    /**
     * Shows the loading dialog, then passes name, text, type and social to ShareMediaRunnable on a
     * new thread.
     */
    @JavascriptInterface
    public void share_file(final String name, final String text, String type, final String social) {
        dialog_loading_mensagem(activity.getResources().getString(R.string.um_instante),
                activity.getResources().getString(R.string.selecione_o_app));
        ShareMediaRunnable dwR = new ShareMediaRunnable(this, text, type, name, social);
        new Thread(dwR).start();
    }

    /**
     * Copies content to the clipboard and asks the user to confirm. OK passes content to
     * ShareTextDialogClickListener, and cancel goes to CloseDialogClickListener.
     */
    @JavascriptInterface
    public void share_text_to_facebook(String content) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("mensagem", content);
        clipboard.setPrimaryClip(clip);
        AlertDialog.Builder d = new AlertDialog.Builder(activity);
        d.setTitle(activity.getResources().getString(R.string.selecione_o_app));
        d.setIcon(R.mipmap.ic_launcher);
        d.setMessage(activity.getResources().getString(R.string.cole_no_app_parapostar));
        d.setNegativeButton(activity.getResources().getString(R.string.action_cancel), new CloseDialogClickListener(this));
        d.setPositiveButton(activity.getResources().getString(R.string.action_ok), new ShareTextDialogClickListener(this, content));
        d.show();
    }

    // Offers a chooser limited to apps whose package or activity name contains the given type
    public void share(String type, String path) {
        try {
            // Builds one image/jpg ACTION_SEND intent per matching activity, each pinned to its
            // package and carrying the file at path as EXTRA_STREAM.
            List targetedShareIntents = new ArrayList();
            Intent recipeIntent = new Intent(Intent.ACTION_SEND);
            recipeIntent.setType("image/jpg");
            List resInfoListIG = activity.getPackageManager().queryIntentActivities(recipeIntent, 0);
            if (!resInfoListIG.isEmpty()) {
                for (Object resolveInfoObj : resInfoListIG) {
                    ResolveInfo resInfoIG = (ResolveInfo) resolveInfoObj;
                    Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShareIntent.setType("image/jpg");
                    // Only the installed names are lowercased, so type must already be lowercase
                    // to match; for example, "gram" matches the package com.example.gram.
                    if (resInfoIG.activityInfo.packageName.toLowerCase().contains(type) || resInfoIG.activityInfo.name.toLowerCase().contains(type)) {
                        targetedShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                        targetedShareIntent.setPackage(resInfoIG.activityInfo.packageName);
                        targetedShareIntents.add(targetedShareIntent);
                    }
                }
            } else {
                // If no activity accepts image/jpg sends, the method returns quietly and the
                // dialogs are left unchanged.
                return;
            }

            // The first match becomes the chooser's main intent, and the remaining matches go in
            // EXTRA_INITIAL_INTENTS. If nothing matched, remove(0) throws
            // IndexOutOfBoundsException, which the catch below reports as an app error.
            Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(0), "Selecione o aplicativo.");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targetedShareIntents.toArray(new Parcelable[]{}));
            activity.startActivityForResult(chooserIntent, MainActivity.requestWait);
            dialog_close_time(3000);
        } catch (Exception e) {
            dialog_erro_app();
        }
    }

    // Offers a chooser of text targets whose package or activity name contains the given target
    public void shareTextFace(String target, String message) {
        try {
            // Uses the same filtering as share, but for text/plain targets; message is placed in
            // both the subject and the text extras.
            List targetedShareIntents = new ArrayList();
            Intent recipeIntent = new Intent(Intent.ACTION_SEND);
            recipeIntent.setType("text/plain");
            List resInfoListIG = activity.getPackageManager().queryIntentActivities(recipeIntent, 0);
            if (!resInfoListIG.isEmpty()) {
                for (Object resolveInfoObj : resInfoListIG) {
                    ResolveInfo resInfoIG = (ResolveInfo) resolveInfoObj;
                    Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShareIntent.setType("text/plain");
                    if (resInfoIG.activityInfo.packageName.toLowerCase().contains(target) || resInfoIG.activityInfo.name.toLowerCase().contains(target)) {
                        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, message);
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message);
                        targetedShareIntent.setPackage(resInfoIG.activityInfo.packageName);
                        targetedShareIntents.add(targetedShareIntent);
                    }
                }
            } else {
                return;
            }

            // With no match, remove(0) throws and the outer catch shows the app error. A missing
            // activity at launch is caught by the inner catch, with the same result.
            Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(0), "Selecione o aplicativo.");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targetedShareIntents.toArray(new Parcelable[]{}));
            try {
                activity.startActivityForResult(chooserIntent, MainActivity.requestWait);
                dialog_close_time(3000);
            } catch (ActivityNotFoundException ex) {
                dialog_erro_app();
            }
        } catch (Exception e) {
            dialog_erro_app();
        }
    }

    /**
     * Like every dialog_ helper, this starts a short-lived thread whose runnable posts the dialog
     * work to the static activity's UI thread, so callers on any thread can use it.
     */
    public void dialog_erro_desconhecido() {
        ErrorUnknownRunnable dShare = new ErrorUnknownRunnable(this);
        new Thread(dShare).start();
    }

    public void dialog_erro_download() {
        ErrorDownloadRunnable dOpenRunnable = new ErrorDownloadRunnable(this);
        new Thread(dOpenRunnable).start();
    }


    /**
     * Shows or updates the loading dialog with the given title and message through
     * UpdateProgressDialogRunnable.
     */
    public void dialog_loading_mensagem(String dialogTitle, String message) {
        UpdateProgressDialogRunnable dOpenRunnable = new UpdateProgressDialogRunnable(this, dialogTitle, message);
        new Thread(dOpenRunnable).start();
    }

    /**
     * Passes the title, message and color to UpdateProgressValueRunnable along with this bridge.
     */
    public void dialog_loading_mensagem_progress(String dialogTitle, String message, int color) {
        UpdateProgressValueRunnable dOpenRunnable = new UpdateProgressValueRunnable(this, dialogTitle, message, color);
        new Thread(dOpenRunnable).start();
    }

    /**
     * The share paths call this with 3000 right after launching an activity; the time is passed as
     * is to ShowDelayedDialogRunnable.
     */
    public void dialog_close_time(int time) {
        ShowDelayedDialogRunnable dRunnable = new ShowDelayedDialogRunnable(this, time);
        new Thread(dRunnable).start();
    }

    /**
     * Closes dialogs through DialogCloseRunnable, which runs DismissDialogRunnable on the UI
     * thread.
     */
    public void dialog_close() {
        DialogCloseRunnable dRunnable = new DialogCloseRunnable(this);
        new Thread(dRunnable).start();
    }

    /**
     * Used for share failures such as a missing target app or no matching activity, and runs
     * ErrorAppRunnable on a new thread.
     */
    public void dialog_erro_app() {
        ErrorAppRunnable dOpenRunnable = new ErrorAppRunnable(this);
        new Thread(dOpenRunnable).start();
    }

}

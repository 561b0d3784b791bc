/*
 * Plays one video in a VideoView, preferring a file on external storage and otherwise streaming
 * the address passed in the "source" extra. onCreate sets up the toolbar's up navigation and a
 * banner ad. It then builds the local file name from the "id" extra, picks the local file or the
 * remote URI depending on whether that file exists, and attaches a MediaController. Handling of
 * the prepared video is handed to VideoPreparedListener.
 */
package eta.videos.para.baixar.rapido;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ConteudoVideo extends AppCompatActivity  {

    /**
     * Local file name built in onCreate; it is only used to look up the file on external storage.
     */
    private String nome;
    private ConteudoVideo ctx;
    VideoView videoView ;
    private boolean playing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conteudo_video_b);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ctx = this;
        // The up button and its FinishClickListener are set only when an action bar exists after
        // setSupportActionBar.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        }
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Bundle extras = getIntent().getExtras();
        String origem = extras.getString("source");
        nome = extras.getString("id");
        // The local file name is id + "-" + the name_file string + ".mp4". For example, id "42"
        // gives "42-<name_file>.mp4". The string is read through WebAppBridge.activity, not
        // through this activity.
        nome += "-" + WebAppBridge.activity.getResources().getString(R.string.name_file);
        nome += ".mp4";
        final String url = origem;

        videoView = findViewById(R.id.VideoView01);
        try {

            MediaController cont = new MediaController(this);
            cont.setAnchorView(videoView);
            String Local =  nome;
            // The file is looked for in the root of external storage, not in an app-specific
            // folder.
            File externalFilesDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
            File media = new File(externalFilesDir, Local);
            Uri endereco = Uri.fromFile(media);
            Log.e("origem","local"+Local);
            // An existing local copy takes precedence; the "source" URL is used only when the file
            // is absent.
            if (!media.exists())
            {
                Log.e("origem", "online");
                Uri uri = Uri.parse(url);
                videoView.setMediaController(cont);
                videoView.setVideoURI(uri);
            }
            else
            {
                Log.e("origem","local"+Local);
                String path = endereco.toString();
                videoView.setMediaController(cont);
                videoView.setVideoPath(path);

            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage() + url);
            e.printStackTrace();
        }
        // Focus and the prepared listener are set even when the try block failed, so the view
        // still exists but may have no video.
        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

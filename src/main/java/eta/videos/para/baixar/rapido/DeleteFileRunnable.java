/*
 * Deletes the file named by the bridge's fileName from the external storage root, but only after
 * confirming that the resolved path stays inside that root.
 */
package eta.videos.para.baixar.rapido;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

class DeleteFileRunnable implements Runnable {
    final WebAppBridge owner;

    DeleteFileRunnable(WebAppBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File sdCard = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File imagem = new File(sdCard, owner.fileName);
        if (!isInsideFolder(sdCard, imagem)) {
            return;
        }

        try {
            imagem.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links first, and the appended separator keeps a
     * sibling such as /sdcardX from passing as inside /sdcard. An IOException counts as outside.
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

package click.photodownloader.facebook;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * State the screens share: the Facebook photos picked for download, the saved photos picked for
 * sharing or deleting, the saved photos' paths and the chosen theme colour.
 */
public class Utilities {

    public static ArrayList<String> SelectFBPhotos = new ArrayList<String>();
    public static ArrayList<String> SelectPhotos = new ArrayList<String>();
    public static ArrayList<String> DownloadGallery = new ArrayList<String>();
    public static int ColorCode;

    /** Deletes a file, or a folder with all that is in it. */
    public static void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /** Adds the path of each file under the folder to DownloadGallery, in name order. */
    public static void listAllFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                listAllFiles(file);
            } else {
                DownloadGallery.add(file.getPath());
            }
        }
    }
}

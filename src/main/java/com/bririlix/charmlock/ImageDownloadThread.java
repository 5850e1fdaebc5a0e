/*
 * Downloads one theme in one of two modes chosen at construction. In thumbnail mode it fetches a
 * jpg preview at 84% of the screen width, decodes it into the activity's thumbnailBitmap and posts
 * ShowBitmapRunnable. Otherwise it repeats the detail request until the size is known, streams the
 * "dat" file and deserializes it as a list of MySelectedImage. It then tags the first entry with
 * the theme id and title, saves the files and posts DownloadResultRunnable, which reads failed.
 * The activity's isDownloading flag is checked before the request, before reading and before
 * saving, so clearing it skips the remaining steps.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.TextView;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ServerClient;
import com.xyz.imageview.util.ThemeFileInfo;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

final class ImageDownloadThread extends Thread {
    final DownloadModeActivity activity;
    boolean completed;
    boolean failed;
    Handler handler;
    Runnable showBitmapTask;
    Runnable resultTask;
    private boolean paused;
    private InputStream inputStream;
    private HttpURLConnection connection;
    private boolean thumbnailMode ;
    private String title;
    private URL url;
    private File file;

    public ImageDownloadThread(DownloadModeActivity activity, boolean thumbnailMode) {
        inputStream = null;
        connection = null;
        title = "";
        url = null;
        file = null;
        paused = false;
        // Starts true and is cleared only after a successful save, so every other path is reported
        // as a failure.
        failed = true;
        handler = new Handler();
        showBitmapTask = new ShowBitmapRunnable(this);
        resultTask = new DownloadResultRunnable(this);
        this.activity = activity;
        this.thumbnailMode = thumbnailMode;
    }

    @Override
    public final void run() {
        // this part will execute when it is being downloaded
        if (!thumbnailMode){
            // The size must be nonzero before the request, because downloadTheme below receives
            // it.
            while (activity.themeFileSize == 0){
            	ImageFileInfo fileInfo = DownloadModeActivity.loadThemeDetail(activity);
            	activity.themeFileSize = fileInfo.getSize();
            }
                InputStream in = null;
                if (activity.isDownloading) {
                    int themeId = activity.downloadInfo.getId();
                    // This argument is a third of the screen width; for example, 1080 gives 360.
                    int thumbnailWidth = (int) (activity.screenWidth/ 3);
                    TextView progressText = activity.progressPercentText;

                    in = ServerClient.downloadTheme(themeId, "dat",
                            thumbnailWidth, activity.valueCallback,
                            activity.themeFileSize);
                }

             if (in != null && activity.isDownloading) {
            	 ArrayList<MySelectedImage> smartphoneTheme = new ArrayList<MySelectedImage>();
                    ArrayList<MySelectedImage> themes = null;
                    ObjectInputStream themeInputStream;
                    try {
						// resolveClass checks every class named in the stream against isThemeClass
						// before it is resolved. A name that fails throws InvalidClassException,
						// which is an IOException, so it is caught below and failed stays true.
						themeInputStream = new ObjectInputStream(in) {
							@Override
							protected Class<?> resolveClass(ObjectStreamClass desc)
									throws IOException, ClassNotFoundException {
								if (!isThemeClass(desc.getName())) {
									throw new InvalidClassException(desc.getName(),
											"unexpected class in theme data");
								}
								return super.resolveClass(desc);
							}
						};
						themes= (ArrayList<MySelectedImage>)themeInputStream.readObject();
	                    // The first entry carries the metadata. The theme id is always written,
	                    // and the title only when it is neither null nor empty.
	                    themes.get(0).putJSON("themeID", activity.downloadInfo.getId());
	                    if(activity.themeTitle != null && !(activity.themeTitle.equals(""))) {
	                    	themes.get(0).putJSON("themeTitle", activity.themeTitle);
	                    }
						// Saving is skipped if downloading was stopped while the stream was being
						// read. The bar is set to 1000 only inside this branch, whether or not the
						// save succeeded.
						if (activity.isDownloading) {
							int width = activity.screenWidth;
							Bitmap temp = activity.thumbnailBitmap; 
							ThemeFileInfo tfinfo = ThemeImageUtils.saveThemeFiles(width, themes);
							if (tfinfo != null) {
								failed = false;
								DownloadModeActivity.setDownloaded(activity);
								// The listener event gets the theme id plus the saved file path
								// and the preview path, each built as directory + "/" + name.
								// themeFile then points at the same saved file.
								activity.app.dispatchListenerEvent(activity.themeId, tfinfo.getFileDir()+"/"+tfinfo.getFileName(), tfinfo.getPreviewDir() +"/"+ tfinfo.getPreviewName());
								activity.themeFile = new File(tfinfo.getFileDir(),
										tfinfo.getFileName());
							}
							activity.downloadProgressBar.setProgress(1000);
						}
					} catch (StreamCorruptedException e) {
						e.printStackTrace();
					} catch (OptionalDataException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
                    }

            // Posted on every full-download path, including the one where no stream was opened.
            handler.post(resultTask);
        } else {
            // Example: a 1080-pixel screen asks for 907 after the int cast; 0 is passed as the
            // size.
            activity.thumbnailBitmap = ImageUtils.decodeStream(
                    ServerClient.downloadTheme(activity.downloadInfo.getId(),
                        "jpg", (int) (activity.screenWidth * .84), activity.valueCallback,
                        0));
            handler.post(showBitmapTask);
        }
    }

    /**
     * Accepts a serialized class name when the class, or an array's element type, is under
     * java.lang., java.util., com.xyz.imageview. or com.bririlix.charmlock.; arrays of primitives
     * always pass. For example, "[[Ljava.lang.String;" loses both brackets, then its L and ;,
     * leaving "java.lang.String", which passes. "[I" reduces to the one-letter "I" and passes at
     * once. Non-array names are checked exactly as given.
     */
    private static boolean isThemeClass(String name) {
        String n = name;
        if (n.startsWith("[")) {
            while (n.startsWith("[")) {
                n = n.substring(1);
            }
            if (n.length() == 1) {
                return true;
            }
            if (n.startsWith("L") && n.endsWith(";")) {
                n = n.substring(1, n.length() - 1);
            }
        }
        return n.startsWith("java.lang.") || n.startsWith("java.util.")
                || n.startsWith("com.xyz.imageview.") || n.startsWith("com.bririlix.charmlock.");
    }

}

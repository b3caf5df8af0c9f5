/* Stand-in for the host's imageMgr: the company logo the reports print, here a blank placeholder image copied out of the class path to a file. */
package com.galdenix.bee.ui;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class imageMgr {

    private static imageMgr instance;
    private File file;

    public static synchronized imageMgr getInstance() {
        if (instance == null) {
            instance = new imageMgr();
        }
        return instance;
    }

    /** The logo as a file on disk. */
    public synchronized File getFile() {
        if (file == null || !file.exists()) {
            try (InputStream in = imageMgr.class.getResourceAsStream("/com/galdenix/bee/ui/images/logo.png")) {
                if (in == null) {
                    throw new IllegalStateException("logo.png is missing from the class path");
                }
                File f = File.createTempFile("logo", ".png");
                f.deleteOnExit();
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                file = f;
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return file;
    }
}

package com.cyvetro.viddownloader.interfaces;

import java.io.File;

/**
 * Told which file of the list the user picked, once any ad before it is closed.
 */
public interface FileListClickInterface {
    void getPosition(int position, File file);
}

/*
 * Callback with separate methods for a chosen file and a chosen path string.
 */
package com.fenlaren.jinsha.listener;

import java.io.File;

public interface PathSelectListener
{
    public void onFileSelected(File path);

    public void onPathSelected(String path);
}

// Stand-in for MNUpdateAPK (com.maning.updatelibrary), not served by any registry:
// the FileProvider that shares downloaded APKs and photos (authority <package>.updateFileProvider,
// paths in res/xml/update_file_paths.xml).
package com.maning.updatelibrary;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}

package com.common.CheckVersionV2;

/**
 * The type of CheckVersion's download-manager field; nothing calls into it.
 */
public class DownloadManagerPro {
}

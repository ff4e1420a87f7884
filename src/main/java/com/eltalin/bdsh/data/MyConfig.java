package com.eltalin.bdsh.data;

/**
 * 程序内通用配置信息
 */
public interface MyConfig {
    /**
     * 文件保存根目录
     */
    String DOWNLOAD_DIR = "eltalin";
    /**
     * 图片下载路径
     */
    String DOWNLOAD_PHOTO = DOWNLOAD_DIR + "/photodownload";
    /**
     * 获取列表更新条目数
     */
    String NUMBER_INDEX = "20";
    /**
     * 是否在线
     */
    boolean SESSION_STATE = false;
    /**
     * 是否开启日志
     */
    boolean LOG_STATE = true;
    /**
     * 是否显示新版本引导
     */
    boolean SHOW_GUIDE_NEWVERSION = false;

}

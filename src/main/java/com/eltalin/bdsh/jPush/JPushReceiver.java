/*
 * Handles JPush notification callbacks. Opening a notification starts the main screen matching the
 * system version. When a notification arrives and sysCommon.isLogOut() is false, it may play a
 * system sound for dispatch notices. It then tries to read the notification text as a JSON list of
 * audio sources and plays them back to back through playMusic, throttled by the shared
 * playSoundTime field.
 */
package com.eltalin.bdsh.jPush;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.postman.activity.MainActivity;
import com.eltalin.postman.activity.MainActivityV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 自定义接收器
 */
public class JPushReceiver extends JPushMessageReceiver {
    /**
     * Time in milliseconds of the last accepted voice playback. It starts at 0, so the first
     * notification passes the throttle, and it lives only in this receiver instance.
     */
    private long playSoundTime  = 0;
    /**
     * 点击跳转界面
     * */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launchIntent;
        // Version 2 from SysMetaDataUtils opens MainActivityV2; any other value opens
        // MainActivity.
        if(2-SysMetaDataUtils.getSysVersion(context)==0)
            launchIntent  = new Intent(context, MainActivityV2.class);
        else
            launchIntent  = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP reuses
        // an existing instance by removing the activities above it.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
    }

    /**
     * 正常接受就播放一次音乐
     * */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        if(!sysCommon.isLogOut()){

            // The sound is considered only for text containing 系统派单, and it is skipped when the
            // text also contains any non-empty order number from the application's
            // sysSureOrderSet.
            if(ValidateUtil.isNotNull(message.notificationContent)&&message.notificationContent.contains("系统派单")){
                boolean isSpecial =false;
                Set<String> sysSureOrderSet = MyApplication.getInstance().getSysSureOrderSet();
                for (String sysOrderNum:sysSureOrderSet) {
                    if(ValidateUtil.isNotNull(sysOrderNum)&&message.notificationContent.contains(sysOrderNum)) {
                        isSpecial = true;
                        break;
                    }
                }

                if(!isSpecial){
                    sysCommonV2.playSystemSound();
                }
            }

            // Voice playback runs at most once per 2000 ms. With a last play at 10000 ms, a
            // notification at 11500 ms gives 1500, which is not above 2000, so it is skipped. The
            // time is stored before parsing, so text that is not a JSON string array still starts
            // a new window, and its error is ignored.
            if(System.currentTimeMillis()-playSoundTime>2000L){
                try {
                    playSoundTime=System.currentTimeMillis();
                    List<String> voiceList = new Gson().fromJson(message.notificationContent, new TypeToken<List<String>>() {}.getType());
                    playMusic(voiceList); //默认播放
                }catch (Exception e){

                }

            }

        }

    }




    private void playMusic(List<String> playList){
        final ArrayList<MediaPlayer> mediaPlayers = new ArrayList<>();
        MediaPlayer preMediaPlay=null;
        //初始化,预加载
        for (int i=0;i<playList.size();i++){
            String sourcePath = playList.get(i);
            MediaPlayer mediaPlayer = new MediaPlayer();
            // 设置音频流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // 设置要播放的文件
                mediaPlayer.setDataSource(sourcePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            //如果不是第一个，准备
            if(i!=0) {
                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(preMediaPlay!=null){
                //下一个播放器设置为当前的
                preMediaPlay.setNextMediaPlayer(mediaPlayer);
            }
            preMediaPlay = mediaPlayer;//记录上一个播放器
            mediaPlayers.add(mediaPlayer);
        }

        if(ValidateUtil.isAbsList(mediaPlayers)){
            final MediaPlayer firstPlay = mediaPlayers.get(0);
            if(firstPlay!=null) {
                try {
                    firstPlay.prepare();
                    firstPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            LogUtils.eTag("播放","处理完成");
                            firstPlay.start();
                        }
                    });
                }catch (Exception e){}
            }

            MediaPlayer lastPlay = mediaPlayers.get(mediaPlayers.size()-1);
            if(lastPlay!=null) {
                try {
                    // When the last player in the chain completes, every player created for this
                    // list is released.
                    lastPlay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            for (MediaPlayer mediaPlayer1 : mediaPlayers) {
                                mediaPlayer1.release();
                            }
                            LogUtils.eTag("播放","播放完成");
                        }
                    });
                }catch (Exception e){}
            }
        }
    }





}

package com.jalterel.llds.callback;

/**
 * What AdUtils.loadFullScreenVideo reports of a full-screen video.
 */
public interface VideoStatusInterface {

    void videoError();

    void onSkippedVideo();

    void videoClose();

    void videoReceive();
}

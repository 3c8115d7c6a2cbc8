/*
 * Plays one video picked from a list, showing its cover image until the VideoView is ready.
 * onCreate reads the list item from the "url" extra, loads its cover into cover_iv under the
 * transition name "share_photo", and gives the video URI to video_view. The prepared listener then
 * hides the cover and starts playback. The system back key and the on-screen back row both end in
 * onBackPressed, which stops playback, shows the cover again and posts a CloseEvent on the default
 * EventBus before normal back handling.
 */
package com.teldevia.User_project.view.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.VideoBean;
import com.teldevia.User_project.event.CloseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 技师视频播放页。"url" 是视频列表里被点的那一项：先显示它的封面（共享元素 "share_photo"），
 * 准备好后播放视频。返回时发 CloseEvent，让视频列表把那一格恢复显示。
 */
public class VideoDetailActivity extends BaseActivity {
    private VideoView video_view;
    private ImageView cover_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_activity);
        VideoBean.DataBean.ListBean item = (VideoBean.DataBean.ListBean) getIntent().getSerializableExtra("url");

        cover_iv = (ImageView) findViewById(R.id.cover_iv);
        // This transition name has to match the shared view on the calling screen, or the cover
        // will not animate between the two screens.
        ViewCompat.setTransitionName(cover_iv, "share_photo");
        Glide.with(this).load(item.getVideo_image()).into(cover_iv);

        video_view = (VideoView) findViewById(R.id.video_view);
        video_view.setMediaController(new MediaController(this));
        // The listener is registered before setVideoURI, so it is already in place when
        // preparation finishes. Until then the cover stays on top of the empty video surface.
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cover_iv.setVisibility(View.GONE);
                video_view.start();
            }
        });
        video_view.setVideoURI(Uri.parse(item.getUrl()));

        LinearLayout return_one_layer = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through onBackPressed so the on-screen button does the same cleanup as
                // the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        video_view.stopPlayback();
        // The cover is shown again before the screen closes, so the exit shows the image and not
        // the stopped video surface.
        cover_iv.setVisibility(View.VISIBLE);
        // The event is posted before super.onBackPressed, so subscribers get it while this screen
        // is still closing.
        EventBus.getDefault().post(new CloseEvent());
        super.onBackPressed();
    }
}

/*
 * Builds its whole screen in code from one VideoView with a MediaController attached. The source
 * is picked once, in onCreate, by checking whether Data.getDownloadFile finds a local KA-<ID>.mp4.
 * Nothing else is tracked afterwards.
 */
package com.pk.khanacademy;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays the video with the intent's "ID": the downloaded file when there is one, else the data
 * host's copy. The action bar shows the intent's "Title".
 */
public class ActivityVideo extends Activity {
	
	VideoView videoPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String ID = getIntent().getStringExtra("ID");
		getActionBar().setTitle(getIntent().getStringExtra("Title"));
		
		videoPlayer = new VideoView(this);
		videoPlayer.setId(R.id.videoPlayer);
		setContentView(videoPlayer);
		videoPlayer.setMediaController(new MediaController(this));
		
		File file = Data.getDownloadFile(ID, "mp4");
		if (file.exists())
			videoPlayer.setVideoURI(Uri.fromFile(file));
		else
			videoPlayer.setVideoURI(Uri.parse(Data.HOST + "videos/" + ID + ".mp4"));
		// start is called right after the URI is set, before the stream is prepared; VideoView
		// records the request and begins playing once preparation finishes.
		videoPlayer.start();
	}
	
}

/*
 * Stand-in for the JieCao video player view: a small player on android.media.MediaPlayer. The
 * video is drawn in a SurfaceView under a title and a play/pause mark; a tap plays or pauses the
 * url given to setUp. Only one player plays at a time. There is no full-screen mode.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;

public class JCVideoPlayer extends FrameLayout {

	/** Set by the app; this player has no full-screen mode that would set it. */
	public static boolean isClickFullscreen = false;

	/** The player that owns the MediaPlayer now, if any. */
	private static JCVideoPlayer current;

	private final SurfaceView surface;
	private final TextView title;
	private final TextView start;
	private String url;
	private JCBuriedPoint buriedPoint;
	private MediaPlayer player;
	private boolean prepared;

	public JCVideoPlayer(Context context) {
		this(context, null);
	}

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		surface = new SurfaceView(context);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		start = new TextView(context);
		start.setTextColor(Color.WHITE);
		start.setTextSize(32);
		start.setText("\u25B6");
		addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		surface.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				if (player != null) {
					player.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (player != null) {
					player.setDisplay(null);
				}
			}
		});
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/** Sets the video to play and its title; a video already loaded here is released. */
	public void setUp(String url, String title) {
		release();
		this.url = url;
		this.title.setText(title);
	}

	public void setJcBuriedPoint(JCBuriedPoint buriedPoint) {
		this.buriedPoint = buriedPoint;
	}

	/** Stops and releases whichever player is playing. */
	public static void releaseAllVideos() {
		if (current != null) {
			current.release();
		}
	}

	private void toggle() {
		if (player == null) {
			if (url == null) {
				return;
			}
			releaseAllVideos();
			player = new MediaPlayer();
			current = this;
			try {
				player.setDataSource(url);
			} catch (IOException e) {
				Log.e("JCVideoPlayer", "cannot open " + url, e);
				release();
				return;
			}
			if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid()) {
				player.setDisplay(surface.getHolder());
			}
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					prepared = true;
					mp.start();
					start.setText("\u275A\u275A");
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					start.setText("\u25B6");
					if (buriedPoint != null) {
						buriedPoint.POINT_AUTO_COMPLETE(title.getText().toString(), url);
					}
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.e("JCVideoPlayer", "error " + what + " playing " + url);
					release();
					return true;
				}
			});
			player.prepareAsync();
			start.setText("\u2026");
			if (buriedPoint != null) {
				buriedPoint.POINT_START_ICON(title.getText().toString(), url);
			}
		} else if (prepared && player.isPlaying()) {
			player.pause();
			start.setText("\u25B6");
			if (buriedPoint != null) {
				buriedPoint.POINT_STOP(title.getText().toString(), url);
			}
		} else if (prepared) {
			player.start();
			start.setText("\u275A\u275A");
			if (buriedPoint != null) {
				buriedPoint.POINT_RESUME(title.getText().toString(), url);
			}
		}
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		start.setText("\u25B6");
		if (current == this) {
			current = null;
		}
	}
}

/*
 * Stand-in for life.knowledge4:k4l-video-trimmer's K4LVideoTrimmer view (not served by Maven
 * Central). Only the members TrimmerFragment calls, plus the view's own controls: a VideoView, a
 * start and an end bar (ms, tags "start"/"end"), a time label and Save / Cancel buttons (tags
 * "save"/"cancel"). Save cuts the chosen range on a background thread with TrimVideoUtils (mp4parser)
 * into the destination folder as MP4_<time>.mp4 and reports getResult(uri) on the main thread.
 */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import life.knowledge4.videotrimmer.utils.TrimVideoUtils;

public class K4LVideoTrimmer extends FrameLayout {
    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private final TextView info;
    private OnTrimVideoListener trimListener;
    private OnK4LVideoListener videoListener;
    private Uri src;
    private String destinationPath;
    private int maxDurationMs;
    private int durationMs;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The plain start and end SeekBars and buttons built here differ from the library's own
        // layout, which uses a thumbnail timeline with a range seek bar.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(context);
        startBar = new SeekBar(context);
        startBar.setTag("start");
        endBar = new SeekBar(context);
        endBar.setTag("end");
        info = new TextView(context);
        Button save = new Button(context);
        save.setText("Save");
        save.setTag("save");
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setTag("cancel");
        column.addView(videoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(info);
        column.addView(startBar);
        column.addView(endBar);
        column.addView(save);
        column.addView(cancel);
        addView(column);
        videoView.setOnPreparedListener(mp -> {
            if (videoListener != null) {
                videoListener.onVideoPrepared();
            }
        });
        SeekBar.OnSeekBarChangeListener keepRange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // the range never turns round and never exceeds the maximum duration
                if (bar == startBar && endBar.getProgress() < progress) {
                    endBar.setProgress(progress);
                } else if (bar == endBar && startBar.getProgress() > progress) {
                    startBar.setProgress(progress);
                }
                if (maxDurationMs > 0 && endBar.getProgress() - startBar.getProgress() > maxDurationMs) {
                    if (bar == startBar) {
                        endBar.setProgress(startBar.getProgress() + maxDurationMs);
                    } else {
                        startBar.setProgress(endBar.getProgress() - maxDurationMs);
                    }
                }
                showInfo();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(keepRange);
        endBar.setOnSeekBarChangeListener(keepRange);
        save.setOnClickListener(v -> save());
        cancel.setOnClickListener(v -> {
            videoView.stopPlayback();
            if (trimListener != null) {
                trimListener.cancelAction();
            }
        });
    }

    /** Longest range that may be kept, in seconds. */
    public void setMaxDuration(int seconds) {
        maxDurationMs = seconds * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        videoListener = listener;
    }

    public void setDestinationPath(String path) {
        destinationPath = path;
    }

    public void setVideoInformationVisibility(boolean visible) {
        info.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoURI(Uri uri) {
        src = uri;
        durationMs = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        startBar.setMax(durationMs);
        endBar.setMax(durationMs);
        startBar.setProgress(0);
        endBar.setProgress(maxDurationMs > 0 ? Math.min(durationMs, maxDurationMs) : durationMs);
        showInfo();
        videoView.setVideoURI(uri);
    }

    private void showInfo() {
        info.setText(String.format(Locale.US, "%.1f s - %.1f s", startBar.getProgress() / 1000f,
                endBar.getProgress() / 1000f));
    }

    private void save() {
        if (src == null || trimListener == null) {
            return;
        }
        // Even the full range is cut here, while the library hands back the source uri uncut when
        // the range covers the whole video.
        videoView.pause();
        final OnTrimVideoListener listener = trimListener;
        listener.onTrimStarted();
        final File source = new File(src.getPath());
        String folder = destinationPath != null ? destinationPath
                : Environment.getExternalStorageDirectory().getPath() + File.separator;
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        final File target = new File(folder, "MP4_" + stamp + ".mp4");
        final long start = startBar.getProgress();
        final long end = endBar.getProgress();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                TrimVideoUtils.startTrim(source, target, start, end);
                main.post(() -> listener.getResult(Uri.fromFile(target)));
            } catch (Throwable e) {
                main.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }, "K4LVideoTrimmer").start();
    }
}

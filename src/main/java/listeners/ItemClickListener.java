/*
 * Marks the tapped row of a language list as chosen: it tints the radio black, checks it and gives
 * the row the stroked rounded background. It then passes that row's LanguageItem to the adapter's
 * listener. Only the tapped row's views change here; no other row is touched.
 */
package listeners;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import language.LanguageAdapter;
import language.LanguageViewHolder;
import languagedata.LanguageItem;

/**
 * A tap on a row of the language lists: the row shows as checked and the adapter's listener gets the
 * row's language (the language form of app.screenshots.ScreenshotItemClickListener).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final LanguageViewHolder holder;
    public final LanguageAdapter adapter;
    public final int position;

    public ItemClickListener(LanguageViewHolder holder, LanguageAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.selectedRadio.setButtonTintList(ColorStateList.valueOf(adapter.context.getResources().getColor(R.color.black)));
        holder.selectedRadio.setChecked(true);
        holder.container.setBackground(ResourcesCompat.getDrawable(adapter.context.getResources(), R.drawable.bg_round_corner_stroked, adapter.context.getTheme()));
        // With no listener set, a tap changes only how the row looks.
        if (adapter.listener != null) {
            // position was fixed when this listener was created, so it picks whatever item sits at
            // that index of languages when the tap happens.
            adapter.listener.onLanguageSelected((LanguageItem) adapter.languages.get(position));
        }
    }
}

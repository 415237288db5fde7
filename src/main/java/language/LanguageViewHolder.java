/*
 * Holds one language row's views; the fields start null and are filled by
 * LanguageAdapter.onCreateViewHolder right after construction, before any bind reads them.
 */
package language;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public RadioButton selectedRadio;
    public ImageView flagImage;
    public ConstraintLayout container;

    public LanguageViewHolder(View view) {
        super(view);
    }
}

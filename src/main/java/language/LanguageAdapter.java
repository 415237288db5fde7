/*
 * Feeds a RecyclerView of language rows, each showing a name, a flag and a radio button that is
 * checked only for the row whose code equals selectedLanguage. selectedLanguage starts as the
 * language stored in PreferenceAccess. It changes through updateSystemDefaultLanguage or by direct
 * assignment from outside, and the list must then be redrawn with notifyDataSetChanged. updateList
 * replaces the rows, onCreateViewHolder finds each row's views once per holder, and
 * onBindViewHolder fills them and styles the checked row.
 */
package language;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.language.ui.LanguagesFragment;
import com.ixvolix.newscreenrecorder.onboarding.ui.language.LanguageOnBoardingFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;
import languagedata.LanguageItem;
import listeners.ItemClickListener;
import prefs.PreferenceAccess;

import java.util.ArrayList;
import java.util.Iterator;

public final class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Not set in this class; code holding the adapter assigns the receiver of selections.
     */
    public LanguageAdapterListener listener;
    public final Context context;
    /**
     * Rows in display order; position i in the RecyclerView is index i here.
     */
    public final ArrayList languages;
    /**
     * Code of the checked row, compared with each row's code; the item's own selected flag plays
     * no part in which radio is checked.
     */
    public String selectedLanguage;

    public LanguageAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        this.languages = new ArrayList();
        // The saved language seeds the selection, so on first draw the row with the stored code is
        // checked; checkNotNullExpressionValue throws if the preference returns null.
        String language = PreferenceAccess.getInstance(fragmentActivity).getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        this.selectedLanguage = language;
    }

    /** The system-default card was tapped: its language becomes the checked row. */
    public final void updateSystemDefaultLanguage(LanguageItem languageItem) {
        this.selectedLanguage = languageItem.code;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with new LanguageItem objects built from each entry's name, flag,
     * code and selected flag, then redraws every row; a null list fails the Kotlin parameter
     * check.
     */
    public final void updateList(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "searchedList");
        // Clearing first means rows absent from the new list disappear instead of piling up after
        // the old ones.
        this.languages.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LanguageItem languageItem = (LanguageItem) it.next();
            int i = languageItem.flagRes;
            boolean z = languageItem.selected;
            String str = languageItem.name;
            String str2 = languageItem.code;
            this.languages.add(new LanguageItem(str, i, str2, z));
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list changes.
        return (long) i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
        ArrayList arrayList = this.languages;
        String str = ((LanguageItem) arrayList.get(i)).name;
        languageViewHolder.name.setText(str);
        int i2 = ((LanguageItem) arrayList.get(i)).flagRes;
        languageViewHolder.flagImage.setImageResource(i2);
        // Intrinsics.areEqual compares null-safely, so a row with a null code stays unchecked
        // while selectedLanguage holds a code.
        languageViewHolder.selectedRadio.setChecked(Intrinsics.areEqual(this.selectedLanguage, ((LanguageItem) arrayList.get(i)).code));
        // Unchecked rows lose any border and get a gray radio tint; the checked row gets the
        // rounded stroked background and an orange tint. Both branches set both properties because
        // a holder can be rebound after its check state changed.
        if (!languageViewHolder.selectedRadio.isChecked()) {
            languageViewHolder.container.setBackground(null);
            languageViewHolder.selectedRadio.setButtonTintList(ColorStateList.valueOf(this.context.getColor(R.color.grayTxt)));
        } else {
            Resources resources = this.context.getResources();
            Resources.Theme theme = this.context.getTheme();
            Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_round_corner_stroked, theme);
            ConstraintLayout constraintLayout = languageViewHolder.container;
            constraintLayout.setBackground(drawable);
            languageViewHolder.selectedRadio.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.orangeTxt)));
        }
        // A new click listener is attached on every bind, carrying this holder, this adapter and
        // the bound position.
        languageViewHolder.itemView.setOnClickListener(new ItemClickListener(languageViewHolder, this, i));
        if (i == arrayList.size() - 1) {
            int requestCode = LanguagesFragment.requestCode;
            String systemLanguage = LanguageOnBoardingFragment.systemLanguage;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the four
        // child views are looked up once here so binding does not search the layout again.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lang_item_layout, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        LanguageViewHolder languageViewHolder = new LanguageViewHolder(inflate);
        View findViewById = inflate.findViewById(R.id.tvLangName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        languageViewHolder.name = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.ivSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        languageViewHolder.selectedRadio = (RadioButton) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.imageView_langFlag);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        languageViewHolder.flagImage = (ImageView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.container_language);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        languageViewHolder.container = (ConstraintLayout) findViewById4;
        return languageViewHolder;
    }
}

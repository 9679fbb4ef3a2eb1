/*
 * Lists language items with a name, a flag image and a radio button, showing the checked item with
 * a highlighted background. A tap on a row checks that item's code across the whole list, saves
 * the code through LanguagePrefs, and redraws every row. The checked state lives in the
 * LanguageItem objects themselves, so the list passed in is changed in place.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrilio.emojimaker.sticker.emojicreator.R;

import java.util.List;

import prefs.LanguagePrefs;
import model.LanguageItem;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private LanguagePrefs prefs;
    private List<LanguageItem> languages;
    private Context context;

    /**
     * Keeps the caller's list reference, so selectLanguage changes the caller's items.
     */
    public LanguageAdapter(List<LanguageItem> languages, LanguagePrefs prefs, Context context) {
        this.languages = languages;
        this.prefs = prefs;
        this.context = context;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private ImageView flag;
        private TextView name;
        private LinearLayout layout;
        private final RadioButton checkbox;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.icLang);
            name = itemView.findViewById(R.id.tvLang);
            layout = itemView.findViewById(R.id.layoutItem);
            checkbox = itemView.findViewById(R.id.rb_checkbox);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        // A null entry returns early and leaves the row's views as they were last bound.
        if (item == null) {
            return;
        }
        holder.name.setText(item.getName());
        if (item.isChecked()) {
            holder.layout.setBackgroundResource(R.drawable.ic_lang_ss);
        } else {
            holder.layout.setBackgroundResource(R.drawable.ic_lang_snn);
        }
        // The radio button mirrors the item's state only. It is made non-clickable so taps reach
        // the row layout's listener.
        holder.checkbox.setChecked(item.isChecked());

        holder.checkbox.setClickable(false);
        // Chooses a flag drawable by language code. A code not listed here leaves the flag view
        // unchanged.
        switch (item.getCode()) {
            case "ar":
                Glide.with(context).load(R.drawable.ic_lang_a_rap).into(holder.flag);
                break;
            case "de":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_ge).into(holder.flag);
                break;
            case "es":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_es).into(holder.flag);
                break;
            case "fr":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_fr).into(holder.flag);
                break;
            case "en":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_en).into(holder.flag);
                break;
            case "in":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_in).into(holder.flag);
                break;
            case "hi":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_hi).into(holder.flag);
                break;
            case "pt":
                Glide.with(context).asDrawable().load(R.drawable.ic_lang_pt).into(holder.flag);
                break;
        }

        // The item is captured at bind time. The tap checks its code, saves it to prefs, and then
        // redraws the list.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage(item.getCode());
                prefs.setLanguage(item.getCode());
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        LanguageViewHolder holder = new LanguageViewHolder(view);
        return holder;
    }

    /**
     * Single choice by code: every item whose code equals languageCode is checked and all others
     * are unchecked. If two items share a code, both end up checked.
     */
    public void selectLanguage(String languageCode) {
        for (LanguageItem language : languages) {
            if (language.getCode().equals(languageCode))
                language.setChecked(true);
            else
                language.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (languages != null) {
            return languages.size();
        }
        return 0;
    }
}

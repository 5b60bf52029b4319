/*
 * Renders SuraDetail items as rows, each with an Arabic image and a line of translated text. The
 * typeface is loaded once when the adapter is built. For each row, getView decodes the image
 * either from assets or from the file system, depending on the inherited loadFromAssets flag. It
 * then picks the English or Bangla text, its typeface and its size from
 * LanguageSettings.getLanguage(). Rows reuse views through a VerseViewHolder kept in the tag.
 */
package com.proj.islamic.prayer.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.ListBaseAdapter;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.data.SuraDetail;
import com.proj.islamic.prayer.support.LanguageSettings;

import java.io.IOException;
import java.io.InputStream;

public final class VerseAdapter extends ListBaseAdapter {

    AssetManager assets;
    /**
     * Set once in the constructor and applied to every row shown in a language other than English.
     */
    private Typeface typeface;

    public VerseAdapter(Context context) {
        super(context);
        assets = context.getAssets();
        typeface = LanguageSettings.loadTypeface(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VerseViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.verse_item, null);
            viewHolder = new VerseViewHolder();
            viewHolder.arabicImage = ((ImageView) view.findViewById(R.id.arabic_text_image));
            viewHolder.bengaliText = ((TextView) view.findViewById(R.id.bengali_text));
            view.setTag(viewHolder);
        } else {
            viewHolder = (VerseViewHolder) view.getTag();
        }

        // The inherited items list must hold SuraDetail objects.
        SuraDetail verse = (SuraDetail) items.get(position);
        // loadFromAssets is inherited. When true, getImagePath() is read as an asset path,
        // otherwise as a file path.
        if (loadFromAssets) {
            viewHolder.arabicImage.setImageBitmap(loadBitmap(verse.getImagePath()));
        } else {
            String imagePath = verse.getImagePath();
            // decodeFile returns null for a path it cannot decode, which leaves the image empty.
            viewHolder.arabicImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

        // check whether language is english
        if ("english".equals(LanguageSettings.getLanguage())) {
            // Resetting the face is needed because a recycled row may still carry the custom
            // typeface.
            viewHolder.bengaliText.setTypeface(Typeface.DEFAULT);
            // English shows getEnglishText() in the default face at 16; other languages show
            // getBanglaText() in the loaded typeface at 20.
            viewHolder.bengaliText.setText(verse.getEnglishText());
            viewHolder.bengaliText.setTextSize(16);
        } else {
            viewHolder.bengaliText.setTypeface(typeface);
            viewHolder.bengaliText.setText(verse.getBanglaText());
            viewHolder.bengaliText.setTextSize(20);
        }

        return view;
    }

    /**
     * Opens the path as given, with no folder prefix, logging it first; returns null when opening
     * throws IOException.
     */
    private Bitmap loadBitmap(String assetPath) {
        Log.d("v105", "asset path = " + assetPath);
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = assets.open(assetPath);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}

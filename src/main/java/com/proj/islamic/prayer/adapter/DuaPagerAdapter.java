/*
 * Pager adapter in which each page pairs an image asset from the "dua/" folder with a translation
 * string. Both come from string-array resources read at construction. instantiateItem inflates a
 * page, adds it to the ViewPager at index 0 and returns the view itself as the page key.
 * isViewFromObject and destroyItem then cast that key to LinearLayout, so the page layout's root
 * must be a LinearLayout.
 */
package com.proj.islamic.prayer.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proj.islamic.prayer.R;

import java.io.IOException;
import java.io.InputStream;

public final class DuaPagerAdapter extends PagerAdapter {

    private String[] imageNames;
    private String[] translations;

    private Context context;

    public DuaPagerAdapter(Context context) {
        this.context = context;
        imageNames = context.getResources().getStringArray(R.array.dua_image_names);
        translations = context.getResources().getStringArray(R.array.dua_translaation);
    }

    @Override
    public int getCount() {
        // Page count follows imageNames only, so the translations array must be at least as long.
        return imageNames.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.dua_pager_layout, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.dua_image);
        TextView duaTranslation = (TextView) view.findViewById(R.id.dua_translation);

        imageView.setImageBitmap(loadImage(imageNames[position]));
        duaTranslation.setText(translations[position]);

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    /**
     * Opens the asset under "dua/" and decodes it; when opening throws IOException the trace is
     * printed and null is returned, which leaves the ImageView with no bitmap.
     */
    private Bitmap loadImage(String assetPath) {
        AssetManager assetManager = context.getAssets();

        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = assetManager.open("dua/" + assetPath);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

}

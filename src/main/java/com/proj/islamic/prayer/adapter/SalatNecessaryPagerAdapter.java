/*
 * Pager adapter whose pages each show an image asset from the "salatneccessary/" folder with a
 * translation, a transliteration and a usage note. Four string-array resources are read at
 * construction and indexed by page position. instantiateItem inflates the page, fills it, adds it
 * to the ViewPager at index 0 and returns the view as the page key. isViewFromObject and
 * destroyItem cast that key to ScrollView, so the page layout's root must be a ScrollView.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.proj.islamic.prayer.R;

import java.io.IOException;
import java.io.InputStream;

public final class SalatNecessaryPagerAdapter extends PagerAdapter {

    private String[] images;
    private String[] translations;
    private String[] transliterations;
    private String[] usePositions;

    private Context context;

    public SalatNecessaryPagerAdapter(Context context) {
        this.context = context;

        images = context.getResources().getStringArray(R.array.salat_necessary_images);
        translations = context.getResources().getStringArray(R.array.item_translation);
        transliterations = context.getResources().getStringArray(R.array.item_transliterations);
        usePositions = context.getResources().getStringArray(R.array.item_use_position);
    }

    @Override
    public int getCount() {
        // Page count follows images only; the other three arrays must each hold at least that many
        // entries.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ScrollView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with no parent, so its layout parameters come from the ViewPager
        // when it is added below.
        View view = LayoutInflater.from(context).inflate(R.layout.salat_necessary_pager_layout, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.salat_nec_image);
        TextView translationTxt = (TextView) view.findViewById(R.id.salat_nec_translation);
        TextView transliterationTxt = (TextView) view.findViewById(R.id.salat_nec_transliteration);
        TextView usePositionTxt = (TextView) view.findViewById(R.id.salat_nec_use);

        imageView.setImageBitmap(loadImage(images[position]));
        translationTxt.setText(translations[position]);
        transliterationTxt.setText(transliterations[position]);
        usePositionTxt.setText(usePositions[position]);

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    /**
     * Prefixes the path with "salatneccessary/" and decodes the stream; on IOException the trace
     * is printed and null is returned, so the page shows no image.
     */
    private Bitmap loadImage(String assetPath) {
        AssetManager assetManager = context.getAssets();

        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = assetManager.open("salatneccessary/" + assetPath);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ScrollView) object);
    }

}

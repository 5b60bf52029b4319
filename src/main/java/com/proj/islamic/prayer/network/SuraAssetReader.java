/*
 * Reads a sura's verses from a bundled asset file on a worker and publishes them. process opens
 * the asset named by "fn", turns each three-line group into a SuraDetail with an image path built
 * from the sura id, and stores the list under "varse_list"; onComplete publishes the map.
 */
package com.proj.islamic.prayer.network;

import android.content.Context;

import com.lib.net.ArgsMap;
import com.lib.net.WorkerTask;
import com.proj.islamic.prayer.data.SuraDetail;

import java.io.IOException;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SuraAssetReader extends WorkerTask {

    @Override
    protected final ArgsMap process(
            final ArgsMap arg) {
        final String fileName = (String) arg.get("fn");
        final Context ctx = (Context) arg.get("ctx");
        final int suranumber = (Integer) arg.get("sura_id");
        Scanner s = null;
        try {
            s = new Scanner(ctx.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset returns the arguments without a verse list.
            return arg;
        }
        int i = 0;
        int j = 1;
        final List<SuraDetail> al = new CopyOnWriteArrayList<SuraDetail>();
        // Iterations where i is not a multiple of 3 read nothing, so each verse is read whole by
        // one iteration and j numbers them 1, 2, 3.
        while (s.hasNextLine()) {
            // each verse takes three lines
            if (i % 3 == 0) {
            	final SuraDetail sd = new SuraDetail();
                // For sura 2, verse 5 the path is "2/2_5.png".
                sd.setImagePath(suranumber + "/" + suranumber + "_" + j + ".png");
                sd.setTitle(s.nextLine());
                sd.setBanglaText(s.nextLine());
                // A trailing group of fewer than three lines makes nextLine throw
                // NoSuchElementException, which process does not catch.
                sd.setEnglishText(s.nextLine());
                al.add(sd);
                j++;
            }
            i++;
        }
        s.close();
        arg.put("varse_list", al);
        return arg;
    }

    @Override
    protected final void onComplete(final ArgsMap arg) {
        publish(arg);
    }
}

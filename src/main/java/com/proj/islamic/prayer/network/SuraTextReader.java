package com.proj.islamic.prayer.network;

import com.lib.net.ArgsMap;
import com.lib.net.WorkerTask;
import com.proj.islamic.prayer.data.SuraDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads verses from a file path. Each verse is three lines: title, Bangla text, English text.
 */
public final class SuraTextReader extends WorkerTask {

	@Override
	protected final ArgsMap process(
			final ArgsMap arg) {
		final String fileName = (String) arg.get("fn");
		final int suranumber = (Integer) arg.get("sura_id");
		final String imgFileName = (String) arg.get("ifn");
		Scanner s = null;
		try {
			File file = new File(fileName);
			FileInputStream fie = new FileInputStream(file);
			s = new Scanner(fie);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable file returns the arguments without a verse list.
			return arg;
		}
		int i = 0;
		int j = 1;
		final List<SuraDetail> al = new CopyOnWriteArrayList<SuraDetail>();
		// Every third pass consumes three lines and the others consume none. A line count that is
		// not a multiple of three makes nextLine throw.
		while (s.hasNextLine()) {
			// each verse takes three lines
			if (i % 3 == 0) {
				final SuraDetail sd = new SuraDetail();
				// Example: ifn "p", sura 2, verse 3 gives "p2_3.png".
				sd.setImagePath(imgFileName + suranumber + "_" + j
						+ ".png");
				sd.setTitle(s.nextLine());
				sd.setBanglaText(s.nextLine());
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

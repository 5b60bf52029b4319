/*
 * Serves step labels and drawable ids for the salat walkthrough, chosen by an int key of 11, 2, 3
 * or 4; any other key yields null. Each names table has an images table of the same length, so
 * index i in one describes index i in the other, and an image id of 0 marks a step with no
 * picture. Labels come either from the hard-coded arrays or, through loadStepNames, from
 * string-array resources.
 */
package com.proj.islamic.prayer.support;

import android.content.Context;

import com.proj.islamic.prayer.R;

/**
 * Provides names and images for the salat steps, tailored by number of rak'ahs.
 */
public final class SalatSteps {

    /**
     * Labels for key 11: thirteen entries with no preparation step, so Niyyat is at index 0 here
     * but at index 1 in the other tables.
     */
    private static String[] stepNames = {
            "Niyyat (intention)",
            "Takbiratul Ehram",
            "Qira'at",
            "Ruku",
            "Stand up",
            "The Prostration (Sujood)",
            "Sitting Position",
            "The Prostration (Sujood)",
            "Tashahud, Dorud and Dua",
            "Ending with Salam",
            "Ending with Salam",
            "3 Raka'at prayer",
            "4 Raka'at prayer"
    };

    /**
     * Thirteen ids, so the table lines up with stepNames; the two trailing zeros sit under the 3
     * and 4 raka'at labels.
     */
    private static int[] stepImages11 = {
            R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4, R.drawable.step5,
            R.drawable.step6, R.drawable.step7, R.drawable.step8, R.drawable.step9, R.drawable.step10,
            R.drawable.step11, 0, 0
    };

    /**
     * Twelve labels; index 0, "Preperation", comes before Niyyat and shifts every later step one
     * slot to the right compared with stepNames.
     */
    private static String[] stepNames2Rakat = {
            "Preperation",
            "Niyyat (intention)",
            "Takbiratul Ehram",
            "Qira'at",
            "Ruku",
            "Stand up",
            "The Prostration (Sujood)",
            "Sitting (Jalsa)",
            "The Prostration (Sujood)",
            "Tashahud,Dorud and Dua",
            "Ending with Salam",
            "Ending with Salam"
    };

    /**
     * Index 0 is 0 to match the preparation step, which has no picture; indices 1 to 11 are step1
     * to step11 in order.
     */
    private static int[] stepImages2Rakat = {
            0, R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4, R.drawable.step5,
            R.drawable.step6, R.drawable.step7, R.drawable.step8, R.drawable.step9, R.drawable.step10,
            R.drawable.step11
    };

    /**
     * Matches the two-raka'at labels through index 8, then inserts a plain "Tashahud" and "3rd
     * Raka'at" before the closing Tashahud, Dorud and Dua and the two Salam steps, for fourteen
     * entries.
     */
    private static String[] stepNames3Rakat = {
            "Preperation",
            "Niyyat (intention)",
            "Takbiratul Ehram",
            "Qira'at",
            "Ruku",
            "Stand up",
            "The Prostration (Sujood)",
            "Sitting (Jalsa)",
            "The Prostration (Sujood)",
            "Tashahud",
            "3rd Raka'at",
            "Tashahud,Dorud and Dua",
            "Ending with Salam",
            "Ending with Salam"
    };

    /**
     * Index-aligned with stepNames3Rakat, with 14 entries. Indices 10 and 11 reuse the step3 and
     * step9 images for the third raka'at, as the four-raka'at table does.
     */
    private static int[] stepImages3Rakat = {
            0, R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4, R.drawable.step5,
            R.drawable.step6, R.drawable.step7, R.drawable.step8, R.drawable.step9, R.drawable.step3,
            R.drawable.step9, R.drawable.step10, R.drawable.step11
    };

    /**
     * Identical to the three-raka'at labels except at index 10, "3rd and 4th Raka'at", so both
     * tables can share one image layout.
     */
    private static String[] stepNames4Rakat = {
            "Preperation",
            "Niyyat (intention)",
            "Takbiratul Ehram",
            "Qira'at",
            "Ruku",
            "Stand up",
            "The Prostration (Sujood)",
            "Sitting (Jalsa)",
            "The Prostration (Sujood)",
            "Tashahud",
            "3rd and 4th Raka'at",
            "Tashahud,Dorud and Dua",
            "Ending with Salam",
            "Ending with Salam"
    };

    /**
     * Holds the same fourteen ids as stepImages3Rakat in the same order, so a change to one layout
     * has to be mirrored in the other to keep both aligned with their labels.
     */
    private static int[] stepImages4Rakat = {
            0, R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4, R.drawable.step5,
            R.drawable.step6, R.drawable.step7, R.drawable.step8, R.drawable.step9, R.drawable.step3,
            R.drawable.step9, R.drawable.step10, R.drawable.step11
    };

    /**
     * Load step names based on numeric key (rakat count maps to resource arrays).
     *
     * @param ctx  context used to read the resources
     * @param rakat numeric rakat selector (11/2/3/4)
     * @return array of step labels or null if not found
     */
    public static String[] loadStepNames(Context ctx, int rakat) {
        String[] result = null;
        // Unlisted keys leave result null; for example, rakat 5 returns null instead of throwing.
        switch (rakat) {
            case 11:
                // Reads localized labels from resources on each call; here the resource files set
                // the array lengths, not the tables above.
                result = ctx.getResources().getStringArray(R.array.salat_steps);
                break;
            case 2:
                result = ctx.getResources().getStringArray(R.array.salat_steps_2_rakat);
                break;
            case 3:
                result = ctx.getResources().getStringArray(R.array.salat_steps_3_rakat);
                break;
            case 4:
                result = ctx.getResources().getStringArray(R.array.salat_steps_4_rakat);
                break;
        }
        return result;
    }

    public static String[] getStepNames(int rakat) {
        String[] result = null;
        switch (rakat) {
            case 11:
                // Returns the static array itself, not a copy, so writing into the result changes
                // what every later caller gets.
                result = stepNames;
                break;
            case 2:
                result = stepNames2Rakat;
                break;
            case 3:
                result = stepNames3Rakat;
                break;
            case 4:
                result = stepNames4Rakat;
                break;
        }
        return result;
    }

    public static int[] getStepImages(int rakat) {
        int[] result = null;
        switch (rakat) {
            case 11:
                // For example, key 3 gives stepImages3Rakat, whose index 10 is step3, next to the
                // label "3rd Raka'at" from getStepNames(3).
                result = stepImages11;
                break;
            case 2:
                result = stepImages2Rakat;
                break;
            case 3:
                result = stepImages3Rakat;
                break;
            case 4:
                result = stepImages4Rakat;
                break;
        }
        return result;
    }
}

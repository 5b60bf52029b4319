/*
 * Builds, once per instance, a fixed table from step numbers to image groups, each holding one
 * "image" map from keys such as "1-3" to a URL. The constructor fills the table, so a registry is
 * complete as soon as it exists, and every group is given this registry as its owner. In each key
 * the part before the dash repeats the step number of the group it sits in, and the part after it
 * counts from 1.
 */
package com.proj.islamic.prayer.support;

import java.util.HashMap;

/**
 * Registry of image URLs used by the app.
 */
public final class ImageUrlRegistry {
    /**
     * Maps an Integer step number, autoboxed from the int literals below, to its ImageGroup;
     * fourteen steps are registered: 1, 59, 97, 103 and 105 through 114.
     */
    private HashMap groupsByStep = new HashMap();

    /**
     * No setup call is needed after construction, because all fourteen groups are registered here.
     */
    public ImageUrlRegistry() {
        populateImageUrls();
    }

    /**
     * Populate all predefined image URL groups.
     */
    private void populateImageUrls() {
        // Each block follows the same order: a fresh map, its entries, then putMap on a new group
        // and registration under the step number. Because putMap stores the map reference itself,
        // reusing one map object across blocks would make every group share and pile up the same
        // entries.
        HashMap map = new HashMap();
        map.put("1-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7aVdHZGFmUFdfUUk");
        map.put("1-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7M0RRbFByb0JSZUE");
        map.put("1-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7ekYwaVBnSDBEYlU");
        map.put("1-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UE1PdEl4VVJERlk");
        map.put("1-5", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7aE5vU1oxN3N6bGc");
        map.put("1-6", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7T2U1Qmt6MmpySHM");
        // The group receives this registry before the constructor has returned; ImageGroup's
        // constructor only stores the reference and creates its own map, so it reads nothing from
        // the registry yet.
        ImageGroup group = new ImageGroup(this);
        // Every group uses "image" as its only type key, so a lookup for any step goes through the
        // same key.
        group.putMap("image", map);
        // HashMap.put keeps one value per key, so registering a step number twice would replace
        // the earlier group; each step here is used once.
        groupsByStep.put(1, group);

        group = new ImageGroup(this);
        // Reassigning map before filling it keeps step 59's seven entries out of step 1's map,
        // which the first group still references.
        map = new HashMap();
        map.put("59-1", "https://drive.google.com/uc?id=000000000000");
        map.put("59-2", "https://drive.google.com/uc?id=000000000000");
        map.put("59-3", "https://drive.google.com/uc?id=000000000000");
        map.put("59-4", "https://drive.google.com/uc?id=000000000000");
        map.put("59-5", "https://drive.google.com/uc?id=000000000000");
        map.put("59-6", "https://drive.google.com/uc?id=000000000000");
        map.put("59-7", "https://drive.google.com/uc?id=000000000000");
        group.putMap("image", map);
        groupsByStep.put(59, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("97-1", "https://drive.google.com/uc?id=000000000000");
        map.put("97-2", "https://drive.google.com/uc?id=000000000000");
        map.put("97-3", "https://drive.google.com/uc?id=000000000000");
        map.put("97-4", "https://drive.google.com/uc?id=000000000000");
        map.put("97-5", "https://drive.google.com/uc?id=000000000000");
        group.putMap("image", map);
        // Step 97 gets five entries; entry counts per step range from three to seven, so a caller
        // cannot assume a fixed count.
        groupsByStep.put(97, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("103-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UE05eGdLX2VHOVk");
        map.put("103-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Q29qSzM5b0hZNVk");
        map.put("103-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7c3ZDRjFLbEF2UEk");
        group.putMap("image", map);
        // Step 103 is followed by 105, so there is no group for 104, and HashMap.get for that key
        // returns null.
        groupsByStep.put(103, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("105-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7S2gtUjEzVFVlSk0");
        map.put("105-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Z1NNOTdLRkJ2SVE");
        map.put("105-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7WkJtYXVDUkV0RnM");
        map.put("105-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7eUdFTERwSklFMjQ");
        map.put("105-5", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7X05BTnRBQWkzV2c");
        group.putMap("image", map);
        // Step 105 opens the consecutive block; its keys run "105-1" to "105-5", following the
        // step number, dash, position pattern.
        groupsByStep.put(105, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("106-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7eXRZVDlOYWdMd2M");
        map.put("106-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7bnlBcWtVUXE2Tnc");
        map.put("106-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7S0F0cTQ3YzZIcTQ");
        map.put("106-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UVQyWG16eFo5eVE");
        group.putMap("image", map);
        groupsByStep.put(106, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("107-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7YjdtNkpkUlZlN1E");
        map.put("107-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7MGdvRkZ0UTVSVnM");
        map.put("107-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7azZ6cHFON3lwSFE");
        map.put("107-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7YzFWUnRwMTFPbm8");
        map.put("107-5", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7RE56RGZ2VVh3SkE");
        map.put("107-6", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7c2o5Y25WQnhJNE0");
        map.put("107-7", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7MGQ4SWFaRGNIWUk");
        group.putMap("image", map);
        // Step 107 has seven entries, the largest count, shared only with steps 59 and 114.
        groupsByStep.put(107, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("108-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Nk9QRFp0RnluckU");
        map.put("108-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Z2RJR2xYM05WSVE");
        map.put("108-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7WTBaRkpmNzQxNE0");
        group.putMap("image", map);
        groupsByStep.put(108, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("109-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7cjZWRGxwQjZOQ2c");
        map.put("109-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Ml9UaHdpT05LdGs");
        map.put("109-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7SFQ2UHNBS0lUcEU");
        map.put("109-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7b003eEZZRXJHSTQ");
        map.put("109-5", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UjJBVzAtS1BJTFU");
        map.put("109-6", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Y0VtcGtWay1tbTA");
        group.putMap("image", map);
        groupsByStep.put(109, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("110-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7M0dYSGFRQThOMjg");
        map.put("110-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7dXUtaFY5RDJmN3M");
        map.put("110-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7bVZROE1lQ3lZVms");
        group.putMap("image", map);
        groupsByStep.put(110, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("111-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UkFaU3BaUTJSeGs");
        map.put("111-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7d09meHVYNGJSZWs");
        map.put("111-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7djFiZVhqRTZjeUk");
        map.put("111-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7d0pUR1MyOE9jZTA");
        map.put("111-5", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7WGo4VmU0LWRveFU");
        group.putMap("image", map);
        groupsByStep.put(111, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("112-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7Qk5VMHRNSHByajA");
        map.put("112-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7V3FMT21aSGt2cmM");
        map.put("112-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7YjNpR2ZvSzhhRGM");
        map.put("112-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7TFJYVE5rTXN4cE0");
        group.putMap("image", map);
        groupsByStep.put(112, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("113-1", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7QnAtb1hDNFBtMkU");
        map.put("113-2", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UnlreU9YZGVyWHc");
        map.put("113-3", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7bklwNS1HRGQwNWc");
        map.put("113-4", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7UHljU3dmeUdqZWM");
        map.put("113-5", "https://drive.google.com/uc?id=0Bx9Vy4fVVxe7WUlzbXEzUS02OTQ");
        group.putMap("image", map);
        groupsByStep.put(113, group);

        group = new ImageGroup(this);
        map = new HashMap();
        map.put("114-1", "https://drive.google.com/uc?id=000000000000");
        map.put("114-2", "https://drive.google.com/uc?id=000000000000");
        map.put("114-3", "https://drive.google.com/uc?id=000000000000");
        map.put("114-4", "https://drive.google.com/uc?id=000000000000");
        map.put("114-5", "https://drive.google.com/uc?id=000000000000");
        map.put("114-6", "https://drive.google.com/uc?id=000000000000");
        map.put("114-7", "https://drive.google.com/uc?id=000000000000");
        group.putMap("image", map);
        // Step 114 is the highest registered step, and steps 105 through 114 are the only unbroken
        // run of consecutive step numbers.
        groupsByStep.put(114, group);
    }
}

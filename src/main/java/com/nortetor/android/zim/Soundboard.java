/*
 * Base class for a named soundboard. Subclasses fill it through addSample, and getSamples returns
 * the list itself, in the order the samples were added.
 */
package com.nortetor.android.zim;

import java.util.ArrayList;
import java.util.List;

public abstract class Soundboard {

    private String name;
    private List<Sample> samples = new ArrayList<Sample>();

    public Soundboard(String name) {
        this.name = name;
    }

    protected Sample addSample(String name, int resId) {
        Sample result = new Sample(name, resId);
        samples.add(result);
        return result;
    }

    public String getName() {
        return name;
    }

    public List<Sample> getSamples() {
        return samples;
    }
}

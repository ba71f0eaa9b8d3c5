package com.nortetor.android.zim;

/**
 * One button of a board: its label and its raw resource id (0 is a spacer, 1 and 2 are the
 * Facebook and Suggest buttons).
 */
public class Sample {

    private String name;
    private int resId;

    /**
     * resId 0 marks a spacer; 1 and 2 mark the Facebook and Suggest buttons, which get no clip.
     */
    public Sample(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}

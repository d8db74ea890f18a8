package com.zenriro.pieparent.bean;

import com.zenriro.pieparent.response.Chapter2;

/**
 * A chapter of a subject: the same record as response.Chapter2 (id, name... from the chapter list
 * answer), with an optional local image for the placeholder lists.
 */
public class Chapter extends Chapter2 {

    /**
     * The field is transient, so Gson and Java serialization skip it. It exists only on the phone.
     */
    private transient int drawableRes;

    public Chapter(int drawableRes, String name) {
        this.drawableRes = drawableRes;
        setName(name);
    }
}

// Stand-in for awesome-validation (not served by any registry here): only the members this app calls.
package com.basgeekball.awesomevalidation;

/** A form validator; the app creates one and adds no rules to it. */
public class AwesomeValidation {

    private final ValidationStyle style;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }
}

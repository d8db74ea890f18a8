// Stand-in for awesome-validation (not served by any registry here): only the members this app calls.
package com.basgeekball.awesomevalidation;

/** How validation errors are shown. */
public enum ValidationStyle {
    BASIC
}

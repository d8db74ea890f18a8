package com.zenriro.pieparent.model.course;

import com.zenriro.pieparent.bean.RegistrationForm;

/**
 * A course (subject) is the same record as bean.RegistrationForm, which carries the subject of the
 * analytics screens.
 */
public class Course extends RegistrationForm {
}

package com.zenriro.pieparent.model2;

/**
 * A student of a parent login payload (LoginUser.students); nothing reads its fields.
 */
public class Student {
}

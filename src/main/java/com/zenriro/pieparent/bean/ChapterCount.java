package com.zenriro.pieparent.bean;

import java.io.Serializable;

/**
 * One assessment attempt of a chapter, filled from a parent/chapter_assesment row (score,
 * attemptedQuestions, lastPractice, totalTimeTakenInMinutes, correctQuestions,
 * incorrectQuestions). The last three are optional and stay null when absent.
 */
public class ChapterCount implements Serializable {

    /**
     * The int fields read 0 when a row lacks them, unlike the three boxed fields, which stay null.
     */
    private int score;
    private int attemptedQuestions;
    private String lastPractice;
    private Double totalTimeTakenInMinutes;
    private Integer correctQuestions;
    private Integer incorrectQuestions;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** The number of questions attempted. */
    public Integer getTotalQuestions() {
        return attemptedQuestions;
    }

    public void setAttemptedQuestions(int attemptedQuestions) {
        this.attemptedQuestions = attemptedQuestions;
    }

    /** When the chapter was last practised. */
    public String getLastPractice() {
        return lastPractice;
    }

    public void setLastPractice(String lastPractice) {
        this.lastPractice = lastPractice;
    }

    /** Minutes taken, or null when the server sent none. */
    public Double getTimeTaken() {
        return totalTimeTakenInMinutes;
    }

    public void setTotalTimeTakenInMinutes(double totalTimeTakenInMinutes) {
        this.totalTimeTakenInMinutes = totalTimeTakenInMinutes;
    }

    /**
     * This is null when the row had no correctQuestions. The incorrect count behaves the same way.
     */
    public Integer getCorrectCount() {
        return correctQuestions;
    }

    public void setCorrectQuestions(int correctQuestions) {
        // The setters take primitives, so once a value is set it cannot return to null.
        this.correctQuestions = correctQuestions;
    }

    public Integer getIncorrectCount() {
        return incorrectQuestions;
    }

    public void setIncorrectQuestions(int incorrectQuestions) {
        this.incorrectQuestions = incorrectQuestions;
    }
}

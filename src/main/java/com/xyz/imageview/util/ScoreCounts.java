/*
 * Plain holder filled through the set methods and read through get methods whose names differ from
 * the fields: the five-to-one star counts, the total and the average.
 */
package com.xyz.imageview.util;

import java.io.Serializable;

/**
 * A theme's ratings from listnum.action: how many gave five to one stars, the number of ratings
 * and the average score. Serializable to travel as an extra.
 */
public class ScoreCounts implements Serializable {

	/**
	 * Fixed, so a serialized instance still reads back as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The star counts are never checked against num; each getter returns what its setter last
	 * stored, or 0 if it was never set.
	 */
	private int fiveValue;
	private int fourValue;
	private int threeValue;
	private int twoValue;
	private int oneValue;
	private int num;
	private float infoScore;

	public void setFiveValue(int fiveValue) {
		this.fiveValue = fiveValue;
	}

	public void setFourValue(int fourValue) {
		this.fourValue = fourValue;
	}

	public void setThreeValue(int threeValue) {
		this.threeValue = threeValue;
	}

	public void setTwoValue(int twoValue) {
		this.twoValue = twoValue;
	}

	public void setOneValue(int oneValue) {
		this.oneValue = oneValue;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setInfoScore(float infoScore) {
		this.infoScore = infoScore;
	}

	public int getFiveStarCount() {
		return fiveValue;
	}

	public int getFourStarCount() {
		return fourValue;
	}

	public int getThreeStarCount() {
		return threeValue;
	}

	public int getTwoStarCount() {
		return twoValue;
	}

	public int getOneStarCount() {
		return oneValue;
	}

	/**
	 * The number of ratings (num).
	 */
	public int getTotalCount() {
		return num;
	}

	/**
	 * The average score, 0 to 5 (infoScore).
	 */
	public float getAverageRating() {
		return infoScore;
	}
}

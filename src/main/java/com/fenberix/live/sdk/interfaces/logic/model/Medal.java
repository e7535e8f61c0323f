package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class Medal {

	private String type;
	private String color;
	private Long gradeStartValue;
	private Long gradeEndValue;
	private Long currentValue;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Long getGradeStartValue() {
		return gradeStartValue;
	}

	public void setGradeStartValue(Long gradeStartValue) {
		this.gradeStartValue = gradeStartValue;
	}

	public Long getGradeEndValue() {
		return gradeEndValue;
	}

	public void setGradeEndValue(Long gradeEndValue) {
		this.gradeEndValue = gradeEndValue;
	}

	public Long getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(Long currentValue) {
		this.currentValue = currentValue;
	}
}

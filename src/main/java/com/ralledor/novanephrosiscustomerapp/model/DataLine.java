/*
 * Describes one row of a timeline display: its position, whether its date label shows, the date
 * and time strings, and a today flag. The row gets a special date label and color only when today
 * and showDate are both true.
 */
package com.ralledor.novanephrosiscustomerapp.model;

public class DataLine {
	private int count;
	private boolean showDate;
	private String strShowDate;
	private String strShowTime;
	private boolean today;
	
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getStrShowDate() {
		// Both flags must hold, so a today row whose date is hidden still returns strShowDate.
		if(today && isShowDate()){
			return "今天";
		} 
		return strShowDate;
	}
	public int getColor() {
		if(today && isShowDate()){
			// Gives one ARGB color for a visible today label and a second color for every other
			// row.
			return 0xff8cb952;
		} 
		return 0xff549dc8;
	}
	public void setStrShowDate(String strDate) {
		this.strShowDate = strDate;
	}
	public String getStrShowTime() {
		return strShowTime;
	}
	public void setStrShowTime(String strShowTime) {
		this.strShowTime = strShowTime;
	}
	public boolean isShowDate() {
		return showDate;
	}
	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}
	public boolean isToday() {
		return today;
	}
	public void setToday(boolean today) {
		this.today = today;
	}
	
}

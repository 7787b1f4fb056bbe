/*
 * Holds one playlist: display fields, a numeric ID, Icon and Color values, and the Content array,
 * with Videos as its used length. addContent grows the array by one on each call, so Content's
 * length stays equal to Videos while Content starts with at least Videos entries.
 */
package com.pk.khanacademy;

public class Playlist {
	
	String Name, Description;
	int ID, Videos, Icon, Color;
	Tutorial[] Content;
	
	public Playlist(String Name, String Description, int ID, int Videos, int Icon, int Color, Tutorial[] Content) {
		this.Name = Name;
		this.Description = Description;
		this.ID = ID;
		this.Videos = Videos;
		this.Icon = Icon;
		this.Color = Color;
		this.Content = Content;
	}
	
	public String getName() { return this.Name; }
	public void setName(String Name) {
		this.Name = Name;
	}
	
	public String getDescription() { return this.Description; }
	public void setDescription(String Description) {
		this.Description = Description;
	}
	
	public int getID() { return this.ID; }
	public int getVideos() { return this.Videos; }
	
	public int getIcon() { return this.Icon; }
	public void setIcon(int Icon) {
		this.Icon = Icon;
	}
	
	public int getColor() { return this.Color; }
	public void setColor(int Color) {
		this.Color = Color;
	}
	
	public Tutorial[] getContent() { return this.Content; }
	
	/**
	 * Appends the tutorial after the first Videos entries and counts it.
	 */
	public void addContent(Tutorial t) {
		// Copies only the first Videos entries; for example, Videos 3 gives a four-slot array with
		// t at index 3 and Videos 4.
		Tutorial[] temp = new Tutorial[Videos + 1];
		System.arraycopy(Content, 0, temp, 0, Videos);
		temp[Videos] = t;
		Content = temp;
		Videos++;
	}
	
}

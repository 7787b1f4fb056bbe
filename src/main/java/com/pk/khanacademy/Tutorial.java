/*
 * Holds one tutorial's descriptive strings together with its seen and downloaded flags. The three
 * constructors differ only in how they set those flags and the timestamp. Only the two flags have
 * setters.
 */
package com.pk.khanacademy;

public class Tutorial {
	
	String Category, Description, ID, Name, Subject, Topic;
	boolean Seen, Downloaded;
	/**
	 * Only the third constructor sets this, so it stays null otherwise.
	 */
	String TimeStamp;
	
	public Tutorial(String Category, String Description, String ID, String Name, String Subject, String Topic, boolean Seen, boolean Downloaded) {
		this.Category = Category;
		this.Description = Description;
		this.ID = ID;
		this.Name = Name;
		this.Subject = Subject;
		this.Topic = Topic;
		this.Seen = Seen;
		this.Downloaded = Downloaded;
	}
	
	/**
	 * Both flags start false.
	 */
	public Tutorial(String Category, String Description, String ID, String Name, String Subject, String Topic) {
		this.Category = Category;
		this.Description = Description;
		this.ID = ID;
		this.Name = Name;
		this.Subject = Subject;
		this.Topic = Topic;
		this.Seen = false;
		this.Downloaded = false;
	}
	
	/**
	 * Seen is forced to true here. The single boolean argument is Downloaded, and the trailing
	 * String is what tells this overload apart from the first one.
	 */
	public Tutorial(String Category, String Description, String ID, String Name, String Subject, String Topic, boolean Downloaded, String timeStamp) {
		this.Category = Category;
		this.Description = Description;
		this.ID = ID;
		this.Name = Name;
		this.Subject = Subject;
		this.Topic = Topic;
		this.Seen = true;
		this.Downloaded = Downloaded;
		this.TimeStamp = timeStamp;
	}
	
	public String getCategory() { return this.Category; }
	public String getDescription() { return this.Description; }
	public String getName() { return this.Name; }
	public String getID() { return this.ID; }
	public String getSubject() { return this.Subject; }
	public String getTopic() { return this.Topic; }
	
	public boolean getSeen() { return this.Seen; }
	public void setSeen(boolean Seen) {
		this.Seen = Seen;
	}
	
	public boolean getDownloaded() { return this.Downloaded; }
	public void setDownloaded(boolean Downloaded) {
		this.Downloaded = Downloaded;
	}
	
	public String getTimeStamp() { return this.TimeStamp; }
	
}

/*
 * Plain value holder for one settings row, read by SettingsAdapter. The shorter constructors chain
 * into the full one, leaving Name and Description empty and Control set to "Text", so only the
 * full constructor can produce a check-box row.
 */
package com.pk.khanacademy;

/**
 * One settings row. Type is "Setting", "Text", "Pro" or "Advanced"; a "Setting" row shows its
 * value as text or, with the "CheckBox" control, as a check box.
 */
public class SettingsComponent {
	
	String Name, Description, Type, Value, Control;
	
	public SettingsComponent(String Name, String Description, String Type, String Value, String Control) {
		this.Name = Name;
		this.Description = Description;
		this.Type = Type;
		this.Value = Value;
		this.Control = Control;
	}
	
	/**
	 * Suits Text, Pro and Advanced rows, where SettingsAdapter reads only Type and Value.
	 */
	public SettingsComponent(String Type, String Value) {
		this("", "", Type, Value, "Text");
	}
	
	public SettingsComponent(String Type) {
		// Value is empty, which an Advanced row treats as not "Collapsed".
		this(Type, "");
	}
	
	public String getName() { return this.Name; }
	public String getDescription() { return this.Description; }
	public String getType() { return this.Type; }
	public String getValue() { return this.Value; }
	public String getControl() { return this.Control; }
	
}

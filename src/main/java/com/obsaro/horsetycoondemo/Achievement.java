/*
 * Plain record for one achievement: its display text, lookup key, reward text, category and icon,
 * plus progress against a target and a completed flag that Achievements.insertValue updates.
 */
package com.obsaro.horsetycoondemo;

class Achievement {
	public String Name = "";
	public String Info = "";
	public String Key = "";
	public String Reward = "";
	public String Catagory = "";
	
	public int targetValue = 0;
	public int currentValue = 0;
	
	public boolean Completed = false;
	public boolean ValueHidden = false;
	
	public int icon = -1;

	//constructor
	public Achievement(String Name, String Info, String Key, String Reward, int targetValue, boolean ValueHidden, String Catagory, int icon)
	{
		this.Name = Name;
		this.Info = Info;
		this.Key = Key;
		this.Reward = Reward;
		this.targetValue = targetValue;
		this.ValueHidden = ValueHidden;
		this.Catagory = Catagory;
		this.icon = icon;
		
		// The breeds entry starts its progress at 4 rather than 0, so it shows 4 before any
		// insertValue call; other keys start at 0.
		if (Key == "BREEDS")
		{
			if (currentValue < 4)
			{
				currentValue = 4;
			}
		}
	}
}

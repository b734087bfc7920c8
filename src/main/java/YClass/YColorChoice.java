/*
 * Drop-down of thirteen named colors that keeps the last selected Color in a field, set by its own
 * item listener; callers read it through getColor.
 */
package YClass;

import java.awt.Choice;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class YColorChoice extends Choice{
	/**
	 * Black until the first selection, matching the first entry shown.
	 */
	Color color=Color.black;
	public YColorChoice(){
		add("black");
		add("blue");
		add("cyan");
		add("darkGray");
		add("gray");
		add("green");
		add("lightGray");
		add("magenta");
		add("orange");
		add("pink");
		add("red");
		add("white");
		add("yellow");
	
		addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				// Indices follow the add order above, so reordering entries means editing both
				// lists; for example, index 8 is orange.
				switch(getSelectedIndex()){
				case 0:color=Color.black;break;
				case 1:color=Color.blue;break;
				case 2:color=Color.cyan;break;
				case 3:color=Color.darkGray;break;
				case 4:color=Color.gray;break;
				case 5:color=Color.green;break;
				case 6:color=Color.lightGray;break;
				case 7:color=Color.magenta;break;
				case 8:color=Color.orange;break;
				case 9:color=Color.pink;break;
				case 10:color=Color.red;break;
				case 11:color=Color.white;break;
				case 12:color=Color.yellow;break;
				}
			}
		});
	}
	public Color getColor(){
		return color;		
	}
}

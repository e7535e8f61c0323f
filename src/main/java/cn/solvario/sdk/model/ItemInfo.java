/*
 * Plain holder for an item's id, name, description, label and count, with getters and setters; it
 * does not implement JsonModel and has no JSON mapping.
 */
package cn.solvario.sdk.model;

/**
 * 道具信息
 */
public class ItemInfo {
	/**
	 * 道具ID
	 */
	private int id; 
	/**
	 * 道具名字
	 */
	public String name;
	/**
	 * 道具简介
	 */
	public String desc;
	/**
	 * 道具标签
	 */
	private String label; 
	
	
	/**
	 * 道具的条数
	 */
	public int count;
	
	/**
	 * Leaves id and count at 0 and the strings null.
	 */
	public ItemInfo() {}
	
	public ItemInfo(int id,String name,String desc,String label,int count){
		this.id = id;
		this.name = name;
		this.desc = desc;
		this.label = label;
		this.count = count;
	}
	
	
	
	public int getCount() {
		return count;
	}



	public void setLabel(String label){
		this.label = label;
	}
	
	/**
	 * 设置显示的条数
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
	}
	public int getId() {
		return id;
	}



	public void setDesc(String desc) {
		this.desc = desc;
	}



	public void setId(int id) {
		this.id = id;
	}



	/**
	 * Declared to return CharSequence although the field is a String, so callers that need a
	 * String must call toString on the result.
	 */
	public CharSequence getLabel() {
		return label;
	}


	public void setName(String name) {
		this.name = name;
	}



	public String getDesc() {
		return desc;
	}


	public String getName() {
		return name;
	}



	

}

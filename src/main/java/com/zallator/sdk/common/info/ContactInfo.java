/*
 * Holds phone, QQ and email strings and converts them to and from one '!'-separated text of
 * prefixed fields.
 */
package com.zallator.sdk.common.info;

public class ContactInfo {
	
	public String phone = "";
	
	public String qq = "";
	
	public String email = "";

	public ContactInfo(String phone,String qq,String email){
		this.phone = phone;
		this.qq = qq;
		this.email = email;
	}
	
	public ContactInfo(){
		
	}
	
	/**
	 * For "phone:1!qq:2!email:x" the split gives three parts and the prefixes are stripped. Any
	 * other part count, or a null or empty input, leaves all three fields "".
	 */
	public static ContactInfo parse(String info){
		ContactInfo contactInfo = new ContactInfo();
		if(info != null && !info.equals("")){
			String[] contacArray = info.split("!");
			if(contacArray.length == 3){
				contactInfo.phone = contacArray[0].replace("phone:", "");
				contactInfo.qq = contacArray[1].replace("qq:", "");
				contactInfo.email = contacArray[2].replace("email:", "");
			}
		}
		return contactInfo;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("phone:").append(phone).append("!")
		  .append("qq:").append(qq).append("!")
		  .append("email:").append(email);
		return sb.toString();
	}
}

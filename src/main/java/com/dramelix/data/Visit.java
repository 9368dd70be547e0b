package com.dramelix.data;

/**
 * A client visit; GPS and img (the photo url) come only with the detail.
 * msg is "1" for a good reply, otherwise the server's message or null.
 */
public class Visit {
	private String keyNum;
	private String name;
	private String remark;
	private String time;
	private String GPS;
	private String img;
	private String msg;

	public String getKeyNum() {
		return keyNum;
	}

	public void setKeyNum(String keyNum) {
		this.keyNum = keyNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getGPS() {
		return GPS;
	}

	public void setGPS(String GPS) {
		this.GPS = GPS;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

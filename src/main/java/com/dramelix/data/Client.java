/*
 * A plain holder of one client's fields as strings, with no checks or logic. ThreadClientDetail
 * passes it on as the message object and picks success or failure by whether msg equals "1".
 */
package com.dramelix.data;

/**
 * A client; offceAddress, remark and GPS come only with the detail.
 * msg is "1" for a good reply, otherwise the server's message or null.
 */
public class Client {
	/**
	 * Identifies the client to the server; the detail call is made with it.
	 */
	private String keyNum;
	private String name;
	private String linkMan;
	private String offceAddress;
	private String cellPhone;
	private String remark;
	/**
	 * The position as one comma-separated string, such as 121.410,31.210 in the tests.
	 */
	private String GPS;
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

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getOffceAddress() {
		return offceAddress;
	}

	public void setOffceAddress(String offceAddress) {
		this.offceAddress = offceAddress;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getGPS() {
		return GPS;
	}

	public void setGPS(String GPS) {
		this.GPS = GPS;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
